/*
 * Defines the contract for popup-menu entries: label, enabled and checked state, icon, tooltip and
 * the action to run. Default methods supply a 20-pixel height, no help action, non-separator and
 * non-submenu-only behaviour, and a Swing component built by SwingMenuItems. Setters return the
 * entry so calls can be chained.
 */
package unnamed;

import annotations.NonNull;
import annotations.Nullable2;

import javax.swing.Icon;
import javax.swing.JComponent;

public interface MenuEntry {
    @NonNull
    String getLabel();

    MenuEntry setLabel(Messages label);

    default MenuEntry setLabel(String pattern, Object... args) {
        // The pattern and arguments are wrapped in Messages and passed to the abstract setLabel,
        // so implementations handle only one form.
        return setLabel(new Messages(pattern, args));
    }

    MenuEntry setEnabled(boolean enabled);

    /** Sets the item the entry acts on (entries that do not use one ignore it). */
    default MenuEntry setItem(Object item) {
        return this;
    }

    default int getHeight() {
        return 20;
    }

    /**
     * The default discards the value, so getHeight keeps returning 20 unless both methods are
     * overridden.
     */
    default void setHeight(int value) {}

    @NonNull
    Runnable getAction();

    @Nullable2
    default Runnable getHelpAction() {
        return null;
    }

    default JComponent createComponent() {
        return SwingMenuItems.createJMenuItem(this);
    }

    @NonNull
    default JComponent createMenuComponent(ComponentFactory factory) {
        JComponent component = createComponent();
        component.setOpaque(false);
        return component;
    }

    boolean isChecked();

    boolean isEnabled();

    int DEFAULT_GAP = 4;


    MenuEntry setChecked(boolean chk);

    Icon getIcon();

    MenuEntry setIcon(Icon icon);

    @Nullable2
    Command2 getTooltip();

    MenuEntry setTooltip(@Nullable2 Command2 cmd);

    default boolean isSeparator() {
        return false;
    }

    /**
     * MenuActions.sortItems collects entries that answer true and appends them after its
     * placeholder item.
     */
    default boolean isSubmenuOnly() {
        return false;
    }

    default MenuEntry disable() {
        return setEnabled(false);
    }

    default MenuEntry enable() {
        return setEnabled(true);
    }

    int DEFAULT_PRIORITY = 20;

}
