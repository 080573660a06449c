/*
 * A file chooser whose dialogs carry the default icon from Resources; it keeps the last dialog it
 * creates so setIcon can swap that icon later, and it turns DialogGuard off for the length of an
 * open dialog.
 */
package unnamed;

import java.awt.Component;
import java.awt.HeadlessException;
import java.awt.Image;
import java.awt.Toolkit;

import javax.swing.JDialog;
import javax.swing.JFileChooser;

public class OpenFileChooser extends JFileChooser {

  private static final long serialVersionUID = 1L;
  private JDialog dialog;

  public OpenFileChooser() {
    super();
    this.addComponentListener(new OpenFileChooserComponentListener(this));

  }

  static Resources resources = new Resources();

  @Override
  protected JDialog createDialog(Component parent) throws HeadlessException {
    JDialog dialog = super.createDialog(parent);
    dialog.setIconImage(Toolkit.getDefaultToolkit().getImage(
        Resources.getDefaultUrl()));
    this.dialog = dialog;
    return this.dialog;
  }

  @Override
  public int showOpenDialog(Component parent) {
    // The open dialog is modal, so the guard stays off until the user closes it.
    DialogGuard.setActive(false);
    int result = super.showOpenDialog(parent);
    DialogGuard.setActive(true);
    return result;
  }

  /**
   * Needs a prior createDialog call, since the dialog field is set only there.
   */
  public void setIcon(String iconUrl) {
    Image icon = Toolkit.getDefaultToolkit().getImage(
        Resources.resolvePrefixed(iconUrl));
    dialog.setIconImage(icon);
  }
}
