/*
 * Turns a MenuEntry into a JMenuItem, copying its label, enabled state and icon. The item's height
 * and a bold font for checked entries are set from the entry.
 */
package unnamed;

import java.awt.Dimension;
import java.awt.Font;

import javax.swing.JMenuItem;

public class SwingMenuItems {

    private SwingMenuItems() {}

    public static JMenuItem createJMenuItem(MenuEntry item) {
        JMenuItem menuItem = new JMenuItem(item.getLabel());
        Dimension preferredSize = menuItem.getPreferredSize();
        preferredSize.height = item.getHeight();
        // The width grows by the new height. For example, a natural width of 80 with the default
        // height 20 becomes 100 by 20.
        preferredSize.width += preferredSize.height;
        menuItem.setPreferredSize(preferredSize);
        String[] strs = PopupMenuController.getStrings();
        menuItem.setEnabled(item.isEnabled());
        menuItem.setIcon(item.getIcon());
        String[] strsCopy = strs;
        if (item.isChecked()) {
            Font font = menuItem.getFont();
            // Style 1 is Font.BOLD, so checked entries are shown in bold rather than with a check
            // mark.
            font = font.deriveFont(1);
            menuItem.setFont(font);
        }

        if (Counter2.peekCount() == 0) {
            PopupMenuController.setStrings(new String[3]);
        }

        return menuItem;
    }
}
