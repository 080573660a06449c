package unnamed;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

import net.miginfocom.swing.MigLayout;

public class TextInputDialog extends JDialog implements ActionListener, PropertyChangeListener, KeyFilter {

  private static final String[] strings;
  JOptionPane optionPane;
  private boolean confirmed = false;
  private Object[] buttons;

  JTextField textField;

  private JLabel messageLabel;

  public JOptionPane getOptionPane() {
    return optionPane;
  }

  public boolean isConfirmed() {
    return confirmed;
  }

  public String getInputText() {
    return textField.getText();
  }

  public TextInputDialog(final Window parent, final Component bounds, final String defaultText, final String title,
          final String message) {
    super(parent, ModalityType.APPLICATION_MODAL);
    buttons = new Object[] { strings[6], strings[8], };
    setModalExclusionType(ModalExclusionType.APPLICATION_EXCLUDE);

    setResizable(false);
    setTitle(title);
    Dimension size = null;

    if (bounds != null)
      size = bounds.getSize();
    else
      size = new Dimension(0, 0);

    if (size != null) {
      setLocationRelativeTo(bounds);
    }
    setBounds(size.width / 2, size.height / 2, 300, 150);
    final JPanel mainPanel = new JPanel();
    mainPanel.setLayout(new MigLayout("", strings[3], strings[5]));

    messageLabel = new JLabel(message);
    mainPanel.add(messageLabel, strings[0]);
    textField = new JTextField(15);
    textField.setText(defaultText + "");
    textField.selectAll();
    mainPanel.add(textField, strings[1]);

    BufferedImage image = new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB);
    optionPane = new JOptionPane(mainPanel, JOptionPane.WARNING_MESSAGE, -1, new ImageIcon(image), buttons, buttons[0]);
    setContentPane(optionPane);
    setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
    addWindowListener(new TextInputDialogWindowListener(this));

    addComponentListener(new TextInputDialogComponentListener(this));

    optionPane.addPropertyChangeListener(this);

    if (parent != null)
      setLocationRelativeTo(parent);
  }

  public void actionPerformed(ActionEvent e) {
  }

  public void propertyChange(PropertyChangeEvent e) {
    String prop = e.getPropertyName();

    if (isVisible() && (e.getSource() == optionPane)
            && (strings[9].equals(prop) || strings[2].equals(prop))) {
      Object value = optionPane.getValue();
      if ((value instanceof String) && strings[7].equals((String) value)) {
        confirmed = true;
      }
      Session.current().removeKeyFilter(this);
      this.setVisible(false);
    }
  }

  @Override
  public void setVisible(boolean b) {
    boolean noProg = ProgressDialog2.isNotSuppressed();
    if (b) {
      Session.current().addKeyFilter(this);
      if (!noProg) {
        Session.current().removeKeyFilter(this);
      }
    } else {
      Session.current().removeKeyFilter(this);
    }
    super.setVisible(b);
  }

  @Override
  public boolean matches(KeyEvent e) {
    return true;
  }

  static {
    // decodes the string table from two packed blocks, each with its own key
    String[] stringArray = new String[10];
    int stringArrayIdx = 0;
    String sup = "Q\u0003\u001a#y%&\u0002\u000fQ\u0003\u001a#y%&\u0003JV(+zqJ\n[\u0008\u0006:-Cg^\u0013\u0013\u0006i\u0001\u0004 .H";
    int sups = sup.length();
    int j = 8;
    int i = -1;
    int key = 27;
    boolean lastBlock = false;
    while (true) {
      String segment = sup.substring(++i, i + j);
      char[] charArray = segment.toCharArray();
      int k = 0;
      do {
        int mask;
        switch (k % 7) {
          case 0:
            mask = 41;
            break;
          case 1:
            mask = 125;
            break;
          case 2:
            mask = 109;
            break;
          case 3:
            mask = 84;
            break;
          case 4:
            mask = 66;
            break;
          case 5:
            mask = 14;
            break;
          default:
            mask = 29;
            break;
        }
        charArray[k] = (char) (charArray[k] ^ key ^ mask);
        k++;
      } while (k < charArray.length);

      String string = new String(charArray).intern();
      stringArray[stringArrayIdx++] = string;
      if ((i += j) < sups) {
        j = sup.charAt(i);
      } else if (!lastBlock) {
        sup = "%]L}d3?\u0004=oyF\u0002)y\u0002)y\u0006%SLxh-\u0005\u0010SNnh";
        sups = sup.length();
        j = 7;
        i = -1;
        key = 79;
        lastBlock = true;
      } else {
        break;
      }
    }
    strings = stringArray;
    okLabel = strings[4];
    cancelLabel = strings[6];
  }

  private static final String okLabel;
  private static final String cancelLabel;
}
