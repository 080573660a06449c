package unnamed;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.EventQueue;

import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;

import net.miginfocom.swing.MigLayout;

@SuppressWarnings("serial")
public class OptionsFrame extends JFrame {

  private JPanel contentPanel;
  private JTextField nameField;
  private JCheckBox optionBox;
  static ColorButton imageLabel;
  private static final String[] strings;

  public static void main(String[] args) {
    EventQueue.invokeLater(
        () -> {
          try {
            OptionsFrame frame = new OptionsFrame();
            frame.setVisible(true);

          } catch (Exception error) {
            Log.logger.error(error);
          }
        });
  }

  public OptionsFrame() {
    setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
    setBounds(100, 100, 450, 300);
    contentPanel = new JPanel();
    contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));

    var mods = ColorButton.getState();
    contentPanel.setLayout(new BorderLayout(0, 0));
    setContentPane(contentPanel);
    JPanel creditsPanel = new JPanel();
    contentPanel.add(creditsPanel, strings[3]);
    creditsPanel.setLayout(new MigLayout("", strings[6], strings[2]));

    imageLabel = new ColorButton();
    imageLabel.setBounds(0, 0, 32, 32);
    imageLabel.setBorder(new LineBorder(Color.BLACK, 2));
    imageLabel.setAction(new ColorChoiceAction(this, null, strings[0], imageLabel));

    creditsPanel.add(imageLabel, strings[5]);

    optionBox = new JCheckBox(strings[1]);
    creditsPanel.add(optionBox, strings[4]);

    nameField = new JTextField();
    creditsPanel.add(nameField, strings[7]);
    nameField.setColumns(10);
    if (mods == null) {
      int count = Counter.getCount();
      count++;
      Counter.setCount(count);
    }
  }

  static {
    String[] decoded = new String[8];
    int count = 0;
    String data = "vZY\u000c\n\u0010DV]Z\u000c\u000c\u0007\u2042\u0007p\\W\u0001\u0015\u0010\u0000\u0002no\u0006vWX\u0017\u001c\u0007\u0008VWZ\u000fYDD\u0005\u0014VWZ\u000fYED\u0005\u001eACJGE\u0019Z\u0016PKT\u000fnom>\"\u0012\u0016ZE\u001a\u0005\u0010\u0019\u0008h";
    int dataLength = "vZY\u000c\n\u0010DV]Z\u000c\u000c\u0007\u2042\u0007p\\W\u0001\u0015\u0010\u0000\u0002no\u0006vWX\u0017\u001c\u0007\u0008VWZ\u000fYDD\u0005\u0014VWZ\u000fYED\u0005\u001eACJGE\u0019Z\u0016PKT\u000fnom>\"\u0012\u0016ZE\u001a\u0005\u0010\u0019\u0008h".length();
    char chunkLength = '\u000e';
    int offset = -1;
    int key = 42;
    boolean secondBlock = false;
    while (true) {
      offset++;
      char[] chars = data.substring(offset, offset + chunkLength).toCharArray();
      int index = 0;
      // XOR every character with a key that rotates over seven values
      do {
        int mask;
        switch (index % 7) {
          case 0:
            mask = 31;
            break;
          case 1:
            mask = 24;
            break;
          case 2:
            mask = 28;
            break;
          case 3:
            mask = 73;
            break;
          case 4:
            mask = 83;
            break;
          case 5:
            mask = 95;
            break;
          default:
            mask = 78;
            break;
        }
        chars[index] = (char) (chars[index] ^ (key ^ mask));
        index++;
      } while (index < chars.length);
      decoded[count++] = new String(chars).intern();
      if ((offset += chunkLength) < dataLength) {
        chunkLength = data.charAt(offset);
        continue;
      }
      if (secondBlock) {
        break;
      }
      // continue with the second encoded block and its own key
      data = "?>3f0.-lw8x\u007fku";
      dataLength = "?>3f0.-lw8x\u007fku".length();
      chunkLength = '\u000e';
      offset = -1;
      key = 67;
      secondBlock = true;
    }
    strings = decoded;
    imageLabel = new ColorButton();
  }
}
