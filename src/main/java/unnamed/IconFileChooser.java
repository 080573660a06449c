package unnamed;

import java.awt.Component;
import java.awt.HeadlessException;
import java.awt.Image;
import java.awt.Toolkit;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.LookAndFeel;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

public class IconFileChooser extends JFileChooser {

  private static final long serialVersionUID = 1L;
  private JDialog dialog;
  static Resources resources;

  @Override
  protected JDialog createDialog(Component parent) throws HeadlessException {
    JDialog dialog = super.createDialog(parent);
    dialog.setIconImage(Toolkit.getDefaultToolkit().getImage(
        Resources.getDefaultUrl()));
    this.dialog = dialog;
    return this.dialog;
  }

  public void setIcon(String iconUrl) {
    Image icon = Toolkit.getDefaultToolkit().getImage(
        Resources.resolvePrefixed(iconUrl));
    dialog.setIconImage(icon);
  }

  @Override
  public void updateUI() {
    LookAndFeel old = UIManager.getLookAndFeel();
    try {
      UIManager.setLookAndFeel(UIManager
              .getSystemLookAndFeelClassName());
    } catch (Throwable ex) {
      old = null;
    }

    super.updateUI();

    if (old != null) {
      this.setBackground(UIManager.getColor(backgroundKey));
      this.setOpaque(true);
      try {
        UIManager.setLookAndFeel(old);
      } catch (UnsupportedLookAndFeelException exc) {
        Log.r.debug(Log.stackTraceOf(exc));
      }
    }
  }

  private static final String backgroundKey;

  static {
    // decodes the background colour key
    char[] charArray = "\u0006C_|\u0008\u0015\u00107AZ~\u0016T\u00078F".toCharArray();
    int k = 0;
    do {
      int mask;
      switch (k % 7) {
        case 0:
          mask = 27;
          break;
        case 1:
          mask = 111;
          break;
        case 2:
          mask = 124;
          break;
        case 3:
          mask = 84;
          break;
        case 4:
          mask = 41;
          break;
        case 5:
          mask = 118;
          break;
        default:
          mask = 63;
          break;
      }
      charArray[k] = (char) (charArray[k] ^ 77 ^ mask);
      k++;
    } while (k < charArray.length);

    String string = new String(charArray).intern();
    backgroundKey = string;
    resources = new Resources();
  }
}
