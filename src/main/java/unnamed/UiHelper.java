package unnamed;

import annotations.NonNull;
import annotations.Nullable2;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.KeyboardFocusManager;
import java.awt.Taskbar;
import java.awt.Window;
import java.nio.file.Path;
import java.util.Objects;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTextArea;
import javax.swing.JToggleButton;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.event.ChangeListener;
import javax.swing.text.Document;
import javax.swing.text.JTextComponent;

public class UiHelper {

    // UI Constants
    public static Border border = BorderFactory.createEmptyBorder(7, 7, 7, 7);

    private static final Insets labelInsets = new Insets(5, 0, 5, 5);
    private static final Insets fieldInsets = new Insets(5, 5, 5, 0);

    private static Color defaultForeground;
    // Validation feedback colors
    private static final Color okColor = Color.GREEN;
    private static final Color warnColor = new Color(220, 170, 0);
    private static final Color errorColor = Color.RED;
    
    private UiHelper() {
        // Prevent instantiation
    }
    
    // ==================== Layout Helpers ====================
    
    public static GridBagConstraints createConstraints(int gridx, int gridy) {
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = gridx;
        gbc.gridy = gridy;
        gbc.gridwidth = 1;
        gbc.gridheight = 1;
        gbc.anchor = (gridx == 0) ? GridBagConstraints.WEST : GridBagConstraints.EAST;
        gbc.fill = (gridx == 0) ? GridBagConstraints.BOTH : GridBagConstraints.HORIZONTAL;
        gbc.insets = (gridx == 0) ? labelInsets : fieldInsets;
        gbc.weightx = (gridx == 0) ? 0.1 : 1.0;
        gbc.weighty = 1.0;
        return gbc;
    }
    

    public static GridBagConstraints createConstraints(int gridx, int gridy, int gridwidth, int gridheight) {
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = gridx;
        gbc.gridy = gridy;
        gbc.gridwidth = gridwidth;
        gbc.gridheight = gridheight;
        gbc.anchor = (gridx == 0) ? GridBagConstraints.WEST : GridBagConstraints.EAST;
        gbc.fill = (gridx == 0) ? GridBagConstraints.BOTH : GridBagConstraints.HORIZONTAL;
        gbc.insets = (gridx == 0) ? labelInsets : fieldInsets;
        gbc.weightx = (gridx == 0) ? 0.1 : 1.0;
        gbc.weighty = 1.0;
        return gbc;
    }
    
 // ==================== Component Factories ====================


    /**
     * Attaches a listener that fires whenever the text changes, also when the document is replaced.
     *
     * @param component     the text component to monitor
     * @param listener      the listener to notify when text changes
     * @param useTimerDelay forwarded to the {@link DocumentChangeRelay}
     */
    public static void addTextChangeListener(JTextComponent component, ChangeListener listener, boolean useTimerDelay) {
        Objects.requireNonNull(component);
        Objects.requireNonNull(listener);

        DocumentChangeRelay relay = new DocumentChangeRelay(listener, component, useTimerDelay);

        component.addPropertyChangeListener(strings[24], evt -> {
            Document oldDoc = (Document) evt.getOldValue();
            Document newDoc = (Document) evt.getNewValue();
            if (oldDoc != null) oldDoc.removeDocumentListener(relay);
            if (newDoc != null) newDoc.addDocumentListener(relay);
            relay.changedUpdate(null);
        });

        Document doc = component.getDocument();
        if (doc != null) doc.addDocumentListener(relay);
    }


    /**
     * Same as the three-argument form with {@code useTimerDelay} set to false.
     */
    public static void addTextChangeListener(JTextComponent component, ChangeListener listener) {
        addTextChangeListener(component, listener, false);
    }


    public static FieldEditor createValueField(
        Binding entity,
        Metric uPtr,
        double currentValue,
        String propertyName,
        Messages hints
    ) {
        final var valueMeasure = new Measure<>(uPtr, currentValue);
        final var converter = new ValueConverter<>(valueMeasure);

        final ValueBinding binding = Context2.create(
                entity,
                propertyName,
                target -> target.getValue((Output) null),
                (target, value) -> target.setValue(null, value, true),
                x -> EditState.ENABLED);

        final var layoutFactory = createLabelStyle();

        final var fieldModel = new FieldModel(hints, binding,
                converter, layoutFactory);
        final var valueField = new FieldEditor(fieldModel);
        return valueField;
    }

    public static Border createTitledBorder(Color color, String title) {
        return BorderFactory.createTitledBorder(BorderFactory.createLineBorder(color), title);
    }

    // ==================== Window/Frame Helpers ====================
    
    public static Frame getFrame(Component component) {
    	if(component == null) throw new IllegalArgumentException(strings[0]);
        if (component instanceof JFrame) {
            return (JFrame) component;
        }
        return getFrame(SwingUtilities.windowForComponent(component));
    }
    
    public static Window getWindow(Component component) {
        if (component == null) {
            return JOptionPane.getRootFrame();
        } else if (component instanceof Window) {
            return (Window) component;
        }

        return getWindow(component.getParent());
    }
    
    // ==================== Popup Menu Helpers ====================
    
    public static void setPopupMenu(Container root, JPopupMenu menu) {
        for (Component component : root.getComponents()) {
            if (component instanceof JComponent) {
                ((JComponent) component).setComponentPopupMenu(menu);
            }
            if (component instanceof Container) {
                setPopupMenu((Container) component, menu);
            }
        }
    }
    
    // ==================== Enable/Disable Helpers ====================
    
    public static void setEnabledRecursive(Container container, boolean enabled) {
        for (Component comp : container.getComponents()) {
            if (comp instanceof JComponent) {
                ((JComponent) comp).setEnabled(enabled);
            }
            if (comp instanceof Container) {
                setEnabledRecursive((Container) comp, enabled);
            }
        }
    }
    public static void setEnabledSkippingNamed(Container container, boolean enabled) {
        for (Component comp : container.getComponents()) {
            if (comp instanceof JComponent) {
            	String name = ((JComponent) comp).getName();
            	if (name != null && name.equals(strings[21])) {
            		((JComponent) comp).setEnabled(false);
				} else {
                    ((JComponent) comp).setEnabled(enabled);
				}
            }
            if (comp instanceof Container) {
            	setEnabledSkippingNamed((Container) comp, enabled);
            }
        }
    }
    
    public static void setPanelEnabled(Container container, boolean enabled) {
        for (Component comp : container.getComponents()) {
            if (comp instanceof JComponent) {
                ((JComponent) comp).setEnabled(enabled);
            }
            if (comp instanceof Container) {
            	String toolTip = "";
            	if (comp instanceof JPanel) {
            		toolTip = ((JPanel) comp).getToolTipText();
				}
				if (toolTip != null && toolTip.equals(strings[6])) {
	            	setEnabledRecursive((Container) comp, false);
					continue;
				}
                setEnabledRecursive((Container) comp, enabled);
            }
        }
    }

    public static <T extends Component> void setEnabledForType(Container container,
                                                               boolean enabled,
                                                               Class<T> typeFilter) {
        for (Component comp : container.getComponents()) {

            if (typeFilter != null && typeFilter.isInstance(comp)) {
                continue;
            }

            if (comp instanceof JComponent) {
                ((JComponent) comp).setEnabled(enabled);
            }

            if (comp instanceof Container) {
                setEnabledForType((Container) comp, enabled, typeFilter);
            }
        }
    }
    
 // ==================== Theme Helpers ====================

    
    public static void setDefaultForeground(Color color) {
    	defaultForeground = color;
    }
    
    public static Color getAccentColor() {
    	return UIManager.getColor(strings[16]);
    }
    
    public static Color getSecondaryColor() {
    	return UIManager.getColor(strings[29]);
    }
    
    
    public static Color getTextColor() {
    	return UIManager.getColor(strings[4]);
    }
    
    public static void resetDefaultForeground() {
    	defaultForeground = getAccentColor();
    }

    public static Color deriveColor(Color base, ColorChannel channel) {
        return deriveColor(base, channel, 0.1f, 0.2f);
    }

    public static @Nullable2 Color deriveColor(Color base, ColorChannel channel, float blendFactor, float darkenFactor) {
        float r = base.getRed() / 255f;
        float g = base.getGreen() / 255f;
        float b = base.getBlue() / 255f;
        
        switch (channel) {
        case RED:
            return new Color(Math.min(r + blendFactor, 1.0f),
                             Math.max(g - darkenFactor, 0.0f),
                             Math.max(b - darkenFactor, 0.0f));
        case GREEN:
            return new Color(Math.max(r - darkenFactor, 0.0f),
                             Math.min(g + blendFactor, 1.0f),
                             Math.max(b - darkenFactor, 0.0f));
        case BLUE:
            return new Color(Math.max(r - darkenFactor, 0.0f),
                             Math.max(g - darkenFactor, 0.0f),
                             Math.min(b + blendFactor, 1.0f));
        default:
            return null;
        }
    }

    
    
    public static Color getHighlightColor() {
    	return deriveColor(getAccentColor(), ColorChannel.BLUE, 0.9f, 0.4f);
    }

    public static Color contrastingColor(Color base) {
        double L = (299 * base.getRed() + 587 * base.getGreen() + 114 * base.getBlue()) / 1000f;
        return (L >= 128.0) ?
            Color.black : Color.white;
    }

    // level 1 = ok, 2 = warning, 3 = error, anything else = default foreground
    public static void setForegroundForLevel(JComponent component, int level) {
        Color color;
        
        switch (level) {
        case 1:
            color = okColor;
            if (TextAreaSpec.guard() != null)
				break;
        case 2:
            color = warnColor;
            if (TextAreaSpec.guard() != null)
				break;
        case 3:
            color = errorColor;
            if (TextAreaSpec.guard() != null)
				break;
        default:
            color = defaultForeground;
            break;
        }

        component.setForeground(color);
    }
    /** The layout of the toggle section of a property panel: its check boxes side by side. */
    public static BoxLayoutFactory toggleSectionLayout() {
        return new BoxLayoutFactory("insets 0", "[][]", "");
    }

    /** The layout of the colour section of a property panel: its toggle buttons side by side. */
    public static BoxLayoutFactory colorSectionLayout() {
        return new BoxLayoutFactory("insets 0", "[][][][][]", "");
    }

    /** The layout of a row of a property panel: label, then the value that takes the rest of the width. */
    public static BoxLayoutFactory rowLayout() {
        return new BoxLayoutFactory("insets 0, fillx", "[][grow,fill]", "");
    }

    public static BoxLayoutFactory createHeaderStyle() {
        return new BoxLayoutFactory(strings[15], strings[1], strings[3]);
    }

    
    public static BoxLayoutFactory createBodyStyle() {
        return new BoxLayoutFactory(strings[27], strings[18], strings[5]);
    }
    
    public static BoxLayoutFactory createLabelStyle() {
        return new BoxLayoutFactory(strings[12], strings[20], strings[26]);
    }
    
    public static BoxLayoutFactory createHintStyle() {
        return new BoxLayoutFactory(strings[13], strings[11], strings[8]);
    }

    public static BoxLayoutFactory createEmphasisStyle() {
        return new BoxLayoutFactory(createLabelStyle()).withTitle(strings[22]);
    }

    public static BoxLayoutFactory createCaptionStyle() {
        return new BoxLayoutFactory(strings[10], strings[23], strings[25]);
    }

    public static BoxLayoutFactory createMessageStyle() {
        return new BoxLayoutFactory(strings[9], strings[17], strings[2]);
    }

    public static BoxLayoutFactory createFooterStyle() {
        return new BoxLayoutFactory(strings[7], strings[14], strings[19]);
    }

    public static TextAreaSpec createNotesArea() {
        return new TextAreaSpec(Messages.EMPTY, Messages.EMPTY, EditState.READ_ONLY,
                JTextArea.class, null, true, null, strings[28]);
    }

    
    public static void setAccessState(JComponent component, EditState editState) {
        if (component instanceof JLabel) {
            component.setEnabled(true);
            return;
        } else if (component instanceof JTextComponent) {
            component.setEnabled(true);
            ((JTextComponent) component).setEditable(editState == EditState.ENABLED);
            return;
        }

        component.setEnabled(editState == EditState.ENABLED);
    }


    public static JButton createButton(String message, String iconName, int size, String tooltip) {
        return configureButton(message, iconName, size, tooltip, new JButton());
    }
    
    public static JToggleButton createToggleButton(String label, String iconName, int size, String tooltip) {
        return configureButton(label, iconName, size, tooltip, new JToggleButton());
    }


    public static <T extends AbstractButton> T configureButton(String message, String iconName, int size, String tooltip, T button) {
        button.setText(message);
        button.setIcon(IconLoader.loadScaledIcon(iconName, size));
        button.setRolloverIcon(IconLoader.loadScaledIcon(iconName, (int) (1.2 * size)));
        button.setHorizontalAlignment(SwingConstants.CENTER);
        button.setVerticalAlignment(SwingConstants.CENTER);
        button.setToolTipText(tooltip);
        button.setMargin(new Insets(0, 0, 0, 0));
        button.setBorder(border);
        button.setFocusPainted(false);
        button.setOpaque(true);
    	button.setContentAreaFilled(false);
        return button;
    }
    
    /**
     * Updates the taskbar progress indicator of a window.
     * 
     * @param win The window to show progress on
     * @param fractionCompleted progress value, truncated to an int
     * @return false if either argument is null, true otherwise
     */
    public static boolean setTaskbarProgress(@Nullable2 Window win, @Nullable2 Float fractionCompleted) {
    	if(win == null || fractionCompleted == null) {
    		return false;
    	}
    		
        Taskbar taskbar = Taskbar.getTaskbar();
        taskbar.setWindowProgressState(win, Taskbar.State.NORMAL);
        taskbar.setWindowProgressValue(win, fractionCompleted.intValue());
        return true;
    } 
    
    /**
     * Adds a {@link PathDropListener} for the given path and drop target to the click target.
     *
     * @param dropTarget  the component handed to the listener
     * @param clickTarget the component that receives the mouse listener
     * @param pathHint    the path handed to the listener
     */
    public static void attachPathListener(@NonNull Component dropTarget,
                                             @NonNull Component clickTarget,
                                             @NonNull Path pathHint) {

        clickTarget.addMouseListener(
                new PathDropListener(pathHint, dropTarget));
    }
    
    public static boolean hasFocusWithin(@NonNull Component container) {
        Component focus = KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();
        while (focus != null) {
            if (focus == container) return true;
            focus = focus.getParent();
        }
        return false;
    }
    
    
    private static final String[] strings;
    
    static {
        String[] table = new String[30];
        int index = 0;
        String data = "26.#/o\u001b\u001f-c>5r\nQ;&s3d\n\u0006*>1<7\\\u0004*\u0004\u0018\u000e\u0002*\u0004\u0010=8!6,/\u0018\u001e+&42n\u000b\u001f=\u0005*-,#\u001d\u001d?67s!w\u001f\u00185\"1,d^\u00187c'(h\rQ<':4h\u0011\u001f\u000e\u00187064r^Eyssp!N\u0003*\u0004{\u000e\u00187064r^Guc$2`\u000e\u000f\u00187064r^Auc4!q^C\u000b*>1<7-\u0012\u0014?7\u000e\u000e\u00187064r^Aywsp!J\u0008\u00187064r^C\u0008*>1<7\\%,\u0008\u00187064r^A\r\u0005<;'\u0008h\u0019\u00195*4(u";
        int dataLength = data.length();
        int segmentLength = '\u0015';
        int pos = -1;
        int key = 90;
        boolean secondPart = false;

        // Decodes the length-prefixed segments of two encoded blocks into the string table
        while (true) {
            pos++;
            char[] chars = data.substring(pos, pos + segmentLength).toCharArray();
            int charIndex = 0;
            do {
                int mask;
                switch (charIndex % 7) {
                case 0:
                    mask = 43;
                    break;
                case 1:
                    mask = 3;
                    break;
                case 2:
                    mask = 25;
                    break;
                case 3:
                    mask = 9;
                    break;
                case 4:
                    mask = 26;
                    break;
                case 5:
                    mask = 91;
                    break;
                default:
                    mask = 36;
                }
                chars[charIndex] = (char) (chars[charIndex] ^ (key ^ mask));
                charIndex++;
            } while (charIndex < chars.length);

            table[index++] = new String(chars).intern();
            pos += segmentLength;
            if (pos < dataLength) {
                segmentLength = data.charAt(pos);
                continue;
            }
            if (secondPart) {
                break;
            }
            data = "nzuxsi\\\\qkJ\u0012nonpl1gnzuxsi\\\\qkJ\u0008n\u007fhcp*Wh\u0008n@\\pv*Mh\u000c^xbg@,IT\u007fkr`\u0008Ppw\u007fe6SF\u0006nqbqp\u0018\u0008Qrdbi TA\u0003n@7\u0008n~byp Hh\u0008\\strp6\u001a\u0001\u0005[rsrw\u0014vrjgk+_[i)qk&OF^h{k7";
            dataLength = data.length();
            segmentLength = 11;
            pos = -1;
            key = 30;
            secondPart = true;
        }

        strings = table;
    }
}
