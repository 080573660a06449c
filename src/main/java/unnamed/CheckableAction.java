/*
 * A menu action that stores its own boolean, reported through isSubmenuOnly, and a Command2
 * tooltip, and renders itself through a ComponentFactory as a transparent labeled component
 * instead of a menu item.
 */
package unnamed;

import annotations.NonNull;
import annotations.Nullable;

import javax.swing.JComponent;

public class CheckableAction extends RunnableMenuAction {

    public boolean checked2;

    @Nullable
    public Command2 command;

    @Override
    public boolean isSubmenuOnly() {
        return this.checked2;
    }

    public CheckableAction setChecked2(boolean checked2) {
        this.checked2 = checked2;
        return this;
    }

    @Override
    public Command2 getTooltip() {
        return this.command;
    }

    @Override
    public CheckableAction setTooltip(@Nullable Command2 tooltip) {
        this.command = tooltip;
        return this;
    }

    public CheckableAction(@NonNull Command2 tooltip, @Nullable Messages label,
                           @Nullable Runnable action, boolean checked) {
        // The inherited checked flag is always false and the icon null here; the checked argument
        // only sets checked2, and a null action becomes NO_OP in the superclass.
        super(label, false, null, action);

        this.checked2 = checked;
        this.command = tooltip;
    }

    @Override
    public JComponent createMenuComponent(ComponentFactory factory) {
        final JComponent component = factory.createLabeledComponent(this.getLabel(), this.icon, this.getHelpAction());
        // Non-opaque, so the surrounding menu's background shows through the component.
        component.setOpaque(false);
        return component;
    }
}
