package unnamed;

public class PropagationMessage extends StatusMessage {
	private int resultCount;
	private double ratio;
	private static final String[] strings;
	
	static {
		String[] table = new String[19];
		int index = 0;
		String encoded = "\u00183^Oo0v\u001c(^Q 'e\u00071PXo#r<(ESk\u001a\u00183^Oo0v\u001c(^Q #r\u00105DMg9p<(ESk\u0002FK\r.(_^bwe\t5XP4w\u0007: EVam7\u0001b\u000bDaCZ}\"{\u001c2\u000b\u001f\u0006H'^J`3\u0017\u00183^Oo0v\u001c(^Q ?r\t%TMZ>c\u0004$\u0004Mo\u0000Y\u0013\u00183^Oo0v\u001c(^Q 8y\u000f.XQi\u000cb\u0013TRo>y\u0001/V\u0005.\u000cHl\u0011Mk$b\u00045B\u0005.\u0010\u00183^Oo0v\u001c(^Q 3x\u0006$\u0017\u00183^Oo0v\u001c(^Q 3r\u001c$RKZ>c\u0004$\u0008H(EZc\u007fdA\u0012\u00183^Oo0v\u001c(^Q 1v\u0001-T[";
		int encodedLength = encoded.length();
		char shift = 26;
		int pos = -1;
		decode: while (true) {
			int key1 = 102;
			pos++;
			String chunk = encoded.substring(pos, pos + shift);
			int key2 = -1;
			while (true) {
				int mode = key2;
				mode = key2;
				char[] chars = chunk.toCharArray();
				int chunkLen = chars.length;
				int k = 0;
				int limit = chunkLen;
				char[] chars1 = chars;
				int key = key1;
				int flag;
				if (chunkLen <= 1) {
					flag = 0;
				} else {
					flag = 1;
				}
				while (true) {
					if (flag != 0) {
						int lim = limit;
						char[] chars2 = chars1;
						int key3 = key;
						limit = lim;
						if (lim <= k) {
							String str = new String(chars1).intern();
							int lim2 = limit;
							switch (mode) {
							case 0:
								table[index++] = str;
								if ((pos += shift) < encodedLength) {
									shift = encoded.charAt(pos);
									break;
								} else {
									strings = table;
									break decode;
								}
							default:
								table[index++] = str;
								if ((pos += shift) < encodedLength) {
									shift = encoded.charAt(pos);
									continue decode;
								} else {
									encoded = "tV:`\u0007q\u000bg&Q\u000f\\";
									encodedLength = encoded.length();
									shift = 4;
									pos = -1;
									break;
								}
							}
							key1 = 95;
							pos++;
							chunk = encoded.substring(pos, pos + shift);
							key2 = 0;
							break;
						} else {
							flag = 0;
							continue;
						}
					} else {
						int lim = key;
						char[] chars2 = chars1;
						int idx = k;
						while (true) {
							char[] chars3 = chars2;
							int key4 = idx;
							int key5 = lim;
							char ch = chars2[idx];
							int mask;
							switch (k % 7) {
							case 0:
								mask = 14;
								break;
							case 1:
								mask = 39;
								break;
							case 2:
								mask = 87;
								break;
							case 3:
								mask = 89;
								break;
							case 4:
								mask = 104;
								break;
							case 5:
								mask = 49;
								break;
							default:
								mask = 113;
								break;
							}
							chars3[key4] = (char) (ch ^ (key5 ^ mask));
							k++;
							if (key != 0) {
								flag = 1;
								break;
							} else {
								lim = key;
								chars2 = chars1;
								idx = key;
							}
						}
					}
				}
			}
		}
	}

	public void setCount(int count) {
		this.resultCount = count;
	}

	public void setRatio(double ratio) {
		this.ratio = ratio;
	}
    @Override
    public String describe() {
        String[] table = Constants.getTable();
        String header = new Messages(strings[8]).toString() + "";
		switch(type){
        	case DETECT:
        		header+=new Messages(strings[14]).toString();
        		if(table==null)break;
        		// falls through
        	case PROPAG:
        		header+=new Messages(strings[0]).toString();
        		if(table==null)break;
        		// falls through
        	case TEXTURING:
        		header+=new Messages(strings[1]).toString();
        		break;
        	default:
        		break;
		}
        
        String text = null;
        switch(phase){
        	case ONGOING:
        		text=header+new Messages(strings[10]).toString();
        		if(ratio!=0&&resultCount!=0){
        			text+=strings[5];
        			text+=strings[4]+String.format(strings[17], ratio)+strings[12]+resultCount+strings[18];
        		}
        		
        		
        		if(count>0)text+=strings[11]+(int)count+strings[15];
        		break;
        	case DONE_SUCCESS:
        		text= header+new Messages(strings[13]).toString()+strings[2];
				text+= strings[3]+String.format(strings[9],ratio)+strings[6]+resultCount+strings[7];
        		break;
        	case DONE_FAIL:
        		text=header+new Messages(strings[16]).toString()+"";
        		break;
			default:
				break;
        }
        return text;
    }

	@Override
	public int getKind() {
		return 1;
	}
}
