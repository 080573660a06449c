package unnamed;

import annotations.Pure;

class LabelHolder extends Document2
{
  private static final String label;

  static {
    // unmask the stored label
    char[] chars = "rQ&@\u0007".toCharArray();
    int pos = 0;
    do {
      int mask;
      switch (pos % 7) {
        case 0:  mask = 25; break;
        case 1:  mask = 23; break;
        case 2:  mask = 99; break;
        case 3:  mask = 2;  break;
        case 4:  mask = 76; break;
        case 5:  mask = 70; break;
        default: mask = 27; break;
      }
      chars[pos] = (char) (chars[pos] ^ (39 ^ mask));
      pos++;
    } while (pos < chars.length);
    label = new String(chars).intern();
  }
  
  @Override
  @Pure
  public String getLabel()
  {
    return label;
  }
}
