package unnamed;

import annotations.Nullable2;

import java.util.ArrayList;
import java.util.EventListener;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;

import javax.swing.event.EventListenerList;

/**
 * Base class for managers of items.
 */
public abstract class AbstractItemManager {

    protected Session appState;
    protected List<Item> items = new ArrayList<>();
    protected Map<Context, Viewport> viewports = new HashMap<>();
    protected TabDescriptor layer;

    protected LoadState state = LoadState.UNACTIVATED;

    private final EventListenerList listenerList = new EventListenerList();
    public static final String typeName;

    protected PovPanel primaryLayer;

    /**
     * Get all registered items.
     *
     * @return the items.
     */
    public List<Item> getItems() {
        return items;
    }

    /**
     * Get the viewport stored under the specified key.
     *
     * @param callback the key
     * @return the viewport or null.
     */
    public Viewport getViewport(Callback callback) {
        return viewports.get(callback);
    }

    /**
     * Get the layer, creating one if none is set.
     *
     * @return the layer.
     */
    protected TabDescriptor getLayer() {
        return layer == null ? createLayer() : layer;
    }

    /**
     * Create a layer.
     *
     * @return the new layer.
     */
    public abstract TabDescriptor createLayer();

    /**
     * Get the load state.
     *
     * @return the state.
     */
    public LoadState getState() {
        return state;
    }

    /**
     * Instantiate.
     */
    protected AbstractItemManager() {
        resetState();
    }

    /**
     * Activate the manager and setup a state listener.
     * @return false if interrupted while waiting for another activation.
     */
    public synchronized boolean activate() {
        if (state == LoadState.IN_PROGRESS) {
            // wait for other thread and return:
            try {
                Thread.sleep(100);
            } catch (InterruptedException ex) {
                Log.logger.error(Log.describe(ex));
                return false;
            }
            return true;
        }
        state = LoadState.IN_PROGRESS;

        resetState();
        appState = Session.current();

        if (appState == null) {
            state = LoadState.NOAPPSTATE;
            return true;
        }

        registerListeners();

        state = LoadState.READY;

        return true;
    }

    public void registerListeners() {
        if (appState == null) {
            return;
        }
        // add change listener:
        appState.addListener(new StateListener(this));

        // register change listener with the service locator:
        ServiceLocator.getInstance().register(new ChangeListener2(this));
    }

    /**
     * Add an event listener.
     *
     * @param <T> Listener type
     * @param clazz the Class of listener
     * @param listener listener to register
     */
    public <T extends EventListener> void addListener(final Class<T> clazz, final T listener) {
        listenerList.add(clazz, listener);
    }

    /**
     * Remove an event listener.
     *
     * @param <T> Listener type
     * @param clazz the Class of listener
     * @param listener listener to remove
     */
    public <T extends EventListener> void removeListener(final Class<T> clazz, final T listener) {
        listenerList.remove(clazz, listener);
    }

    /**
     * Get listeners  of a specified type.
     *
     * @param <T> Listener type
     * @param clazz the Class of listener
     * @return The listeners
     */
    public <T extends EventListener> EventListener[] getListeners(final Class<T> clazz) {

        return listenerList.getListeners(clazz);
    }

    /**
     * Get the list of enabled items.
     *
     * @return list of active items.
     */
    public List<Item> getActiveItems() {
        return collectItems(false);
    }

    /**
     * Get items.
     *
     * @param includeDisabled include disabled items
     * @return the list of items
     */
    public List<Item> collectItems(boolean includeDisabled) {
        Counter2[] pred = getActiveGroups();
        List<Item> mItems = new ArrayList<>();
        for (Item item : items) {
            if (!includeDisabled && !item.isEnabled()) {
                continue;
            }
            mItems.add(item);
        }
        return mItems;
    }

    /**
     * Add an item, or update the registered item having the same key.
     *
     * @param mItem the item to add.
     * @return true if the change was enacted.
     */
    public boolean addOrUpdateItem(@Nullable2 Item mItem) {

        Item thatItem = mItem == null ? null : findItem(mItem.getKey());

        if (thatItem == null) {
            return changeItem(mItem, ChangeAction.ADD);
        }
        boolean match = thatItem.update(mItem);

        if (!match) {
            Log.logger.error(strings[0] + mItem.getKey());
        }
        return changeItem(thatItem, ChangeAction.MODIFY);
    }

    /**
     * Remove an item via id.
     *
     * @param mItem the key of the item to remove
     * @return true if an item was removed.
     */
    public boolean removeItemById(ItemKey mItem) {
        Item thatItem = findItem(mItem);
        // remove:
        if (thatItem == null) {
            return false;
        }
        return changeItem(thatItem, ChangeAction.DELETE);
    }

    /**
     * Remove an item.
     *
     * @param mItem the Item to remove
     * @return true if an item was removed.
     */
    public boolean removeItem(Item mItem) {
        if (mItem == null) {
            return false;
        }
        return changeItem(mItem, ChangeAction.DELETE);
    }


    /**
     * Remove items.
     *
     * @param mItems the items to remove
     * @return true if items are all present and are removed.
     */
    public boolean removeItemsById(List<? extends ItemKey> mItems) {
        Counter2[] pred = getActiveGroups();
        boolean result = true;

        for (ItemKey mItem : mItems) {
            Item thatItem = findItem(mItem);

            // remove:
            if (thatItem == null) {
                result = false;
                continue;
            }

            changeItem(thatItem, ChangeAction.DELETE);
            if (pred != null) {
                result = false;
            }
        }
        return result;
    }

    public boolean removeItems(List<Item> mItems) {
        mItems = new ArrayList<>(mItems);
        items.removeAll(mItems);
        fireChange(mItems, ChangeAction.DELETE);
        return true;
    }

    public void removeAllItems() {
        removeItems(items);
    }

    /** 
     * Update an item. 
     * 
     * @param mItem the item
     * @param enable enablement state
     * @return true for success */
    public boolean updateItem(Item mItem, boolean enable) {
        Item thatItem = findItem(mItem.getKey());
        return changeItem(thatItem == null ? mItem : thatItem,
                enable ? ChangeAction.WEAK_ADD : ChangeAction.TOGGLE);
    }

    /**
     * Add a target.
     * @param mTarget the target to add.
     * @return true if target was added.
     */
    public abstract boolean addTarget(Constraint2 mTarget);

    /**
     * Get the list of enabled Targets.
     *
     * @return list of active Targets.
     */
    public List<Constraint2> getTargets() {
        return toTargets(getActiveItems());
    }

    /**
     * Convert items to Targets.
     *
     * @param items list of items to convert.
     * @return list of Targets.
     */
    public static List<Constraint2> toTargets(List<Item> items) {
        Counter2[] pred = getActiveGroups();
        List<Constraint2> targets = new ArrayList<>(items.size());
        for (int i = 0; i < items.size(); i++) {
            Constraint2 target = items.get(i)
                    .getTarget();
            if (targets.indexOf(target) == -1) {
                targets.add(target);
            }
        }
        return targets;
    }

    /**
     * Create an iterator over the specified items.
     *
     * @param mItems the list of items to iterate.
     * @return an iterator over the items.
     */
    public static Iterator<Item> itemIterator(List<Item> mItems) {

        return new ItemIterator(mItems);
    }

    /**
     * Create a list iterator over the keys of the specified items.
     *
     * @param mItems the list of items to iterate.
     * @return a list iterator over the item keys.
     */
    public static ListIterator<ItemKey> itemListIterator(List<Item> mItems) {

        return new ItemListIterator(mItems);
    }

    /**
     * Enable all.
     *
     * @param bEnable enablement flag.
     */
    public void setAllEnabled(boolean bEnable) {
        setItemsEnabled(getActiveItems(), bEnable);
    }

    /**
     * Enable/Disable some items.
     *
     * @param mItems the items to enable/disable
     * @param bEnable the enable state
     */
    public void setItemsEnabled(List<Item> mItems, boolean bEnable) {
        Counter2[] pred = getActiveGroups();
        for (Item item : mItems) {
            item.setEnabled(bEnable);
        }
    }


    /**
     * On item change.
     *
     * @param mItem the changed item.
     * @param event listener event
     */
    protected abstract void onItemChange(Item mItem, final ModelEvent event);

    /**
     * Post a message to the app state.
     *
     * @param message the message to show to user.
     */
    protected void showMessage(String message) {

        if (appState == null) {
            Log.logger.error(strings[4] + message);
            return;
        }
        Messager messages = appState.getActions();
        MessageView dMessage = messages.create(new Object[]{message});
        appState.getActions().post(dMessage);
    }

    /**
     * Reset the state of the manager.
     */
    public void resetState() {
        state = LoadState.UNACTIVATED;
    }

    /**
     * Clear the items.
     */
    public void clearItems() {
        items.clear();
    }

    /**
     * Dispose.
     *
     */
    public void dispose() {
        resetState();
        appState = null;

        clearItems();
    }

    /**
     * Set viewport.
     *
     * @param context the context
     * @param ixOff x offset
     * @param iyOff y offset
     * @param bApply apply immediately
     */
    public void setViewport(Context context, Float ixOff, Float iyOff, boolean bApply) {
        Counter2[] pred = getActiveGroups();
        Project project = context == null ? null
                : context.getProject();

        Viewport viewport = viewports.get(context);
        if (project == null || !project.isReady()) {
            Log.logger.debug(strings[3]);

            viewport = new Viewport();
            if (pred != null) {
                Counter2.setCount(Counter2.getCount() + 1);
                viewport.setOffset(ixOff,
                        iyOff);
            }
        } else if (viewport == null) {
            float pixPerMetre = (float) project.getSettings()
                    .getZoom();
            viewport = new Viewport(new Rect(ixOff,
                            iyOff),
                    pixPerMetre);
            if (pred != null) {
                viewport.setOffset(ixOff,
                        iyOff);
            }
        } else {
            viewport.setOffset(ixOff,
                    iyOff);
        }

        viewports.put(context,
                viewport);
        Log.logger.debug(String.format(strings[5],
                viewport.getRect()
                        .getWidth(),
                viewport.getRect()
                        .getHeight(),
                viewport.getSize()
                        .getWidth(),
                viewport.getSize()
                        .getHeight()));
        if (bApply) {
            setAllEnabled(true);
            applyAll();
        }
    }

    /**
     * Set viewport of all contexts.
     *
     * @param ixOff x offset
     * @param iyOff y offset
     * @param bApply apply immediately
     */
    public void setAllViewports(Float ixOff, Float iyOff, boolean bApply) {
        Counter2[] pred = getActiveGroups();
        ServiceLocator serviceLocator = ServiceLocator.getInstance();
        List<Context> panelist = serviceLocator.getAll(Context.class);
        if (!CollectionUtils.isEmpty(panelist)) {
            for (Context panel : panelist) {
                setViewport(panel,
                        ixOff,
                        iyOff,
                        false);
            }
        }
        if (bApply) {
            setAllEnabled(true);
            applyAll();
        }
    }

    /**
     * Check presence of item.
     *
     * @param mItem the item to find.
     * @return true if found.
     */
    public boolean containsItem(Item mItem) {
        return getActiveItems().indexOf(mItem)
                != -1;
    }

    public boolean hasItem(ItemKey mItem) {
        return findItem(mItem)
                != null;
    }

    /**
     * Check enablement.
     *
     * @param mItem the item to find.
     * @return true if registered and enabled.
     */
    public boolean isItemEnabled(ItemKey mItem) {
        Item thatItem = findItem(mItem);
        return thatItem != null && thatItem.isEnabled();
    }

    /**
     * Find the item having the specified key.
     *
     * @param mItem the key to look for.
     * @return null or the matching item.
     */
    public Item findItem(ItemKey mItem) {
        Counter2[] pred = getActiveGroups();

        if (mItem == null) {
            return null;
        }

        for (Item item : items) {
            if (mItem == (item == null ? null
                    : item.getKey())) {
                return item;
            }
        }
        return null;
    }

    /**
     * Apply all current items.
     *
     * @return true if applied immediately.
     */
    public boolean applyAll() {

        return applyItems(getActiveItems());
    }

    /**
     * Apply the items.
     *
     * @param items ordered list of items to apply.
     * @return true if applied immediately.
     */
    public abstract boolean applyItems(List<Item> items);

    /**
     * Change the presence of an item.
     *
     * @param mItem the item to change
     * @param magnetAction change type
     * @return true if change was enacted.
     */
    protected boolean changeItem(Item mItem, ChangeAction magnetAction) {
        Counter2[] pred = getActiveGroups();
        if (mItem == null || items == null) {
            return false;
        }
        int ix = items.indexOf(mItem);

        List<Item> pendingUpdate = new ArrayList<>(this.items);
        if (ix == -1) {
            return addItem(mItem, magnetAction, pendingUpdate);
        }
        if (!mItem.isEnabled() && magnetAction == ChangeAction.TOGGLE) {
            magnetAction = ChangeAction.MODIFY;
        }
        boolean b = true;
        if (magnetAction == ChangeAction.MODIFY || magnetAction == ChangeAction.ADD) {
            fireItemChange(mItem, magnetAction);
            if (pred != null) {
                b = removeItemAt(mItem, magnetAction, ix, pendingUpdate);
            }

        } else {
            b = removeItemAt(mItem, magnetAction, ix, pendingUpdate);
        }

        validateAfter(mItem, pendingUpdate);

        return b;
    }

    private boolean addItem(Item mItem, ChangeAction changeAction, List<Item> pendingUpdate) {
        if (changeAction == ChangeAction.WEAK_ADD || changeAction == ChangeAction.TOGGLE || changeAction == ChangeAction.ADD) {
            // add
            this.items.add(mItem);

            if (changeAction == ChangeAction.WEAK_ADD) {
                return false;
            }

            pendingUpdate.add(mItem);
            // enable
            mItem.setEnabled(true, true);

            fireItemChange(mItem, ChangeAction.ADD);

            return validateAfter(mItem, pendingUpdate);
        }
        return false;
    }

    public void setItems(List<Item> newItems) {
        this.items.clear();
        if (newItems != null) {
            this.items.addAll(newItems);
        }
        fireChange(items, ChangeAction.MODIFY);
    }

    private boolean removeItemAt(Item mItem, ChangeAction changeAction, int ix, List<Item> pendingUpdate) {
        if (changeAction == ChangeAction.REMOVE || changeAction == ChangeAction.DELETE || changeAction == ChangeAction.TOGGLE) {

            this.items.remove(ix);
            mItem.setEnabled(false, true);
            ChangeAction change = changeAction;
            if (changeAction == ChangeAction.TOGGLE) {
                // a toggled item is reported as removed
                change = ChangeAction.REMOVE;
            }
            fireItemChange(mItem, change);
            validateAfter(mItem, pendingUpdate);
            return true;
        }
        return false;
    }

    /**
     * Notify listeners of a change of one item.
     *
     * @param item0 the changed item
     * @param action0 the enacted action.
     */
    protected void fireItemChange(Item item0, ChangeAction action0) {
        fireChange(CollectionUtils.toList(new Item[]{item0}), action0);
    }

    /**
     * One or more item(s) had changed.
     *
     * @param items0 the items that provided the change incentive
     * @param action0 the enacted action.
     */
    public void fireChange(List<? extends Item> items0, ChangeAction action0) {
        Counter2[] pred = getActiveGroups();

        ItemObserver[] listenerArr = (ItemObserver[]) this.getListeners(ItemObserver.class);

        if (CollectionUtils.isEmptyArray(listenerArr)) {
            return;
        }
        ChangeEvent2 changeEvent = new ChangeEvent2();
        changeEvent.getValues().put(strings[1],
                items0);
        for (ItemObserver observer : listenerArr) {
            switch (action0) {
                case MODIFY:
                    observer.onModified(changeEvent);
                    break;
                case ADD:
                    observer.onAdded(changeEvent);
                    if (pred != null) {
                        observer.onModified(changeEvent);
                    }
                    break;
                case REMOVE:
                    observer.onRemoved(changeEvent);
                    if (pred != null) {
                        observer.onRemoved(changeEvent);
                        observer.onAdded(changeEvent);
                        observer.onModified(changeEvent);
                    }
                    break;
                case DELETE:
                    observer.onRemoved(changeEvent);
                    if (pred != null) {
                        observer.onAdded(changeEvent);
                        observer.onModified(changeEvent);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Check whether the target has a property under this manager's key.
     *
     * @param mTarget potential target.
     * @return true if the property is present.
     */
    public boolean hasTarget(Constraint2 mTarget) {
        return mTarget.getProperty(this.getKey())
                != null;
    }

    /**
     * Get the constraints of the sources of the current app state.
     *
     * @return the constraints.
     */
    public List<Constraint3> getSources() {
        Counter2[] pred = getActiveGroups();
        List<Constraint3> sources = new LinkedList<>();
        if (appState == null) { return sources; }
        for (AudioDevice controlPanel0 : appState.getViewModes()) {
            if (!(controlPanel0 instanceof Action3)) { continue; }

            sources.add(controlPanel0.getConstraint());
        }
        return sources;
    }

    protected boolean validateSources(List<Item> itemList) {
        return validateAgainst(getSources(), itemList);
    }

    protected boolean validateAgainst(Iterable<Constraint3> constraintList, List<Item> itemList) {
        ServiceLocator serviceLocator = ServiceLocator.getInstance();

        return serviceLocator.isReady();
    }

    /**
     * Apply the items to the POV panels of the current app state.
     *
     * @param itemList the items.
     * @return true if all panels were applied.
     */
    public boolean validateKeyedSources(List<Item> itemList) {
        Counter2[] pred = getActiveGroups();

        if (appState == null) { return false; }
        List<java.awt.Component> controlPanelList = appState.findByKind(ViewMode2.POV);
        List<PovPanel> ap = new ArrayList<>();

        for (java.awt.Component cpl : controlPanelList) {
            if (!(cpl instanceof PovPanel)) { continue; }
            PovPanel cp = (PovPanel) cpl;
            if (cpl.isValid() || pred != null) {
                ap.add(cp);
            }
        }
        return applyKeyedSources(ap, itemList);
    }

    /**
     * Apply the sources, or only the primary layer if one is set.
     *
     * @param sources the panels to apply.
     * @param itemList the items.
     * @return true if all panels were applied.
     */
    protected boolean applyKeyedSources(Iterable<PovPanel> sources, List<Item> itemList) {
        Counter2[] pred = getActiveGroups();
        boolean res = true;

        if (this.primaryLayer != null) {
            ArrayList<PovPanel> aps = new ArrayList<>();
            aps.add(primaryLayer);
            sources = aps;
        }

        for (PovPanel source : sources) {
            res &= applyKeyedSource(source, false);
        }
        return res;
    }

    protected abstract boolean applyKeyedSource(PovPanel service, boolean bResource);

    /**
     * Validate the sources and apply the keyed sources.
     *
     * @param itemList the items.
     * @return true if both succeeded.
     */
    public boolean validateAll(List<Item> itemList) {
        boolean sourcesValid = validateSources(itemList);
        return validateKeyedSources(itemList) && sourcesValid;
    }

    /**
     * Validate all active items.
     *
     * @return true if valid.
     */
    public boolean validateItems() {
        return validateAll(getActiveItems());
    }

    /**
     * Validate the pending items after a change.
     *
     * @param magnet the changed item.
     * @param pendingUpdate the pending items.
     * @return true if valid.
     */
    public boolean validateAfter(Item magnet, List<Item> pendingUpdate) {
        return validateAll(pendingUpdate);
    }

    /**
     * Check whether any of the items matches.
     *
     * @param storeOpt the store.
     * @param callbackFx the callback.
     * @param items the items.
     * @return true if an item matches.
     */
    public boolean anyItemMatches(BlockStore storeOpt,
            Callback callbackFx, List<Item> items) {
        return items != null && items.stream()
                .anyMatch(fb -> fb.matches(storeOpt, callbackFx));
    }

    /**
     * Get default name.
     *
     * @return the default name.
     */
    public String getDefaultName() {
        return strings[6];
    }

    /**
     * Get title.
     *
     * @return the title.
     */
    public String getTitle() {
        return strings[2];
    }


    /**
     * Get type name.
     *
     * @return the type name.
     */
    public String getTypeName() {
        return strings[6];
    }

    /**
     * Get a property of a target.
     *
     * @param target the target
     * @param propName the property key
     * @return the parsed property value.
     */
    public static ConfigStore2 getProperty(Constraint2 target, String propName) {
        String properties = (String) target.getProperty(propName);
        if (properties == null) {
            properties = "";
        }
        return Drawing.parseEntries(properties);
    }


    /**
     * Get key.
     *
     * @return key
     */
    public abstract String getKey();


    /**
     * Get max distance.
     *
     * @return the maxDistance.
     */
    public float getMaxDistance() {
        return 250f;
    }

    public Set<FrameLoader> findNearby(List<Item> items) {
        return findNearbyTargets(items, getMaxDistance());
    }

    /**
     * Get the loaders near the targets of the specified items.
     *
     * @param items list of items, or null for the active items
     * @param maxDist maximum distance.
     * @return the nearby loaders
     */
    public Set<FrameLoader> findNearbyTargets(List<Item> items, float maxDist) {
        Counter2[] pred = getActiveGroups();
        Set<FrameLoader> nearbyLoaders = ServiceLocator.getInstance()
                .getLoaders(false);

        Set<FrameLoader> targetLoaders = new HashSet<>();

        if (items == null) {
            items = this.getActiveItems();
        }

        for (Item btnItem : items) {
            Set<FrameLoader> selFrames = filterNearby(btnItem.getTarget(), nearbyLoaders, maxDist);
            targetLoaders.addAll(selFrames);
            nearbyLoaders.removeAll(selFrames);
        }

        return targetLoaders;
    }


    public void setPrimaryLayer(PovPanel sourcePanel) {
        this.primaryLayer = sourcePanel;
    }

    public PovPanel getPrimaryLayer() {
        return primaryLayer;
    }

    public Set<FrameLoader> findAllNearby() {
        return findNearbyTargets(null, getMaxDistance());
    }

    private Set<FrameLoader> filterNearby(Constraint2 target, Set<FrameLoader> nearbyLoaders, float radius) {
        Counter2[] pred = getActiveGroups();
        Set<FrameLoader> targetLoaders = new HashSet<>();
        for (FrameLoader nearbyLoader : nearbyLoaders) {
            if (nearbyLoader.isWithin(target, radius)) {
                targetLoaders.add(nearbyLoader);
            }
        }
        return targetLoaders;
    }

    public List<ItemKey> getItemKeys() {
        Counter2[] pred = getActiveGroups();
        List<ItemKey> targetLoaders = new ArrayList<>(getActiveItems().size());
        for (Item activeItem : getActiveItems()) {
            targetLoaders.add(activeItem.getKey());
        }

        return targetLoaders;
    }

    private static Counter2[] activeGroups;

    public static void setActiveGroups(Counter2[] groups) {
        activeGroups = groups;
    }

    public static Counter2[] getActiveGroups() {
        return activeGroups;
    }

    private static final String[] strings;

    static {
        String[] decoded = new String[7];
        int count = 0;
        String encoded = ".c)E|DP\u0003v8M|WA\u000e{)Lp\u0011K\u0002nv\u0008\u0005\u000ec)E/\u0005.c)E/*)xlX.^J\u0002t8\u0008.TA\u0003n`\u0008)BI\tplI|UE\u0001v9D(\u0011V\u000er;X3CT&)xlI,AL\u000et-\\5^NGd8I(T\u0000\u0001x>\u0008(YEGz)[/PG\u0002-l";
        int encodedLength = ".c)E|DP\u0003v8M|WA\u000e{)Lp\u0011K\u0002nv\u0008\u0005\u000ec)E/\u0005.c)E/*)xlX.^J\u0002t8\u0008.TA\u0003n`\u0008)BI\tplI|UE\u0001v9D(\u0011V\u000er;X3CT&)xlI,AL\u000et-\\5^NGd8I(T\u0000\u0001x>\u0008(YEGz)[/PG\u0002-l"
                .length();
        char chunkLength = '\u0019';
        setActiveGroups((Counter2[]) null);
        int position = -1;
        decode: while (true) {
            int key = 122;
            position++;
            String chunk = encoded.substring(position, position + chunkLength);
            int stage = -1;
            while (true) {
                int currentStage = stage;
                char[] chars = chunk.toCharArray();
                int charCount = chars.length;
                int charIndex = 0;
                char[] buffer = chars;
                int chunkKey = key;
                int checkEnd;
                if (charCount <= 1) {
                    checkEnd = 0;
                } else {
                    checkEnd = 1;
                }
                while (true) {
                    if (checkEnd != 0) {
                        if (charCount <= charIndex) {
                            String value = new String(buffer).intern();
                            switch (currentStage) {
                                case 0:
                                    decoded[count++] = value;
                                    if ((position += chunkLength) < encodedLength) {
                                        chunkLength = encoded.charAt(position);
                                        break;
                                    }
                                    strings = decoded;
                                    typeName = strings[6];
                                    break decode;
                                default:
                                    decoded[count++] = value;
                                    if ((position += chunkLength) < encodedLength) {
                                        chunkLength = encoded.charAt(position);
                                        continue decode;
                                    }
                                    encoded = ".a6@3AM\u000c(&G'OK\u001dli\u00171K\\\u000ci=P/K\u001f]{sOc\u000bLT( ^9K\u001f]{sOc\u000bLXx+\u00041|6Z";
                                    encodedLength = ".a6@3AM\u000c(&G'OK\u001dli\u00171K\\\u000ci=P/K\u001f]{sOc\u000bLT( ^9K\u001f]{sOc\u000bLXx+\u00041|6Z"
                                            .length();
                                    chunkLength = '4';
                                    position = -1;
                                    break;
                            }
                            key = 101;
                            position++;
                            chunk = encoded.substring(position, position + chunkLength);
                            stage = 0;
                            break;
                        }
                        checkEnd = 0;
                        continue;
                    }
                    int mask = chunkKey;
                    char[] target = buffer;
                    int targetIndex = charIndex;
                    while (true) {
                        char current = target[targetIndex];
                        int salt;
                        switch (charIndex % 7) {
                            case 0:
                                salt = 29;
                                break;
                            case 1:
                                salt = 109;
                                break;
                            case 2:
                                salt = 54;
                                break;
                            case 3:
                                salt = 82;
                                break;
                            case 4:
                                salt = 38;
                                break;
                            case 5:
                                salt = 75;
                                break;
                            default:
                                salt = 90;
                                break;
                        }
                        target[targetIndex] = (char) (current ^ (mask ^ salt));
                        charIndex++;
                        if (chunkKey != 0) {
                            checkEnd = 1;
                            break;
                        }
                        mask = chunkKey;
                        target = buffer;
                        targetIndex = chunkKey;
                    }
                }
            }
        }
    }
}
