package unnamed;

import annotations.NonNull;
import annotations.Nullable2;

import java.awt.Component;
import java.awt.Point;
import java.text.MessageFormat;
import java.util.Collection;
import java.util.Iterator;
import java.util.Objects;
import java.util.Optional;

import javax.swing.Icon;
import javax.swing.JPopupMenu;

public class PopupMenuController {

    private static final String warningFormat;
    static {
        if (getStrings() != null) {
            setStrings(new String[5]);
        }

        // The warning pattern is XOR-masked with a fixed key and a 7-step table
        char[] chars = "gP[R(]>KQ\tXfLvNZOV}E\"\nRLY}\t3DK[N(O9X\u001fR\u0007u".toCharArray();
        int index = 0;
        do {
            int mask;
            switch (index % 7) {
                case 0:
                    mask = 111;
                    break;
                case 1:
                    mask = 122;
                    break;
                case 2:
                    mask = 108;
                    break;
                case 3:
                    mask = 114;
                    break;
                case 4:
                    mask = 77;
                    break;
                case 5:
                    mask = 108;
                    break;
                default:
                    mask = 19;
            }

            chars[index] = (char)(chars[index] ^ (69 ^ mask));
        } while (++index < chars.length);

        warningFormat = (new String(chars)).intern();
    }

    @NonNull
    private DockableDrag popupState;

    public PopupMenuController(@NonNull DockableDrag state) {
        this.popupState = Objects.requireNonNull(state);
    }

    public PopupMenuController(@Nullable2 Component component, @NonNull Collection<MenuEntry> items, @NonNull Point location) {
        this(new DockableDrag(component, ItemCollector.collect(items), location));
    }

    public JPopupMenu showAt(@Nullable2 Component component, int x, int y) {
        this.popupState.component = component;
        return AudioDevice.createPopupMenu(this.createMenu(), component, x, y);
    }

    public JPopupMenu show() {
        return AudioDevice.createPopupMenu(this.createMenu(), this.popupState.component, this.popupState.location.x, this.popupState.location.y);
    }

    @NonNull
    protected ItemCollector getSource() {
        return this.popupState.model;
    }

    public void setOwner(@Nullable2 Component component) {
        this.popupState.component = component;
    }

    public void showDefault() {
        this.runDefaultAction(this.popupState);
    }

    public ActionGroup createMenu() {
        return this.buildMenu(this.popupState);
    }

    public static SeparatorMenuItem newSeparator() {
        return new SeparatorMenuItem();
    }

    public static SubmenuAction createMenuItem(Messages label, Icon icon, MenuEntry ... items) {
        return (new SubmenuAction(label, icon)).addItems(items);
    }

    public static SubmenuAction createMenuItem(Messages label, String location, MenuEntry ... items) {
        return (new SubmenuAction(label, location)).addItems(items);
    }

    public static void setStrings(String[] strings) {
        PopupMenuController.owner = strings;
    }

    public static String[] getStrings() {
        return owner;
    }

    private static String[] owner;
    private ActionGroup buildMenu(@NonNull DockableDrag state) {
        String[] strs = getStrings();
        ActionGroup menu = new ActionGroup();
        menu.setEnabled(false);
        Collection items = this.getSource().collect(state);
        if (CollectionUtils.isEmpty(items)) {
            return menu;
        } else {
            Iterator iterator = items.iterator();
            // With a marker table present, the first entry is taken without a hasNext() check
            boolean skipCheck = strs != null;

            while(skipCheck || iterator.hasNext()) {
                skipCheck = false;
                MenuEntry entry = (MenuEntry)iterator.next();
                if (entry != null) {
                    menu.addItem(entry);
                }
            }

            return menu;
        }
    }

    public void runDefaultAction(@NonNull DockableDrag state) {
        String[] strs = getStrings();
        Collection items = this.getSource().collect(state);
        if (!CollectionUtils.isEmpty(items)) {
            MenuEntry defaultEntry = null;

            for (MenuEntry entry : (Collection<MenuEntry>) items) {
                if (entry.isChecked() && entry.isEnabled()) {
                    if (defaultEntry == null) {
                        defaultEntry = entry;
                        if (strs == null) {
                            continue;
                        }
                    }

                    if (DebugFlags.isDebugOn()) {
                        Log.logger.warn(MessageFormat.format(warningFormat, this.getSource()));
                    }
                }
            }

            ((Runnable)Optional.ofNullable(defaultEntry).map(MenuEntry::getAction).orElse(CollectionUtils.NO_OP)).run();
        }
    }

}
