/*
 * Separator entry with an optional tooltip. Each createComponent call returns a new
 * JPopupMenu.Separator.
 */
package unnamed;

import annotations.Nullable2;

import javax.swing.JComponent;
import javax.swing.JPopupMenu;

public class SeparatorMenuItem extends AbstractMenuEntry {

    public SeparatorMenuItem() {
        // No tooltip is set.
        this(null);
    }

    public SeparatorMenuItem(@Nullable2 Context2 tooltip) {
        this.setTooltip(tooltip);
    }

    @Override
    public JComponent createComponent() {
        return new JPopupMenu.Separator();
    }

    /**
     * Ignores its arguments, so nothing is recorded.
     */
    public void log(String message, Object... params) {}
}
