package unnamed;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JPanel;

import org.jogamp.java3d.BoundingBox;

/**
 * A bar of buttons that move the view of the editor and switch its view options. It can be collapsed
 * into a panel with a single button that expands it again.
 */
public class ViewControlPanel extends Container implements MouseListener, MouseMotionListener, MouseWheelListener, KeyListener,
                                ComponentListener, ItemListener, ActionListener {

    private int orientation = BoxLayout.X_AXIS;  //horizontal or vertical layout.
    private ActionHandler handler;
    AudioDevice editor;

    private int buttonSize = 30;
    private int buttonCount = 0;

    private JPanel toolbarPanel; //The panel to hold all buttons, if not collapsed.
    private JPanel collapsedPanel; //The panel shown while collapsed.
    private boolean collapsed = true;

    //Buttons:
    JButton toggleButton;
    private JButton orthoButton;
    private JButton layerButton;
    private LayerSelection layerSelection;
    private JButton lightingButton;
    private BoundingBox selection;

    private static final String[] stringTable;
    public void setProjection(final ProjectionType projection) {
        if (orthoButton != null) orthoButton.setSelected(projection == ProjectionType.ORTHOGRAPHIC);
    }

    public int getButtonSize() {
        return buttonSize;
    }

    public JPanel getCollapsedPanel() {
        return collapsedPanel;
    }

    public boolean isCollapsed() {
        return collapsed;
    }

    public Component getEditor() {
        return editor;
    }

    public ViewControlPanel(final int orientation, final ActionHandler actionHandler, final AudioDevice editor2) {
        this.orientation = orientation;
        this.handler = actionHandler;
        this.editor = editor2;

        this.setLayout(new BorderLayout());
        this.toolbarPanel = createToolbar();
        this.collapsedPanel = createCollapsedPanel();

        this.add(this.toolbarPanel, stringTable[4]);
        this.setBackground(null);

        this.setPreferredSize(new Dimension(buttonSize, buttonSize));

        this.setVisible(true);
    }

    public JPanel createToolbar() {
        JPanel toolbar = new JPanel();
        toolbar.setLayout(new BoxLayout(toolbar, this.orientation));
        JButton button;

        String iconKey = stringTable[14];
        List<String> svgNames;

        //Collapse:
        svgNames = ButtonFactory.toIconList(new String[]{stringTable[20]});
        button = ButtonFactory.createButton(Messages.ICON_STYLE, svgNames, iconKey, "", null, new Messages(stringTable[5]), buttonSize);
        buttonCount++;
        button.setPreferredSize(new Dimension(buttonSize, buttonSize));
        toolbar.add(button);
        button.addActionListener((event) -> {
            setCollapsed(true);
        });
        button.addMouseListener(new CollapseListener(this));

        //Left:
        svgNames = ButtonFactory.toIconList(new String[]{stringTable[23]});
        button = ButtonFactory.createButton(Messages.ICON_STYLE, svgNames, iconKey, "", null, new Messages(stringTable[28]), buttonSize);
        buttonCount++;
        button.setPreferredSize(new Dimension(buttonSize, buttonSize));
        toolbar.add(button);
        button.addMouseListener(this.createMoveListener(MoveAction.MOVE_LEFT));

        //Up:
        svgNames = ButtonFactory.toIconList(new String[]{stringTable[39]});
        button = ButtonFactory.createButton(Messages.ICON_STYLE, svgNames, iconKey, "", null, new Messages(stringTable[24]), buttonSize);
        buttonCount++;

        button.setPreferredSize(new Dimension(buttonSize, buttonSize));
        toolbar.add(button);
        button.addMouseListener(this.createMoveListener(MoveAction.MOVE_UP));

        //Down:
        svgNames = ButtonFactory.toIconList(new String[]{stringTable[12]});
        button = ButtonFactory.createButton(Messages.ICON_STYLE, svgNames, iconKey, "", null, new Messages(stringTable[18]), buttonSize);
        buttonCount++;

        button.setPreferredSize(new Dimension(buttonSize, buttonSize));
        toolbar.add(button);
        button.addMouseListener(this.createMoveListener(MoveAction.MOVE_DOWN));

        //Right:
        svgNames = ButtonFactory.toIconList(new String[]{stringTable[21]});
        button = ButtonFactory.createButton(Messages.ICON_STYLE, svgNames, iconKey, "", null, new Messages(stringTable[6]), buttonSize);
        buttonCount++;

        button.setPreferredSize(new Dimension(buttonSize, buttonSize));
        toolbar.add(button);
        button.addMouseListener(this.createMoveListener(MoveAction.MOVE_RIGHT));

        //Forward:
        svgNames = ButtonFactory.toIconList(new String[]{stringTable[13]});
        button = ButtonFactory.createButton(Messages.ICON_STYLE, svgNames, iconKey, "", null, new Messages(stringTable[26]), buttonSize);
        buttonCount++;

        button.setPreferredSize(new Dimension(buttonSize, buttonSize));
        toolbar.add(button);
        button.addMouseListener(this.createMoveListener(MoveAction.MOVE_FORWARD));

        //Backward:
        svgNames = ButtonFactory.toIconList(new String[]{stringTable[29]});
        button = ButtonFactory.createButton(Messages.ICON_STYLE, svgNames, iconKey, "", null, new Messages(stringTable[38]), buttonSize);
        buttonCount++;

        button.setPreferredSize(new Dimension(buttonSize, buttonSize));
        toolbar.add(button);
        button.addMouseListener(this.createMoveListener(MoveAction.MOVE_BACKWARD));

        if (this.editor.getViewMode() == ViewMode2.VIEW3D) {
            //View toggle:
            svgNames = ButtonFactory.toIconList(new String[]{stringTable[3]});
            button = ButtonFactory.createButton(Messages.ICON_STYLE, svgNames, iconKey, "", null, new Messages(stringTable[17]), buttonSize);
            buttonCount++;

            button.setPreferredSize(new Dimension(buttonSize, buttonSize));
            toolbar.add(button);
            button.addMouseListener(new ViewToggleListener(this));

            //Front:
            svgNames = ButtonFactory.toIconList(new String[]{stringTable[37]});
            button = ButtonFactory.createButton(Messages.ICON_STYLE, svgNames, iconKey, "", null, new Messages(stringTable[34]), buttonSize);
            buttonCount++;

            button.setPreferredSize(new Dimension(buttonSize, buttonSize));
            toolbar.add(button);
            button.addMouseListener(this.createViewListener(ViewDirection.FRONT));

            //Right:
            svgNames = ButtonFactory.toIconList(new String[]{stringTable[2]});
            button = ButtonFactory.createButton(Messages.ICON_STYLE, svgNames, iconKey, "", null, new Messages(stringTable[9]), buttonSize);
            buttonCount++;
            button.setPreferredSize(new Dimension(buttonSize, buttonSize));
            toolbar.add(button);
            button.addMouseListener(this.createViewListener(ViewDirection.RIGHT));

            //Up:
            svgNames = ButtonFactory.toIconList(new String[]{stringTable[8]});
            button = ButtonFactory.createButton(Messages.ICON_STYLE, svgNames, iconKey, "", null, new Messages(stringTable[15]), buttonSize);
            buttonCount++;
            button.setPreferredSize(new Dimension(buttonSize, buttonSize));
            toolbar.add(button);
            button.addMouseListener(this.createViewListener(ViewDirection.UP));

            //Orthographic toggle.
            svgNames = ButtonFactory.toIconList(new String[]{stringTable[40]});
            orthoButton = ButtonFactory.createButton(Messages.ICON_STYLE, svgNames, iconKey, "", null, new Messages(stringTable[35]), buttonSize);
            buttonCount++;
            orthoButton.setPreferredSize(new Dimension(buttonSize, buttonSize));
            toolbar.add(orthoButton);
            orthoButton.addMouseListener(new OrthoListener(this));

            //Toggle button.
            svgNames = ButtonFactory.toIconList(stringTable[25], stringTable[16]);
            toggleButton = ButtonFactory.createButton(Messages.ICON_STYLE, svgNames, iconKey, "", null, new Messages(stringTable[11]), buttonSize);
            toggleButton.setPreferredSize(new Dimension(buttonSize, buttonSize));
            buttonCount++;

            if (this.editor instanceof AudioDevice) {
                AudioDevice editor = this.editor;
                ServiceLocator services = ServiceLocator.instance();
                boolean stepMode = services.getFlag(false);
                this.toggleButton.setSelected(stepMode && editor.isMarked());

                toolbar.add(this.toggleButton);

                this.toggleButton.addMouseListener(new ToggleProjectionListener(this, services, editor, stepMode));
            }

            //Lighting toggle:
            this.lightingButton = new JButton();

            String[] iconNamesCURVE = {stringTable[22], stringTable[7]};
            svgNames = ButtonFactory.toIconList(iconNamesCURVE);
            this.lightingButton = ButtonFactory.createButton(Messages.ICON_STYLE, svgNames, stringTable[19], "", null,
                    new Messages(stringTable[10]), buttonSize);

            buttonCount++;
            this.lightingButton.setPreferredSize(new Dimension(buttonSize, buttonSize));

            if (this.editor instanceof RecordSource) {
                RecordSource editor = (RecordSource) this.editor;

                toolbar.add(this.lightingButton);
                this.lightingButton.addMouseListener(new LightingListener(this, editor));

            }
        }

        this.refreshState();
        return toolbar;
    }

    private MouseAdapter createMoveListener(final MoveAction moveDirection) {
        return new MoveListener(this, moveDirection);
    }

    private MouseAdapter createViewListener(final ViewDirection side) {
        return new ViewSideListener(this, side);
    }

    /**
     * Updates the selection, enabled state and tooltips of the toggle buttons.
     */
    public void refreshState() {
        int[] table = AudioDevice.getTable();
        if (this.handler == null) return;
        ServiceLocator services = ServiceLocator.instance();
        Camera2 camera = services.getCamera();
        boolean stepMode = services.getFlag(false);
        boolean editing = services.getFlag(true);

        if (this.editor instanceof RecordSource && this.toggleButton != null) {
            RecordSource edit = (RecordSource) this.editor;
            boolean marked = edit.isMarked();
            this.toggleButton.setSelected(editing && marked);
            this.toggleButton.setEnabled(stepMode);

            String s = marked ? stringTable[32] : stringTable[0];

            if (camera.getTarget() == null) {
                s = stringTable[33];
            }

            this.toggleButton.setToolTipText(Messages.localize(
                    s, new Object[0]
            ));

            if (this.layerButton != null) {
                this.layerButton.setSelected(this.layerSelection != null || this.selection != null);
                this.layerButton.setEnabled(true);
            }

            boolean inverted = edit.isInverted();
            this.lightingButton.setSelected(inverted);
            String s2 = inverted ? stringTable[31] : stringTable[30];

            this.lightingButton.setToolTipText(Messages.localize(
                    s2, new Object[0]
            ));

            if (table != null) return;
        }

        if (this.layerButton != null) {
            this.layerButton.setEnabled(false);
            this.lightingButton.setSelected(false);
        }
    }

    /**
     * Generates the UI panel containing a single button which expands the controls into the various buttons.
     */
    private JPanel createCollapsedPanel() {
        JPanel panel = new JPanel();

        String iconKey = stringTable[27];
        List<String> svgNames;
        JButton button;

        //Expand button:
        panel.addMouseListener(new PanelListener(this));
        panel.setLayout(new BorderLayout());
        panel.setBorder(BorderFactory.createMatteBorder(4, 4, 4, 4, this.editor.getBorderColor()));
        svgNames = ButtonFactory.toIconList(new String[]{stringTable[1]});

        button = ButtonFactory.createButton(Messages.ICON_STYLE, svgNames, iconKey, "", null, new Messages(stringTable[36]), buttonSize);
        panel.add(button);
        panel.setVisible(true);
        button.addMouseListener(new ExpandListener(this));

        return panel;
    }

    public void setCollapsed(final boolean collapsed) {
        int[] table = AudioDevice.getTable();

        this.collapsed = collapsed;
        if (this.collapsed) {
            this.setVisible(false);
            this.collapsedPanel.setVisible(true);
            if (table != null) return;
        }

        this.setVisible(true);
        this.collapsedPanel.setVisible(false);

        this.refreshState();
    }

    public int getButtonCount() {
        return buttonCount;
    }

    public int getOrientation() {
        return orientation;
    }

    @Override
    public void actionPerformed(ActionEvent event) {}

    @Override
    public void itemStateChanged(ItemEvent event) {}

    @Override
    public void componentHidden(ComponentEvent event) {}

    @Override
    public void componentMoved(ComponentEvent event) {}

    @Override
    public void componentResized(ComponentEvent event) {}

    @Override
    public void componentShown(ComponentEvent event) {}

    @Override
    public void keyPressed(KeyEvent event) {}

    @Override
    public void keyReleased(KeyEvent event) {}

    @Override
    public void keyTyped(KeyEvent event) {}

    @Override
    public void mouseWheelMoved(MouseWheelEvent event) {}

    @Override
    public void mouseDragged(MouseEvent event) {}

    @Override
    public void mouseMoved(MouseEvent event) {}

    @Override
    public void mouseClicked(MouseEvent event) {}

    @Override
    public void mouseEntered(MouseEvent event) {}

    @Override
    public void mouseExited(MouseEvent event) {}

    @Override
    public void mousePressed(MouseEvent event) {}

    @Override
    public void mouseReleased(MouseEvent event) {}

    static {
        String[] table = new String[41];
        int count = 0;
        String data = "\u0005}\u0007Vdf^\u0007f\rM\tyB\u001c~\u0007BS`_\u001d:\u0017OJhB\u0018q\u0006\n\u0016l\u0012@Im\u001e\u0000b\u0005\u000e\u0005}\u0007Vx{Y\u0014|\u0016\u000fT\u007fW\u000f\u0005}\u0007Vx}_\u0014s\u000eD\tzF\u0014\u00060q\u000cUB{\u0014\u0005}\u0007Vdf^\u0007f\rM\tj_\u001fx\u0003QTl\u0015\u0005}\u0007Vdf^\u0007f\rM\td_\u0005q0H@aD\u0012\u001f}\u0005ISVY\u001db\u0007SSlT]g\u0014F\u000c\u0005}\u0007Vx}_\u0003:\u0011W@\u0011\u0005}\u0007Vdf^\u0007f\rM\t{Y\u0014|\u0016\u0014\u0005}\u0007Vdf^\u0007f\rM\teY\u0014|\u0016HIn\u0016\u0005}\u0007Vdf^\u0007f\rM\tyB\u001c~\u0007BS`_\u001d\r\u001e{\u0014Dxm_\u0004zLRQn\u0010\u001e{\u0014Dxo_\u0001c\u0003SC'C\u0005s\r\u0005}\u0007Vxj_\u001d`\u0010NKz\u000f\u0005}\u0007Vdf^\u0007f\rM\t}_\u0003\u000b\u0000`\u0007Qxf^]g\u0014F\u0016\u0005}\u0007Vdf^\u0007f\rM\t}_\u0014s\u000eDq`U\u0004\u0014\u0005}\u0007Vdf^\u0007f\rM\td_\u0005q&NPg\r\u0005}\u0007VxeY\u0014|\u0016HIn\u000c\u0010{\u000eMFyC\u0016:\u0011W@\u000e\u001e{\u0014Dx{Y\u0014|\u0016\u000fT\u007fW\t\u001f}\u0005IS'C\u0005s\r\u001e{\u0014DxeU\u0015`LRQn\u0012\u0005}\u0007Vdf^\u0007f\rM\td_\u0005q7Q\u0008\u0000`\u0007Q\tzF\u0014\u0017\u0005}\u0007Vdf^\u0007f\rM\td_\u0005q$NU~Q\u0001p\u000b\u0005}\u0007VxlH\u0003u\u000cE\u0014\u0005}\u0007Vdf^\u0007f\rM\td_\u0005q.DA}\u0011\u001e{\u0014DxkQ\u0010\u007f\u0015@Um\u001e\u0000b\u0005\u001b\u0005}\u0007Vdf^\u0007f\rM\teY\u0014|\u0016HIn\u001e\u001d{\u0010LFe\u001d\u0005}\u0007Vdf^\u0007f\rM\teY\u0014|\u0016HIn\u001e\u001az\u0014DU}U\u0017\u001d\u0005}\u0007Vdf^\u0007f\rM\tyB\u001c~\u0007BS`_\u001d:\u000f@UbU\u0017\u001f\u0005}\u0007Vdf^\u0007f\rM\tyB\u001c~\u0007BS`_\u001d:\u000cNshB\u0014q\u0016\u0011\u0005}\u0007Vdf^\u0007f\rM\toB\u001cz\u0016\u0011\u0005}\u0007Vdf^\u0007f\rM\tfB\u0007|\r\u0012\u0005}\u0007Vdf^\u0007f\rM\tlH\u0003u\u000cE\u000e\u0005}\u0007VxoB\u001cz\u0016\u000fT\u007fW\u0018\u0005}\u0007Vdf^\u0007f\rM\td_\u0005q @DbG\u0012f\u0006";
        int dataLength = "\u0005}\u0007Vdf^\u0007f\rM\tyB\u001c~\u0007BS`_\u001d:\u0017OJhB\u0018q\u0006\n\u0016l\u0012@Im\u001e\u0000b\u0005\u000e\u0005}\u0007Vx{Y\u0014|\u0016\u000fT\u007fW\u000f\u0005}\u0007Vx}_\u0014s\u000eD\tzF\u0014\u00060q\u000cUB{\u0014\u0005}\u0007Vdf^\u0007f\rM\tj_\u001fx\u0003QTl\u0015\u0005}\u0007Vdf^\u0007f\rM\td_\u0005q0H@aD\u0012\u001f}\u0005ISVY\u001db\u0007SSlT]g\u0014F\u000c\u0005}\u0007Vx}_\u0003:\u0011W@\u0011\u0005}\u0007Vdf^\u0007f\rM\t{Y\u0014|\u0016\u0014\u0005}\u0007Vdf^\u0007f\rM\teY\u0014|\u0016HIn\u0016\u0005}\u0007Vdf^\u0007f\rM\tyB\u001c~\u0007BS`_\u001d\r\u001e{\u0014Dxm_\u0004zLRQn\u0010\u001e{\u0014Dxo_\u0001c\u0003SC'C\u0005s\r\u0005}\u0007Vxj_\u001d`\u0010NKz\u000f\u0005}\u0007Vdf^\u0007f\rM\t}_\u0003\u000b\u0000`\u0007Qxf^]g\u0014F\u0016\u0005}\u0007Vdf^\u0007f\rM\t}_\u0014s\u000eDq`U\u0004\u0014\u0005}\u0007Vdf^\u0007f\rM\td_\u0005q&NPg\r\u0005}\u0007VxeY\u0014|\u0016HIn\u000c\u0010{\u000eMFyC\u0016:\u0011W@\u000e\u001e{\u0014Dx{Y\u0014|\u0016\u000fT\u007fW\t\u001f}\u0005IS'C\u0005s\r\u001e{\u0014DxeU\u0015`LRQn\u0012\u0005}\u0007Vdf^\u0007f\rM\td_\u0005q7Q\u0008\u0000`\u0007Q\tzF\u0014\u0017\u0005}\u0007Vdf^\u0007f\rM\td_\u0005q$NU~Q\u0001p\u000b\u0005}\u0007VxlH\u0003u\u000cE\u0014\u0005}\u0007Vdf^\u0007f\rM\td_\u0005q.DA}\u0011\u001e{\u0014DxkQ\u0010\u007f\u0015@Um\u001e\u0000b\u0005\u001b\u0005}\u0007Vdf^\u0007f\rM\teY\u0014|\u0016HIn\u001e\u001d{\u0010LFe\u001d\u0005}\u0007Vdf^\u0007f\rM\teY\u0014|\u0016HIn\u001e\u001az\u0014DU}U\u0017\u001d\u0005}\u0007Vdf^\u0007f\rM\tyB\u001c~\u0007BS`_\u001d:\u000f@UbU\u0017\u001f\u0005}\u0007Vdf^\u0007f\rM\tyB\u001c~\u0007BS`_\u001d:\u000cNshB\u0014q\u0016\u0011\u0005}\u0007Vdf^\u0007f\rM\toB\u001cz\u0016\u0011\u0005}\u0007Vdf^\u0007f\rM\tfB\u0007|\r\u0012\u0005}\u0007Vdf^\u0007f\rM\tlH\u0003u\u000cE\u000e\u0005}\u0007VxoB\u001cz\u0016\u000fT\u007fW\u0018\u0005}\u0007Vdf^\u0007f\rM\td_\u0005q @DbG\u0012f\u0006".length();
        char partLength = '\u001f';
        int index = -1;
        int key = 67;
        boolean lastData = false;
        // Entries are preceded by their length and masked with the key and a cycle of seven values.
        while (true) {
            index++;
            char[] chars = data.substring(index, index + partLength).toCharArray();
            int pos = 0;
            do {
                int mask;
                switch (pos % 7) {
                    case 0:
                        mask = 48;
                        break;
                    case 1:
                        mask = 87;
                        break;
                    case 2:
                        mask = 33;
                        break;
                    case 3:
                        mask = 98;
                        break;
                    case 4:
                        mask = 100;
                        break;
                    case 5:
                        mask = 74;
                        break;
                    default:
                        mask = 115;
                        break;
                }
                chars[pos] = (char) (chars[pos] ^ (key ^ mask));
                pos++;
            } while (pos < chars.length);
            table[count++] = new String(chars).intern();
            if ((index += partLength) < dataLength) {
                partLength = data.charAt(index);
                continue;
            }
            if (lastData) {
                break;
            }
            data = "\u000ci\u0006VjnROu\u0006T\t\u000et\u0004[Z5Q\u0017a";
            dataLength = "\u000ci\u0006VjnROu\u0006T\t\u000et\u0004[Z5Q\u0017a".length();
            partLength = '\u000b';
            index = -1;
            key = 81;
            lastData = true;
        }
        stringTable = table;
    }
}
