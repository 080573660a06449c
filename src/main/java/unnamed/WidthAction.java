/*
 * A RunnableMenuAction with a stored integer size that defaults to 20 and is exposed through
 * setHeight and getHeight. Its constructor overloads turn plain strings into Messages labels and
 * icon ids into icons loaded through IconLoader.
 */
package unnamed;

import annotations.Nullable;

import javax.swing.Icon;
import javax.swing.JMenuItem;

public class WidthAction extends RunnableMenuAction {

    /**
     * getHeight and setHeight read and write this field; it stays 20 unless setHeight or the width
     * constructor changes it.
     */
    private int width = 20;

    @Override
    public void setHeight(int h) {
        this.width = h;
    }

    @Override
    public int getHeight() {
        return this.width;
    }

    public static MenuEntry wrapMenuItem(JMenuItem item) {
        // Adapts an existing JMenuItem to the MenuEntry type through MenuItemWrapper.
        return new MenuItemWrapper(item);
    }

    @Deprecated
    protected WidthAction(String label, boolean checked,
                       Icon icon, Runnable action, Object... args) {
        // Builds a Messages label from the string and its format arguments.
        super(new Messages(label, args), checked, icon, action);
    }

    @Deprecated public WidthAction(String l, boolean c, String id, Runnable a) {
        this(l, c, IconLoader.loadIconFromParts("", id, 16), a);
    }

    @Deprecated
    public WidthAction(String label, Runnable action) {
        // The explicit empty array selects the varargs constructor, which gives a label with no
        // arguments and no icon.
        this(label, false, null, action, new Object[0]);
    }

    public WidthAction(Messages label, Runnable action) {
        // The Icon cast picks the Icon overload over the String id overload, so no icon lookup
        // happens.
        this(label,false, (Icon) null, action);
    }

    public WidthAction(Messages label, String iconId) {
        // With no action the entry gets NO_OP, so createComponent shows it disabled.
        this(label, false, iconId, null);
    }

    public WidthAction(Messages label, boolean checked,
                       @Nullable Icon icon, @Nullable Runnable action) {
        super(label, checked, icon, action);
    }

    @Deprecated
    public WidthAction(String label, String iconId, @Nullable Runnable action) {
        this(label, false, iconId, action);
    }

    public WidthAction(Messages label, @Nullable String iconId, @Nullable Runnable action) {
        this(label, false, iconId, action);
    }

    public WidthAction(Messages label, boolean checked,
                       @Nullable String iconId, @Nullable Runnable action) {
        this(label, checked, IconLoader.loadIconFromParts("", iconId, 16), action);
    }

    public WidthAction(Messages label, boolean checked,
                       @Nullable String iconId, @Nullable Runnable action,
                       int width) {
        // The icon is 4 pixels smaller than the width; for example, width 24 loads a 20-pixel
        // icon. The width is then stored in place of the default 20.
        this(label, checked, IconLoader.loadIconFromParts("", iconId, width - 4), action);
        this.width = width;
    }
}
