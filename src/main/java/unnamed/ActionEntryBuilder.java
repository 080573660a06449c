package unnamed;

import annotations.NonNull;
import annotations.Nullable2;

import geometry.Geometry2;

import java.awt.Component;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.jogamp.vecmath.Tuple3f;

import annotations.Nullable;

/**
 * Builds the popup menu entries that apply one action to a scene element in one view mode.
 */
public record ActionEntryBuilder(ViewMode2 view,
                                 ActionType action,
                                 List<MenuEntry> entries,
                                 SceneEntity element,
                                 Component component,
                                 boolean filtered,
                                 @Nullable @Nullable2 Application core) {
    /**
     * Creates a new {@code ActionEntryBuilder} instance.
     *
     * @param view      The view mode the entries apply to.
     * @param action    The action to build entries for.
     * @param entries   The list the built entries are added to.
     * @param element   The scene element the action works on.
     * @param component The component the menu was opened from.
     * @param filtered  The flag passed to each created entry.
     * @param core      The application that is reset after some actions.
     */
    public ActionEntryBuilder(ViewMode2 view,
                              ActionType action,
                              List<MenuEntry> entries,
                              SceneEntity element,
                              Component component,
                              boolean filtered,
                              @Nullable2 Application core)
    {
        Objects.requireNonNull(view);
        Objects.requireNonNull(action);
        Objects.requireNonNull(entries);
        Objects.requireNonNull(element);

        this.view = view;
        this.action = action;
        this.entries = entries;
        this.element = element;
        this.component = component;
        this.filtered = filtered;
        this.core = core;
    }
    /**
     * Creates a new {@code ActionEntryBuilder} instance whose flag is derived from the view the menu was opened from.
     *
     * @param view      The view mode the entries apply to.
     * @param action    The action to build entries for.
     * @param entries   The list the built entries are added to.
     * @param element   The scene element the action works on.
     * @param component The component the menu was opened from.
     * @param fromView  The view mode the menu was opened from.
     * @param core      The application that is reset after some actions.
     */
    public ActionEntryBuilder(ViewMode2 view,
                              ActionType action,
                              List<MenuEntry> entries,
                              SceneEntity element,
                              Component component,
                              ViewMode2 fromView,
                              Application core) {
        this(view, action, entries, element, component, shouldSkip(action, view, fromView), core);
    }

    public boolean applyAction() {
		return switch (action) {
			case LOCATE -> applyToElement();
			case SHOW -> applyShow();
			case HIDE -> applyHide();
			case ISOLATE -> applyDrawn();
			default -> {
				Log.logger.debug(stringTable[22], action);
				yield false;
			}
		};
    }

    private boolean applyToElement() {
		return switch (view) {
			case POV -> applyPrimary();
			case TOP_VIEW -> Dispatcher.dispatch(element, filtered, entries);
			case VIEW3D -> addElementEntry();
			case GROUP_BROWSER -> addNodeEntry();
			case ALL -> addDefaultEntry();
			case EXPLORE -> addPathEntry();
			default -> false;
		};
    }

	private boolean applyShow() {
		return switch (view) {
			case POV -> addEntry(stringTable[16], stringTable[13],
				() -> getElement().setDrawn(true, true));
			case TOP_VIEW -> addEntry(stringTable[7], stringTable[34],
				() -> getElement().setDrawnInMap(true, true));
			case VIEW3D -> getSession().isReady() && addEntry(stringTable[17], stringTable[15],
				() -> getElement().setDrawn3D(true, true));
			case ALL -> addEntry(stringTable[33], stringTable[13],
				() -> getElement().setAllDrawn(true, true));
			default -> false;
		};
	}

    private boolean applyHide() {
		return switch (view) {
			case POV -> addEntry(stringTable[35], stringTable[30],
				() -> getElement().setDrawn(false, true));
			case TOP_VIEW -> addEntry(stringTable[3], stringTable[25],
				() -> getElement().setDrawnInMap(false, true));
			case VIEW3D -> getSession().isReady() && addEntry(stringTable[28], stringTable[14],
				() -> getElement().setDrawn3D(false, true));
			case ALL -> addEntry(stringTable[36], stringTable[10],
				() -> getElement().setAllDrawn(false, true));
			default -> false;
		};
    }

	private boolean applyDrawn() {
		return switch (view) {
			case POV -> addEntry(stringTable[32], stringTable[26],
				() -> element.updateFlag(DrawMode.DRAWN, true));
			case TOP_VIEW -> addEntry(stringTable[27], stringTable[13],
				() -> element.updateFlag(DrawMode.DRAWN_IN_MAP, true));
			case VIEW3D -> getSession().isReady() && addEntry(stringTable[31], stringTable[13],
				() -> element.updateFlag(DrawMode.DRAWN_IN_3D, true));
			case ALL -> addEntry(stringTable[6], stringTable[13],
				() -> {
					element.updateFlag(DrawMode.DRAWN, true);
					element.updateFlag(DrawMode.DRAWN_IN_MAP, true);
					element.updateFlag(DrawMode.DRAWN_IN_3D, true);
				});
			default -> false;
		};
    }

	private boolean addElementEntry() {
		var actionSource = getSession().getActionSource();

		if(Objects.isNull(actionSource) || !getSession().isReady())
			return false;

		var labelKey = stringTable[11];
		var iconKey = stringTable[29];

		return element instanceof Constraint2 constraint ? addGroupEntry(constraint, entries, iconKey, labelKey, filtered) : addEntry(labelKey, iconKey,
			() -> getSession().execute(element, actionSource, null));
	}

	private boolean addNodeEntry() {
		var node = getSession().getNode();

		if(Objects.isNull(node) || node == component)
			return false;

		return addEntry(stringTable[1], stringTable[19],
			() -> {
				node.update();

				if(Objects.nonNull(core))
					core.reset();
			});
	}

    private boolean addDefaultEntry() {
		return addEntry(stringTable[23], stringTable[9],
			() -> {
				var actionSource = getSession().getActionSource();

				if(Objects.nonNull(actionSource) && getSession().isReady())
					getSession().execute(element, actionSource, null);

				getSession().execute(element, null, false, GameSettings.useCache);
				element.attachToTarget();
			});
    }

	private boolean addPathEntry() {
		var strings = ActionUtils.getStrings();
		Path path = null;

		if(element instanceof Document2 document && strings != null)
			path = document.getPath();

		if(path == null)
			return false;

		final var targetPath = path;

		return addEntry(stringTable[0], stringTable[9],
			() -> Desktop2.open(targetPath.getParent()));
	}

	@Deprecated
	private static Session getSession() {
		return Session.current();
	}

    /**
     * Adds a single entry to this builder's entry list.
     *
     * @param labelKey The message key for button text.
     * @param iconKey  The image icon name.
     * @param action   The action to execute when the entry is selected.
     */
    private boolean addEntry(@NonNull String labelKey, @Nullable2 String iconKey, @Nullable2 Runnable action) {
        var entry = new WidthAction(new Messages(labelKey), filtered, iconKey, action);
        getEntries().add(entry);
        return true;
    }

    static boolean runAction(@NonNull ActionEntryBuilder builder) {
		return builder.applyAction();
    }

    public static boolean buildEntries(@NonNull List<MenuEntry> entries, @NonNull SceneEntity element,
                                       @Nullable2 DockableDrag dockable, @Nullable2 Application core) {
        var strings = ActionUtils.getStrings();
        var component = dockable != null ? dockable.component : null;
        var mode = ActionUtils.toViewMode(component != null ? component : getSession().getDefaultComponent());
        var flag = false;

        for(var action : ActionType.values()) {
            if(action != ActionType.UNKNOWN || strings == null) {
                var menu = PopupMenuController.createMenuItem(action.getLabelKey(), action.getIconName());
                var group = new ArrayList<MenuEntry>();

                runAction(new ActionEntryBuilder(ViewMode2.POV, action, group, element, component, mode, core));
                runAction(new ActionEntryBuilder(ViewMode2.TOP_VIEW, action, group, element, component, mode, core));
                runAction(new ActionEntryBuilder(ViewMode2.VIEW3D, action, group, element, component, mode, core));
                runAction(new ActionEntryBuilder(ViewMode2.GROUP_BROWSER, action, group, element, component, mode, core));
                runAction(new ActionEntryBuilder(ViewMode2.ALL, action, group, element, component, mode, core));
                runAction(new ActionEntryBuilder(ViewMode2.EXPLORE, action, group, element, component, mode, core));

                if(action == ActionType.LOCATE) {
                    menu.setChecked(true);

                    if(dockable != null && dockable.active)
                        ActionUtils.addGroupItems(group, element, component);
                }

                if(!group.isEmpty()) {
                    menu.addItems(group);
                    entries.add(menu);
                    flag = true;
                }
            }
        }

        entries.add(new SeparatorMenuItem());
        return flag;
    }

    /**
     * Computes the flag for the entries of a view mode, depending on the action and on the view the menu was opened from.
     *
     * @param action   The type of action.
     * @param view     The view mode.
     * @param fromView The view mode the menu was opened from.
     * @return The flag for the entries of the given view mode.
     */
    public static boolean shouldSkip(ActionType action, ViewMode2 view, ViewMode2 fromView) {
        var locate = action == ActionType.LOCATE;
        var group = !locate && fromView == ViewMode2.GROUP_BROWSER;
        var position = locate || !group && fromView == ViewMode2.POV;

		return switch(view) {
			case POV -> position;
			case TOP_VIEW, VIEW3D -> fromView == view && !(position || group);
			case GROUP_BROWSER -> false;
			case ALL -> group;
			default -> false;
		};
    }

    /**
     * Adds an entry for the given constraint. A group with at least two members gets a submenu with range entries instead.
     *
     * @param constraint The constraint the entry works on.
     * @param items      The list the entry is added to.
     * @param iconName   The icon name of the entry.
     * @param labelKey   The message key of the entry.
     * @param filtered   The flag passed to the entry.
     */
    protected static boolean addGroupEntry(@NonNull Constraint2 constraint, @NonNull List<MenuEntry> items, String iconName, String labelKey, boolean filtered) {
        var strings = ActionUtils.getStrings();
        var session = getSession();
        var actionSource = session.getActionSource();
        if(Objects.isNull(actionSource))
            return false;

        if(constraint instanceof GroupNode group && !group.isReadOnly()) {
            var menu = PopupMenuController.createMenuItem(new Messages(labelKey), iconName);

            addRangeEntries(group, actionSource, menu);

            if(!menu.isEmpty()) {
                items.add(menu);

                if(strings != null)
                    return true;
            }
        }

        var action = (Runnable) () -> session.execute(constraint, actionSource, null);

        items.add(new WidthAction(new Messages(labelKey), filtered, iconName, action));
        return true;
    }

    /**
     * Adds entries for the whole group, its first member and its last member to the submenu.
     *
     * @param group        The group the entries work on.
     * @param actionSource The action source passed to the session.
     * @param menu         The submenu the entries are added to.
     */
    protected static void addRangeEntries(@NonNull GroupNode group, @Nullable2 Action3 actionSource, @NonNull SubmenuAction menu) {
        var members = group.getMembers(false);

        if(!CollectionUtils.isEmpty(members) && members.size() >= 2) {
            var items = new ArrayList<MenuEntry>();
            var session = getSession();
            var iconName = stringTable[20];

            {
            	var label = new Messages(stringTable[2]);
            	var action = (Runnable) () -> session.execute(group, actionSource, null);

                items.add(new WidthAction(label, true, iconName, action));
            }
            {
                var geometry = new Geometry2(members.get(0).anchor);
            	var label = new Messages(stringTable[12]);
            	var action = (Runnable) () -> session.execute(group, actionSource, geometry);

                items.add(new WidthAction(label, false, iconName, action));
            }
            {
                var geometry = new Geometry2(members.get(members.size() - 1).anchor);
            	var label = new Messages(stringTable[8]);
            	var action = (Runnable) () -> session.execute(group, actionSource, geometry);

                items.add(new WidthAction(label, false, iconName, action));
            }

            menu.addItems(items);
        }
    }
    protected boolean applyPrimary() {
		var labelKey = stringTable[21];
        return element instanceof Constraint2 constraint ? addGroupOrEntry(constraint, entries, labelKey, stringTable[9], filtered) : addEntry(labelKey, stringTable[9],
			() -> getSession().execute(element, null, false, GameSettings.useCache));
    }

    protected static boolean addGroupOrEntry(Constraint2 constraint, List<MenuEntry> entries, String labelKey, String iconName, boolean filtered) {
        var session = getSession();

        if(constraint instanceof GroupNode group) {

            if(!group.isReadOnly()) {
                var menu = PopupMenuController.createMenuItem(new Messages(labelKey), iconName);
                return addItemsTo(group, entries, menu);
            }
        }

        var action = (Runnable) () -> session.execute(constraint, null, false, GameSettings.useCache);

        entries.add(new WidthAction(new Messages(labelKey), filtered, iconName, action));
        return true;
    }

    protected static boolean addItemsTo(GroupNode group, List<MenuEntry> entries, SubmenuAction menu) {
        var members = group.getMembers(false);

        if(!CollectionUtils.isEmpty(members) && members.size() >= 2) {
            var session = getSession();
            var items = new ArrayList<MenuEntry>();
            menu.setChecked(true);

            var iconName = stringTable[18];

            {
            	var label = new Messages(stringTable[4]);
            	var action = (Runnable) () -> session.execute(group, null, false, GameSettings.useCache);

                items.add(new WidthAction(label, true, iconName, action));
            }
            {
                var geometry = new Geometry2(members.get(0).anchor);
            	var label = new Messages(stringTable[5]);
            	var action = (Runnable) () -> session.execute(group, geometry, false, GameSettings.useCache);

                items.add(new WidthAction(label, false, iconName, action));
            }
            {
                var geometry = new Geometry2(members.get(members.size() - 1).anchor);
            	var label = new Messages(stringTable[24]);
            	var action = (Runnable) () -> session.execute(group, geometry, false, GameSettings.useCache);

                items.add(new WidthAction(label, false, iconName, action));
            }

            menu.addItems(items);
            entries.add(menu);
            return true;
        }

        return false;
    }

    public ViewMode2 getView() {
		return view;
    }

	public ActionType getAction() {
		return action;
	}

    public List<MenuEntry> getEntries() {
		return entries;
    }

    public SceneEntity getElement() {
		return element;
    }

    public Component getComponent() {
		return component;
    }

    public boolean isFiltered() {
		return filtered;
    }

    @Nullable2
    public Application getCore() {
		return core;
    }

    private static final String fallbackKey;
    private static final String[] stringTable;
    static {
        String[] local = new String[37];
        int count = 0;
        // Two encoded tables of length-prefixed segments, each XOR-decoded with its own key
        String[] tables = {"}Lc*2\u0012+d[tqy\u000f5|F\u007f:2\u00185uG#/}\u0005 ~]#9s\u001b!u[\u001f}Lc*2\u0012+d[tqp\u0018&q]hq{\u0005*eY#=n\u00182cL\u007f\u0016}Lc*2\u0012+d[tqn\u0016+wL#(t\u0018)u\u0013}Lc*2\u0012+d[tqt\u001e!u\u0007`>l\u0017}Lc*2\u0012+d[tqp\u0018&q]hqk\u001f*|L\u0017}Lc*2\u0012+d[tqp\u0018&q]hqz\u001e7c]\u0016}Lc*2\u0012+d[tqu\u0004*|Hy:2\u0016)|\u0013}Lc*2\u0012+d[tqo\u001f*g\u0007`>l\u0015}Lc*2\u0012+d[tqn\u0016+wL#3}\u00041\u0006|Fn>h\u0012\u0008x@i:C\u0016)|\u0014}Lc*2\u0012+d[tqp\u0018&q]hq/\u0013\u0016}Lc*2\u0012+d[tqn\u0016+wL#9u\u00056d\u0003uPh\u0007#MR7u\u0013 \u0007#MR,t\u00182\u0013}Lc*2\u0012+d[tqo\u001f*g\u0007}0j\u0012}Lc*2\u0012+d[tqo\u001f*g\u0007>;\u000cbHc8y()\u007fJl+y\rw[b*l('bFz,y\u0005\u0005bHc8y\u0015}Lc*2\u0012+d[tqp\u0018&q]hql\u00183", "\u000c\u000e/x:Iby\u0001'b<Qbu@*yuSi7\u0015ds;J~ @\"y'\u0004,\"\u001d\u00154\u0005*c{[b-\u0012=89Qo8\u0014!84R`\u00164\u0005*c{[b-\u0012=89Qo8\u0014!89_\u007f-\u00084\u00014I=Wh<\u00070\u0013+z4Ji\u00164\u0005*c{[b-\u0012=8<Mc5\u00010s{Sm)\u00124\u0005*c{[b-\u0012=8=Wh<Nwr\tj\u0004\u001bz:]m-\u0005\n<\u0019!I6Rc*\u0005 \u00154\u0005*c{[b-\u0012=8<Mc5\u00010s{\rh\u00164\u0005*c{[b-\u0012=8<Mc5\u00010s{Nc/\u00134\u0005*c{[b-\u0012=8&Vc.N%z9\u00084\u00014I&Vc.\u00134\u0005*c{[b-\u0012=8=Wh<N4y#\u00134\u0005*c{[b-\u0012=8=Wh<N%z9"};
        int[] keys = {94, 23};
        for (int t = 0; t < tables.length; t++) {
            String table = tables[t];
            int tableLength = table.length();
            int segmentLength = '%';
            int pos = -1;
            while (true) {
                pos++;
                char[] chars = table.substring(pos, pos + segmentLength).toCharArray();
                int n = 0;
                boolean checked = chars.length > 1;
                while (!checked || n < chars.length) {
                    int mask = switch (n % 7) {
                        case 0 -> 78;
                        case 1 -> 119;
                        case 2 -> 83;
                        case 3 -> 1;
                        case 4 -> 66;
                        case 5 -> 41;
                        default -> 27;
                    };
                    chars[n] = (char) (chars[n] ^ (keys[t] ^ mask));
                    n++;
                    checked = true;
                }
                local[count++] = new String(chars).intern();
                if ((pos += segmentLength) >= tableLength)
                    break;
                segmentLength = table.charAt(pos);
            }
        }
        stringTable = local;
        fallbackKey = stringTable[9];
    }
}
