package unnamed;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Enumeration;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JScrollPane;
import javax.swing.WindowConstants;

public class ChoiceDialog extends JDialog implements ActionListener, PropertyChangeListener, KeyFilter {

    private static final String primaryOption;
    private static final String secondaryOption;
    JOptionPane optionPane;
    private boolean confirmed = false;
    private Object[] options = {primaryOption, strings[4]};


    public JOptionPane getOptionPane() {
        return optionPane;
    }

    public boolean isConfirmed() {
        return confirmed;
    }

    private ButtonGroup buttonGroup = new ButtonGroup();
    private JRadioButtonMenuItem[] menuItems = null;

    public int getSelectedIndex() {
        int index = 0;
        for (Enumeration<AbstractButton> e = buttonGroup.getElements(); e.hasMoreElements(); index++) {
            AbstractButton b = e.nextElement();
            if (b.isSelected()) return index;
        }
        return -1;
    }

    public ChoiceDialog(Window owner, Component relative, String title,
                        String message, String[] fileArray, int defaultIndex) {

        super(owner, Dialog.ModalityType.APPLICATION_MODAL);
        setModalExclusionType(ModalExclusionType.APPLICATION_EXCLUDE);
        setResizable(false);
        setTitle(title);
        Dimension d = (relative != null) ? relative.getSize() : new Dimension(0, 0);
        if (d != null) setLocationRelativeTo(relative);
        setBounds(d.width / 2, d.height / 2, 300, 300);

        JPanel p = new JPanel(new GridLayout(0, 1));
        p.setBorder(BorderFactory.createTitledBorder(message));

        for (int i = 0; i < fileArray.length; i++) {
            final JRadioButton r = new JRadioButton(fileArray[i]);
            p.add(r);
            buttonGroup.add(r);
            if (i == defaultIndex) r.setSelected(true);
        }

        BufferedImage img = new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB);
        optionPane = new JOptionPane(new JScrollPane(p), JOptionPane.WARNING_MESSAGE,
                                     JOptionPane.DEFAULT_OPTION, new ImageIcon(img), options, options[0]);

        setContentPane(optionPane);
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);


        addWindowListener(new DialogWindowListener(this));
        addComponentListener(new DialogComponentListener(this));

        optionPane.addPropertyChangeListener(this);

        if (owner != null) setLocationRelativeTo(owner);
    }

    @Override
    public void actionPerformed(ActionEvent ev) {
    }

    @Override
    public void propertyChange(PropertyChangeEvent e) {
        String prop = e.getPropertyName();

        if (isVisible() && (e.getSource() == optionPane)
                && (strings[8].equals(prop) || strings[11].equals(prop))) {
            Object value = optionPane.getValue();

            if (value instanceof String && strings[0].equals((String) value)) {
                confirmed = true;
            }

            if (Session.current() != null) Session.current().removeKeyFilter(this);

            this.setVisible(false);
        }
    }

    @Override
    public boolean matches(KeyEvent e) {
        return isVisible();
    }


    @Override
    public void setVisible(boolean visible) {

        if (visible && Session.current() != null) Session.current().addKeyFilter(this);
        if (!visible && Session.current() != null) Session.current().removeKeyFilter(this);
        super.setVisible(visible);

    }

    public static void main(String[] args) {
        String title = strings[6];
        String message = strings[10];
        String[] options = {strings[2], strings[7], strings[3], strings[12]};
        int selected = 0;
        ChoiceDialog dialog = new ChoiceDialog(null, null, title, message, options, selected);
        dialog.setVisible(true);
        dialog.dispose();

        if (!dialog.isConfirmed()) return;
        selected = dialog.getSelectedIndex();
        System.out.println(strings[1] + selected);
    }

    private static final String[] strings;

    // decodes the string table at class load
    static {
        String[] table = new String[13];
        int index = 0;
        String data = "po\nlAj?]\u0013\u001c[\u001e&\u0005yMt)J\u0005kLo(Z\u0006|Eh9[\u000b\u0002po\u0010|Li5M\u0002Y^J&5N\u0013\u0010PJ\u0006lAe5P\u0003\u0005IEj/[\u0002qK\u0019oHc;M\u0002Y\\Li5M\u0002YPJczQ\u0017\rVKh`";
        int length = data.length();
        int step = 2;
        int offset = -1;
        int key = 30;
        boolean lastPart = false;
        while (true) {
            offset++;
            char[] chars = data.substring(offset, offset + step).toCharArray();
            int pos = 0;
            do {
                int mask;
                switch (pos % 7) {
                    case 0:
                        mask = 33;
                        break;
                    case 1:
                        mask = 58;
                        break;
                    case 2:
                        mask = 24;
                        break;
                    case 3:
                        mask = 68;
                        break;
                    case 4:
                        mask = 32;
                        break;
                    case 5:
                        mask = 121;
                        break;
                    default:
                        mask = 103;
                        break;
                }
                chars[pos] = (char) (chars[pos] ^ (key ^ mask));
                pos++;
            } while (pos < chars.length);
            table[index++] = new String(chars).intern();
            if ((offset += step) < length) {
                step = data.charAt(offset);
                continue;
            }
            if (lastPart) {
                break;
            }
            data = "+7\u000bR7Le.,\u001e\u0006\u00046\u000eU7r";
            length = data.length();
            step = 10;
            offset = -1;
            key = 99;
            lastPart = true;
        }
        strings = table;
        secondaryOption = strings[9];
        primaryOption = strings[5];
    }

}
