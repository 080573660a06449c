/*
 * Base for menu entries that set a label and an icon, loading the icon by name at size 16 when
 * given a string, and report CollectionUtils.NO_OP as their action.
 */
package unnamed;

import annotations.Nullable2;

import javax.swing.Icon;

/**
 * Base class for menu entries with a label and an icon.
 */
abstract class AbstractMenuEntry extends MenuEntryBase {

    AbstractMenuEntry() {
    }

    public AbstractMenuEntry(final @Nullable2 Messages label, final String icon) {
        this.setLabel(label);
        this.setIcon(IconLoader.loadIconFromParts("", icon, 16));
    }

    public AbstractMenuEntry(final @Nullable2 Messages label, Icon ico) {
        this.setLabel(label);
        this.setIcon(ico);
    }
    @Override
    public Runnable getAction() {
        return CollectionUtils.NO_OP;
    }
}
