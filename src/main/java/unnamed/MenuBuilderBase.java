/*
 * Holds a required Session for subclasses and offers static factories for WidthAction menu items.
 * The String-label and Messages-label overloads taking an icon location load the icon, then
 * delegate to the matching ImageIcon overload. That overload builds the WidthAction and applies
 * the enabled flag. appendSeparator adds a separator to an entry list.
 */
package unnamed;

import annotations.NonNull;

import java.util.List;
import java.util.Objects;

import javax.swing.ImageIcon;

public class MenuBuilderBase {

    @NonNull
    private Session context;

    @NonNull
    protected Session getContext() {
        return context;
    }

    public MenuBuilderBase(@NonNull Session context) {
        // requireNonNull fails at construction with a NullPointerException, so getContext never
        // returns null.
        this.context = Objects.requireNonNull(context);
    }


    @Deprecated
    public static WidthAction createActionItem(String label, String iconLoc, boolean isEnabled, boolean isChecked, Runnable r) {
        ImageIcon icon = null;
        // A null or empty location skips the load and leaves the icon null, so the item is built
        // without an icon; otherwise a 16-pixel icon is requested.
        if (iconLoc != null && !iconLoc.equals("")) {
            icon = IconLoader.loadIconFromParts("", iconLoc, 16);
        }
        return createActionItem(label, icon, isEnabled, isChecked, r);
    }

    public static WidthAction createActionItem(Messages label, String iconLoc, boolean isEnabled, boolean isChecked, Runnable r) {
        ImageIcon icon = null;
        if (iconLoc != null && !iconLoc.equals("")) {
            icon = IconLoader.loadIconFromParts("", iconLoc, 16);
        }
        return createActionItem(label, icon, isEnabled, isChecked, r);
    }

    @Deprecated
    public static WidthAction createActionItem(String label, ImageIcon icon, boolean isEnabled, boolean isChecked, Runnable r) {
        // The checked flag goes to the constructor, but enabled is set afterwards because the
        // constructor has no parameter for it.
        WidthAction item = new WidthAction(label, isChecked, icon, r);
        item.setEnabled(isEnabled);
        return item;
    }

    public static WidthAction createActionItem(Messages label, ImageIcon icon, boolean isEnabled, boolean isChecked, Runnable r) {
        WidthAction item = new WidthAction(label, isChecked, icon, r);
        item.setEnabled(isEnabled);
        return item;
    }

    /**
     * Returns the same list it was given, so calls can be chained.
     */
    public static List<MenuEntry> appendSeparator(List<MenuEntry> menuEntries){
        menuEntries.add(new SeparatorMenuItem());
        return menuEntries;
    }

}
