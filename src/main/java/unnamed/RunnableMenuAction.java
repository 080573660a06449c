/*
 * Base class for menu entries backed by a Runnable. The item built by createComponent registers
 * the entry itself as its ActionListener, so a click runs getAction. A null action is replaced
 * with CollectionUtils.NO_OP when the entry is constructed, and an item whose action is NO_OP is
 * shown disabled.
 */
package unnamed;

import annotations.NonNull;
import annotations.Nullable;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JMenuItem;

public abstract class RunnableMenuAction extends MenuEntryBase implements ActionListener {

    @NonNull protected final Runnable action;

    @Nullable
    @Override
    public Runnable getHelpAction() {
        return this.action;
    }

    @NonNull
    @Override
    public Runnable getAction() {
        return (this.action == null) ? CollectionUtils.NO_OP : this.action;
    }

    @Override
    public boolean isSeparator() {
        return false;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        this.getAction().run();
    }

    @Override
    public JComponent createComponent() {
        final JMenuItem menuItem = SwingMenuItems.createJMenuItem(this);
        menuItem.addActionListener(this);
        // This is an identity test, so the item is enabled only when the constructor got an action
        // other than NO_OP; for example, passing a null action yields a greyed-out item.
        menuItem.setEnabled(this.getAction() != CollectionUtils.NO_OP);
        return menuItem;
    }

    public RunnableMenuAction(@Nullable Messages label, boolean checked, @Nullable Icon icon,
                              @Nullable Runnable action) {
        this.setLabel(label);
        this.checked = checked;
        this.icon = icon;
        // Keeps action non-null, which the NO_OP identity test in createComponent relies on.
        this.action = action != null ? action : CollectionUtils.NO_OP;
    }
}
