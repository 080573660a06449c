package unnamed;

import annotations.NonNull;
import annotations.Nullable;

import java.util.ArrayList;
import java.util.List;

import javax.swing.Icon;

/**
 * A group of actions.
 */
public class ActionGroup {
    
    @NonNull
    private final List< MenuEntry>               items   = new ArrayList<>();
    private boolean                                         enabled = false;
    
    private static final String prefix;
    
    static {
        // the prefix is stored encoded; each character is XOR-ed with a rotating key
        final int[] keys = { 118, 116, 30, 57, 109, 65, 113 };
        final char[] chars = "|\\!\u001bId}OP \u0002\u0006".toCharArray();
        for (int i = 0; i < chars.length; i++) {
            chars[i] ^= 75 ^ keys[i % 7];
        }
        prefix = new String(chars).intern();
    }
    
    @Override
    public String toString() {
        return prefix + items;
    }
    
    public ActionGroup setEnabled(final boolean enabled1) {
        enabled = enabled1;
        return this;
    }
    
    public boolean isEnabled() {
        return enabled;
    }
    
    /**
     * Returns true if the group only has the same kind of actions.
     */
    public boolean hasUniformKind() {
        Command2 before = null;
        for (final MenuEntry action : items) {
            if (null == before) {
                before = action.getTooltip();
                continue;
            }
            
            if (before != action.getTooltip()) return false;
        }
        return true;
    }
    
    public List< MenuEntry> getItems() {
        return items;
    }
    
    public void addAction(@Nullable final Command2 tooltip, @Nullable final Messages name) {
        addActionWithIcon(tooltip, name, null);
    }
    
    public WidthAction addActionWithIcon(@Nullable final Command2 tooltip, @Nullable final Messages name, @Nullable final Icon icon) {
        final WidthAction deselectAction = new WidthAction(name, false, icon, null);
        deselectAction.setTooltip(tooltip);
        addItem(deselectAction);
        return deselectAction;
    }
    
    public boolean addItem(@Nullable final MenuEntry add) {
        if (null == add) return false;
        
        items.add(add);
        return true;
    }
    
    public void addAllItems(@NonNull final List< MenuEntry> items) {
        this.items.addAll(items);
    }
    
    public boolean hasItems() {
        return !items.isEmpty();
    }
    
    public boolean containsSameTypes(@Nullable final List< Constraint2> required) {
        if (null == required) return false;
        
        final List< Command2> myDistinctTypes = distinctKinds();
        
        if (required.size() != myDistinctTypes.size()) return false;
        
        if (myDistinctTypes.containsAll(required)) return true;
        
        return false;
    }
    
    @Nullable
    private Object firstKind() {
        for (final MenuEntry action : items)
            if (null != action.getTooltip()) return action.getTooltip();
        return null;
    }
    
    @NonNull
    public List< Command2> distinctKinds() {
        final List< Command2> kinds = new ArrayList<>();
        
        for (final MenuEntry action : items)
            if (null != action.getTooltip() && !kinds.contains(action.getTooltip())) kinds.add(action.getTooltip());
        
        return kinds;
    }
}
