package unnamed;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;

import net.miginfocom.swing.MigLayout;

/**
 * Panel with three colored toggle buttons, their indicator text fields, an action button that opens a dialog
 * and a combo box for selecting a point.
 */
public class TogglePanel extends JPanel {

    private static final long serialVersionUID = 1L;
    private static final Color colorRed = Color.RED, colorGreen = Color.GREEN, colorBlue = Color.BLUE, colorGray = Color.GRAY;
    private static final Border matteBorder = BorderFactory.createMatteBorder(1, 1, 1, 1, colorGray), emptyBorder = new EmptyBorder(0, 0, 0, 0);
    private static final Font plainFont, boldFont;
    private DialogRegistry owner = null;
    private SelectionTarget state = Settings.getSelectionTarget();
    private JToggleButton redToggle, greenToggle, blueToggle;
    JComboBox<PointSource> selector; // combo box listing the selectable points
    private JButton actionButton; // opens the dialog when the button is pressed
    private JPanel buttonPanel, togglePanel;
    private JTextField redField, greenField, blueField; // indicator fields, highlighted in the toggle's color while it is selected
    private OptionDialog dialog; // the dialog opened by the action button, null while it is closed
    private static boolean ready; // shared flag read by the toggle and selection logic
    private static final String[] labels;

    // Decodes the string table
    static {
        String[] decoded = new String[35];
        int count = 0;
        setReady(false);
        String data = "\u0004\u0006'\u0002]Z\nWO<\u0007\u0019\u001eBGQ\u007fOQJB\u0002\n,\u0006\tJ\u0018SBgN\u001c\u0006C\u0000\r2N\t\u0005Z\n\u000e\u0000$\u0000\u000eEY\t\u0002;\t4\u0002%\u001d.\u000fX\u000e\u0005\u0008\u0004\u0006'\u0002]Z\nW\u0014\u0014\r*\u001eS\u0004E\u0015\u000e*\u0002\u000eD^\u0008\u000c'\u001a\u0014\u001a\u000f\u0004\u0006'\u0002][\nWOk\t\u000f\u0005]\u001f\u0001J\u000c\u0014\r*\u001e\"\u0004E\u0015\u000e*\u0002\u000e\u0011\u0014\r*\u001e\"\u0004E\u0015\u000e*\u0002\u000e5E\u0011\u00069\u0002<>\r\u0008\u0013?\u0007\u0012\u0004Y8\u000b$\u0018\u0018\u0018\u000f\u0004\u0006'\u0002]Z\nWOk\t\u000f\u0005]\u001f\u0015\u0014\r*\u001eS\u001eK\t\u0004.\u0000\t\u0019\u0004\u0013\u000c$\u0002\t\u0003Z\r\u0014\r*\u001e\"\u001eK\t\u0004.\u0000\t\u0019";
        int dataLength = data.length();
        int chunkLength = 42;
        int position = -1;
        int key = 29;
        boolean lastBlock = false;
        while (true) {
            position++;
            char[] chars = data.substring(position, position + chunkLength).toCharArray();
            int index = 0;
            do {
                int mask;
                switch (index % 7) {
                    case 0:
                        mask = 122;
                        break;
                    case 1:
                        mask = 126;
                        break;
                    case 2:
                        mask = 86;
                        break;
                    case 3:
                        mask = 115;
                        break;
                    case 4:
                        mask = 96;
                        break;
                    case 5:
                        mask = 119;
                        break;
                    default:
                        mask = 55;
                        break;
                }
                chars[index] = (char) (chars[index] ^ (key ^ mask));
                index++;
            } while (index < chars.length);
            decoded[count++] = new String(chars).intern();
            position += chunkLength;
            if (position < dataLength) {
                chunkLength = data.charAt(position);
                continue;
            }
            if (lastBlock) {
                break;
            }
            data = "0)\u000e:\u0006/v&40%/+|\u0019 \"\u0003&y\u007f.skO-+!y;kO=4'`cv]z\u0008\u0018 \u001d%.\u0013U\u001e\u0006\u0007.\u000e&6)\u0003\u001cu_\u0007,7\u001b#6 }\r\u0018\u001a4-+!yo!\u0006&5\u0013\t0)\u000e:\u0006/v&4\u000f \"\u0003&y{.skO-+!y;\u0008\u0018$\n$-+|\u001e\u000f*)\u001c/-=.qkO-8>.q\u0008 \"\u0003&yz.s\u0008 \"\u0003&y\u007f.s\u0010,7\u001b#6 }\u001c4\n&<-z&#\u0005\u00183\u0000:\u0004\u000f*)\u001c/-=.skO-8>.w\u0008 \"\u0003&y|.s\u00120)\u000e:w!~7.\u0000$*`z*3\u0003/\u0015\u0018\u001a4|ioS\u0018\u001a4|ioS\u0018\u001a4|ioS\u000f \"\u0003&y}.skO-+!y;\u00120)\u000e:\u0006:o- \n$-=Q,1\n8";
            dataLength = data.length();
            chunkLength = 14;
            position = -1;
            key = 57;
            lastBlock = true;
        }
        labels = decoded;
        plainFont = new Font(labels[17], Font.PLAIN, 11);
        boldFont = new Font(labels[2], Font.BOLD, 11);
    }


    /**
     * Returns the current selection target
     * @return The current selection target
     */
    public SelectionTarget getState() {
        return state;
    }

    
    /**
     * Sets the current selection target
     * @param t The selection target
     */
    public void setState(SelectionTarget t) {
        this.state = t;
    }

    /**
     * Returns the red toggle in the panel
     * @return The red toggle
     */
    public JToggleButton getRedToggle() {
        return redToggle;
    }

    /**
     * Returns the green toggle in the panel
     * @return The green toggle
     */
    public JToggleButton getGreenToggle() {
        return greenToggle;
    }

    /**
     * Returns the blue toggle in the panel
     * @return The blue toggle
     */
    public JToggleButton getBlueToggle() {
        return blueToggle;
    }

    /**
     * Sets the panel's target display.
     * @param display The new display
     */
    public void setOwner(DialogRegistry display) {
        this.owner = display;
    }

    /**
     * Returns the panel's red text field 
     * @return The red text field
     */
    public JTextField getRedField() {
        return redField;
    }

    /**
     * Returns the panel's green text field 
     * @return The green text field
     */
    public JTextField getGreenField() {
        return greenField;
    }

    /**
     * Returns the panel's blue text field 
     * @return The blue text field
     */
    public JTextField getBlueField() {
        return blueField;
    }

    
    /**
     * Toggles the red mode button (sets it to the opposite state)
     */
    public void toggleRed() {
        if (redToggle.isEnabled()) {
            redToggle.setSelected(!redToggle.isSelected());
        }
    }
    
    
    /**
     * Toggles the green mode button (sets it to the opposite state)
     */
    public void toggleGreen() {
        if (greenToggle.isEnabled()) {
            greenToggle.setSelected(!greenToggle.isSelected());
        }
    }
    
    
    /**
     * Toggles the blue mode button (sets it to the opposite state)
     */
    public void toggleBlue() {
        if (blueToggle.isEnabled()) {
            blueToggle.setSelected(!blueToggle.isSelected());
        }
    }
    
    
    /**
     * Sets the red toggle's text.
     * @param text The text to set
     */
    public void setRedText(String text) {
        redToggle.setText(text);
    }

    /**
     * Sets the green toggle's text.
     * @param text The text to set
     */
    public void setGreenText(String text) {
        greenToggle.setText(text);
    }
    
    /**
     * Sets the blue toggle's text.
     * @param text The text to set
     */
    public void setBlueText(String text) {
        blueToggle.setText(text);
    }
    
    
    /**
     * Constructs the panel for the given display.
     * @param display The target display
     */
    public TogglePanel(DialogRegistry display) {
        super();
        owner = display;
        try {
            // Panel layout
            setLayout(new MigLayout(labels[29], labels[16], labels[23]));
            setPreferredSize(new Dimension(465, 48));
            
            // Toggle panel & buttons
            final String iconSuffix = labels[18];
            togglePanel = new JPanel();
            togglePanel.setLayout(new MigLayout(labels[24], labels[32], labels[9]));
          
            redToggle = ButtonFactory.createToggle(Messages.DEFAULT, ButtonFactory.iconNames(labels[7], labels[8]), iconSuffix, new Messages(labels[4], ""), 20, true);
            redToggle.addActionListener((e) -> { onToggleChanged(redToggle); });
            togglePanel.add(redToggle, labels[3]);

            greenToggle = ButtonFactory.createToggle(Messages.DEFAULT, ButtonFactory.iconNames(labels[13], labels[34]), iconSuffix, new Messages(labels[12], ""), 20, true);
            greenToggle.addActionListener((e) -> { onToggleChanged(greenToggle); });
            togglePanel.add(greenToggle, labels[30]);
           
            blueToggle = ButtonFactory.createToggle(Messages.DEFAULT, ButtonFactory.iconNames(labels[21], labels[14]), iconSuffix, new Messages("snap.axes.tooltip", ""), 20, true);
            blueToggle.addActionListener((e) -> { onToggleChanged(blueToggle); });
            togglePanel.add(blueToggle, labels[25]);

            buttonPanel = new JPanel();
            add(buttonPanel, labels[26]);
            buttonPanel.setLayout(new MigLayout("", labels[20], labels[28]));


            final String hSuffix = labels[1];
            actionButton = new JButton();
            actionButton.addActionListener((e) -> { openDialog(); });  
            actionButton.setIcon(IconLoader.load(hSuffix, labels[19], 20));
            actionButton.setSelectedIcon(IconLoader.load(hSuffix, labels[27], 20));
            actionButton.setRolloverIcon(IconLoader.load(hSuffix, labels[10], 20)); // the icon that appears when the mouse rolls over it
            
            buttonPanel.add(actionButton, labels[0]); 
            selector = new JComboBox<>();
            selector.setEditable(false);
            buttonPanel.add(selector, labels[15]);
            selector.setRenderer(new PointRenderer());
            
            // initialize text fields 
            final String fieldsText = labels[6];
            redField = new JTextField(fieldsText);
            styleField(redField); // sets the fields style and properties 
            togglePanel.add(redField, labels[5]);
          
            greenField = new JTextField(fieldsText);
            styleField(greenField);
            togglePanel.add(greenField, labels[33]);
         
            blueField = new JTextField(fieldsText);
            styleField(blueField);
            togglePanel.add(blueField, labels[22]);
            
            // the text fields are read only
            redField.setEditable(false);
            greenField.setEditable(false);
            blueField.setEditable(false);
            
            add(togglePanel, labels[11]);
        } catch (Exception e) {
            Log.logger.error(e);
        }
    }
    
    
    /**
     * Opens the dialog for the owner's frame and waits until it is closed: a check box for each snap toggle, checking
     * one presses its toggle.
     */
    private void openDialog() {
        CommandFrame frame = owner.getWindow().getFrame();
        JToggleButton[] toggles = { redToggle, greenToggle, blueToggle };
        JCheckBox[] boxes = new JCheckBox[toggles.length];
        JPanel options = new JPanel(new GridLayout(0, 1));
        Runnable follow = () -> {
            for (int i = 0; i < toggles.length; i++) {
                boxes[i].setSelected(toggles[i].isSelected());
                boxes[i].setEnabled(toggles[i].isEnabled());
            }
        };
        for (int i = 0; i < toggles.length; i++) {
            JToggleButton toggle = toggles[i];
            boxes[i] = new JCheckBox(toggle.getToolTipText());
            boxes[i].addActionListener(e -> { toggle.doClick(); follow.run(); });
            options.add(boxes[i]);
        }
        follow.run();
        dialog = new OptionDialog(frame, Messages.format(labels[31], new Object[0]), true, options);
        dialog.open();
        dialog = null;
    }
    
    
    /**
     * Sets the styling of the text fields in the toggle panel
     * @param f The field to style
     */
    private void styleField(JTextField f) {
        f.setFont(plainFont);
        f.setHorizontalAlignment(4);
        f.setMargin(new Insets(20, 0, 0, 30));
        f.setBorder(new CompoundBorder(emptyBorder, matteBorder));
    }
    
    /**
     * Updates the state of the toggle panel components according to the overlay settings
     */
    public void updateToggles() {
        if (owner == null) {
            return;
        }

        GeometryOverlay overlay = GeometryOverlay.getInstance();

        if (overlay.isActive()) {
            redToggle.setSelected(false);
            greenToggle.setSelected(false);
            blueToggle.setSelected(false);
            redToggle.setEnabled(false);
            greenToggle.setEnabled(false);
            blueToggle.setEnabled(false);
            return;
        }

        redToggle.setSelected(overlay.isShowNormals());
        greenToggle.setSelected(overlay.isShowTangents());
        blueToggle.setSelected(overlay.isShowAxes());

        applyFieldStyle(redField, redToggle.isSelected(), colorRed);
        applyFieldStyle(greenField, greenToggle.isSelected(), colorGreen);
        applyFieldStyle(blueField, blueToggle.isSelected(), colorBlue);

        redToggle.setEnabled(!greenToggle.isSelected() || !blueToggle.isSelected());
        greenToggle.setEnabled(!redToggle.isSelected() || !blueToggle.isSelected());
        blueToggle.setEnabled(!redToggle.isSelected() || !greenToggle.isSelected());
    }

    /**
     * Event raised when one of the toggle buttons is pressed
     * @param t The toggle button
     */
    private void onToggleChanged(JToggleButton t) {
        if (owner == null) {
            return;
        }

        GeometryOverlay overlay = GeometryOverlay.getInstance();

        if (overlay.isActive()) {
            redToggle.setSelected(false);
            greenToggle.setSelected(false);
            blueToggle.setSelected(false);
            redToggle.setEnabled(false);
            greenToggle.setEnabled(false);
            blueToggle.setEnabled(false);
            overlay.setShowNormals(false);
            overlay.setShowTangents(false);
            overlay.setShowAxes(false);
            return;
        }

        if (t == redToggle) {
            blueToggle.setEnabled(!redToggle.isSelected() || !greenToggle.isSelected());
            greenToggle.setEnabled(!redToggle.isSelected() || !blueToggle.isSelected());
            overlay.setShowNormals(redToggle.isSelected());
            applyFieldStyle(redField, redToggle.isSelected(), colorRed);
            if (!isReady()) {
                return;
            }
        }

        if (t == greenToggle) {
            blueToggle.setEnabled(!greenToggle.isSelected() || !redToggle.isSelected());
            redToggle.setEnabled(!greenToggle.isSelected() || !blueToggle.isSelected());
            overlay.setShowTangents(greenToggle.isSelected());
            applyFieldStyle(greenField, greenToggle.isSelected(), colorGreen);
            if (!isReady()) {
                return;
            }
        }

        if (t == blueToggle) {
            redToggle.setEnabled(!blueToggle.isSelected() || !greenToggle.isSelected());
            greenToggle.setEnabled(!blueToggle.isSelected() || !redToggle.isSelected());
            overlay.setShowAxes(blueToggle.isSelected());
            applyFieldStyle(blueField, blueToggle.isSelected(), colorBlue);
        }
    }

    /**
     * Applies the style to a text field depending on its toggle's state
     * @param field The text field 
     * @param isActive Whether the field's toggle is selected
     * @param color The border color (if active)
     */
    private void applyFieldStyle(JTextField field, boolean isActive, Color color) {
        if (isActive) {
            field.setFont(boldFont);
            field.setBorder(new CompoundBorder(emptyBorder, BorderFactory.createMatteBorder(2, 2, 2, 2, color)));
            if (isNotReady()) {
                return;
            }
        }
        field.setFont(plainFont);
        field.setBorder(new CompoundBorder(emptyBorder, matteBorder));
    }
    
    /**
     * Populates the panel's combo box with the workspace points
     * @param s The session
     */
    public void populateSelector(Session s) {
        selector.addActionListener(new ComboActionListener(this));
        
        int placeholder = 0;
        boolean skipCheck = isReady(); // when set, the first item is read before the bounds check
        
        PointSource[] points = Workspace.getPoints(true);

        selector.setModel(new DefaultComboBoxModel<>(points));
       
        // selects the point that is active in its display
        for (int i = 0; skipCheck || i < selector.getItemCount(); i++) {
            skipCheck = false;
            PointSource pointX = selector.getItemAt(i); 
            PointSource pointY = null;
            if (pointX.getDisplay() != null) {
                pointY = pointX.getDisplay().getActivePoint();
            }
            if (pointY != null) {
                if (pointX.equals(pointY)) {
                    placeholder = i;
                }
            }
        }
         
        selector.setSelectedIndex(placeholder);
    }
    
    /**
     * Repopulates and reloads the combo box with the current selection state
     */
    public void reloadSelector() {
        PointSource[] newModel = Workspace.getPoints(true);
        selector.setModel(new DefaultComboBoxModel<>(newModel));
        
        if (dialog != null) {
            dialog.refresh();
        }
        // selects the current point
        selectCurrent();
    }
    
    
    /**
     * Finds and selects the workspace's current point in the combo box
     */
    public void selectCurrent() {

        PointSource target = Workspace.getInstance().getSelectedPoint();
        
        boolean firstLoop = isNotReady();
        int selected = selector.getSelectedIndex();
        boolean skipCheck = !firstLoop; // when set, the first item is read before the bounds check

        for (int i = 0; skipCheck || i < selector.getItemCount(); i++) {         
            skipCheck = false;
            PointSource point = selector.getItemAt(i);
            if (target.matches(point)) {
                if (selected == i) {
                    return;
                }
                selector.setSelectedIndex(i); 
                if (firstLoop) {
                    return;
                }
            }
        }  
    }
    
    

    
    /**
     * Sets the shared flag read by the toggle and selection logic
     * @param r The new value of the 'ready' flag
     */
    public static void setReady(boolean r) {
       ready = r;
    } 
    
    /**
     * Returns the shared flag read by the toggle and selection logic.
     * @return true if the 'ready' flag is set, false otherwise
     */
    public static boolean isReady() {        
        return ready;
    }
    
    /**
     * Returns the opposite of the shared 'ready' flag.
     * @return the opposite state of 'ready'
     */
    public static boolean isNotReady() {
        if (!isReady()) {
            return true;
        }
        return false;
    }
}
