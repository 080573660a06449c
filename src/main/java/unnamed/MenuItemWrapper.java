/*
 * Adapts an existing JMenuItem as a menu entry. createComponent returns that same instance on
 * every call.
 */
package unnamed;

import javax.swing.JComponent;
import javax.swing.JMenuItem;

/**
 * Menu entry that wraps an existing JMenuItem.
 */
class MenuItemWrapper extends AbstractMenuEntry {

    private final JMenuItem menuItem;

    MenuItemWrapper(JMenuItem menuItem) {
        this.menuItem = menuItem;
    }

    @Override
    public JComponent createComponent() {
        return menuItem;
    }
}
