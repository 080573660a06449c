/*
 * Menu entry drawn as a bold, centered JMenuItem. All three constructors end in the Icon
 * constructor, and an icon name is loaded at size 16 first.
 */
package unnamed;

import annotations.NonNull;

import java.awt.Font;

import javax.swing.Icon;
import javax.swing.JMenuItem;
import javax.swing.SwingConstants;

public class BoldMenuItem extends AbstractMenuEntry {

    public BoldMenuItem(@NonNull Messages label) {
        this(label, (Icon) null);
    }

    public BoldMenuItem(@NonNull Messages label, String icon) {
        this(label, IconLoader.loadIconFromParts("", icon, 16));
    }

    public BoldMenuItem(@NonNull Messages label, final Icon icon) {
        super(label, icon);
    }

    @Override
    public JMenuItem createComponent() {
        // A new component is built on every call.
        JMenuItem depth = SwingMenuItems.createJMenuItem(this);
        depth.setFont(depth.getFont().deriveFont(Font.BOLD));
        depth.setHorizontalAlignment(SwingConstants.CENTER);
        // Keeps the newest component in the inherited item field, replacing any earlier one.
        this.item = depth;
        return depth;
    }
}
