/*
 * Abstract base that stores an entry's state in fields and implements the plain getters and
 * setters. Entries start enabled and unchecked. Setting a label also updates the text of an
 * attached JMenuItem.
 */
package unnamed;

import annotations.NonNull;
import annotations.Nullable2;

import javax.swing.Icon;
import javax.swing.JMenuItem;

abstract class MenuEntryBase implements MenuEntry {
    protected JMenuItem item;
    protected boolean enabled = true;
    protected boolean checked;
    @Nullable2
    protected Messages label;
    @Nullable2
    protected Icon icon;
    protected Command2 tooltip;

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public MenuEntry setEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    /** Sets the state from flag bits: 1 enabled, 2 checked. */
    public MenuEntry setFlags(int flags) {
        // Example: flags 3 gives enabled and checked, and 2 gives disabled but checked; other bits
        // are ignored.
        setEnabled((flags & 1) != 0);
        return setChecked((flags & 2) != 0);
    }

    @Override
    public MenuEntry setChecked(boolean checked) {
        this.checked = checked;
        return this;
    }

    @Override
    public final MenuEntryBase setLabel(@Nullable2 Messages label) {
        this.label = label;
        // With no Swing item attached, only the field changes, and the text is read later through
        // getLabel.
        if (this.item != null) {
            this.item.setText(getLabel());
        }
        return this;
    }

    @NonNull
    @Override
    public String getLabel() {
        // A null label yields an empty string, which keeps the non-null return contract.
        return label == null ? "" : label.toString();
    }

    @Override
    public MenuEntry setIcon(Icon icon) {
        this.icon = icon;
        return this;
    }

    @Override
    public Icon getIcon() {
        return icon;
    }

    @Override
    public Command2 getTooltip() {
        return tooltip;
    }

    @Override
    public MenuEntry setTooltip(Command2 tooltip) {
        this.tooltip = tooltip;
        return this;
    }
}
