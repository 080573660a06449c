package unnamed;

import annotations.Nullable2;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * Base class for panels that show a current value.
 */
public abstract class BasePanel extends JPanel implements ActionListener {
    private static Counter2[] guardState;
    protected static final String label;

    protected Command2 currentValue;
    protected boolean dirty = false;
    private boolean busy = false;
    protected Session owner = null;

    @Override
    public void actionPerformed(ActionEvent e) {
    }

    // While busy, change notifications do not refresh the view
    public synchronized void setBusy(boolean flag) {
        this.busy = flag;
    }

    public boolean isBusy() {
        return this.busy;
    }

    public Session getOwner() {
        return owner;
    }

    public void setValue(@Nullable2 Command2 value) {
        if (value != null) {
            Command2 current = this.currentValue;
            value = this.resolveValue(value);

            if ((current != null) && (current == value)) {
                return;
            }
        }

        this.currentValue = value;
        this.markDirty();
    }

    public void markDirty() {
        this.dirty = true;
    }

    private Command2 resolveValue(Command2 value) {
        if (value instanceof Ancestor) {
            Ancestor model = (Ancestor) value;
            Ancestor owner = model.findRootLink();

            if (owner instanceof Document2) {
                Document2 doc = (Document2) owner;

                doc.setAttribute(PropertyKind.LIST_ASSEMBLY, null);
                value = doc;
            }
        }
        return value;
    }

    public abstract void refreshView();

    public boolean replaceValue(Command2 current, Command2 replacement) {
        if (this.currentValue == current) {
            this.setValue(replacement);

            return true;
        }

        return false;
    }

    // Registers a renderer for the given value class
    protected void registerRenderer(Class<? extends Command2> targetClass, Renderer renderer) {
        renderers.put(targetClass, renderer);
    }

    public BasePanel(Session aside) {
        super();
        this.owner = aside;
        if (Counter2.getMode() != 0) {
            setGuardState(new Counter2[1]);
        }
    }

    public static JPanel createErrorPanel() {
        JPanel panel = new JPanel();
        panel.setLayout(new BoxLayout(panel, BoxLayout.PAGE_AXIS));
        panel.setOpaque(true);
        Counter2[] guards = getGuardState();
        panel.setPreferredSize(new Dimension(300, 100));

        JPanel viewPanel = new JPanel(new GridBagLayout());
        viewPanel.setOpaque(true);
        panel.add(viewPanel);
        viewPanel.setBorder(BorderFactory.createCompoundBorder(
            BorderFactory.createTitledBorder(""), BorderFactory.createEmptyBorder(5, 5, 5, 5)));

        JLabel errorLabel = new JLabel(Messages.format(strings[0]), SwingConstants.CENTER);
        errorLabel.setForeground(Color.red);
        viewPanel.add(errorLabel, UiHelper.createConstraints(0, 0));

        if (guards == null) {
            int count = Counter2.getCount();
            count += 1;
            Counter2.setCount(count);
        }

        return panel;
    }

    // Refreshes the view when the given value is the current one
    public void onValueChanged(Command2 alias) {
        if (!isBusy()
            && (alias == this.currentValue)) {
            refreshView();
        }
    }

    public void onSelectionChanged(ModelEvent alias) {
        if (!this.isBusy() && (alias != null) && !alias.isRemoval()
            && (alias.getSource() == this.currentValue)) {

            this.refreshView();
        }
    }

    public void onTreeEventChanged(TreeEvent3 alias) {
        if (!this.isBusy() && (alias != null) && (alias.getNode() != null)
            && (alias.getNode().getValue() == this.currentValue)) {
            this.refreshView();
        }
    }

    public void forceRefresh() {
        this.markDirty();
        this.refreshView();
    }

    // Renderers registered per value class
    protected static Map<Class<? extends Command2>, Renderer> renderers;

    public static void setGuardState(Counter2[] guardState) {
        BasePanel.guardState = guardState;
    }

    public static Counter2[] getGuardState() {
        return BasePanel.guardState;
    }

    private static final String[] strings;

    // Decodes the packed string table with key 98
    static {
        String[] array = new String[2];
        int count = 0;
        Counter2[] guardStates = new Counter2[2];
        String data = "#4`A\u001bq\u0008$9=A\u0019b\t3{}K\u001fq\u0010 <\u007fE\t|\u0003\u0005\u00114}A\u0007";
        int dataLength = "#4`A\u001bq\u0008$9=A\u0019b\t3{}K\u001fq\u0010 <\u007fE\t|\u0003\u0005\u00114}A\u0007".length();
        setGuardState(guardStates);
        int pieceLength = 28;
        int offset = -1;

        while (true) {
            offset++;
            char[] chars = data.substring(offset, offset + pieceLength).toCharArray();
            int n = 0;
            do {
                int mask;
                switch (n % 7) {
                    case 0:
                        mask = 35;
                        break;
                    case 1:
                        mask = 55;
                        break;
                    case 2:
                        mask = 113;
                        break;
                    case 3:
                        mask = 70;
                        break;
                    case 4:
                        mask = 9;
                        break;
                    case 5:
                        mask = 114;
                        break;
                    default:
                        mask = 4;
                        break;
                }
                chars[n] = (char) (chars[n] ^ (98 ^ mask));
                n++;
            } while (n < chars.length);

            array[count++] = new String(chars).intern();
            offset += pieceLength;

            if (offset >= dataLength) {
                break;
            }
            pieceLength = data.charAt(offset);
        }

        strings = array;
        label = strings[1];
        renderers = new HashMap<>();
    }
}
