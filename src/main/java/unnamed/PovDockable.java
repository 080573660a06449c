package unnamed;

import bibliothek.gui.dock.action.DefaultDockActionSource;
import bibliothek.gui.dock.action.LocationHint;
import bibliothek.gui.dock.action.actions.SimpleButtonAction;
import bibliothek.gui.dock.action.actions.SimpleSelectableAction;
import bibliothek.util.Path;

import annotations.NonNull;
import annotations.Nullable2;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.lang.reflect.InvocationTargetException;
import java.nio.file.Paths;

import javax.swing.SwingUtilities;

import org.w3c.dom.Element;

public class PovDockable
        extends BasePanel2
        implements TargetOwner, Viewable {

    private static final String emptyTitle = "";
    private static final String emptyName = "";
    private static final String backLabel;
    private static final String forwardLabel;
    private static final String titleKey;
    private static final String nameKey;

    @Nullable2
    private PovPanel target = null;
    @Nullable2
    private SimpleSelectableAction focusAction = null;
    private boolean focused = false;
    private boolean ready = false;
    SimpleSelectableAction colorAction = null;
    private boolean colorMode = false;
    private boolean active = false;
    SimpleSelectableAction lockAction = null;
    private boolean locked = false;
    SimpleSelectableAction hideAction = null;
    private boolean visible = true;
    boolean updating = false;
    private SimpleButtonAction backButton;
    private SimpleButtonAction forwardButton;
    private FrameLoader pending;
    private String baseName;
    private static final String[] strings;

    // Decodes the string table
    static {
        String[] decoded = new String[41];
        int count = 0;
        String data = "6\u0006dkR\u0019q\u0006\u0014\nf*C\u0013\u00086\u0000|kL\u0016{#\u0004\u0004\u000ei.\t6\u0000|kD\u0018u3\u001c\u0002|O\u000bh\u0003k<M\u0002b\u0016\u000e~-\u001a\u0008\u0000*#P\u0016{#Ok3C\u001ez'\rf \u0002\u0003yf\u001cb*U\u000e6\u0000|kL\u0018r#-\u007f1V\u0018x\u000c \u0000i0Q(y(Az+E\u000c%\u0000f*P(y(Az+E\u000b/\u000ce+QXu)\u0003e7\n4\nf*C\u001386\u0001m\t6\u0000|kV\u001eb*\n\u0019\u0015\u0007e2K\u0019qf\u001bb \u0002\u0011\u007f4\u001c~eD\u0005w+\n0e\u000b \u0000x2C\u0005rh\u001fd\"\u0008(\u0000n \u000c\u0007x!\u00086\u0000|kJ\u001er#\u0003fQ*\u000c6\u0000|kC\u0019x)\u001bk1G\u0006\u0008\u0000n \u0018W\u000b6\u0000|kD\u0018d1\u000ex!\u000c'\u0001d*V\u0016b#Az+E\u00086\u0000|kN\u0018u-\t%\u0000f*PYf(\u0008\u0008$\u000ei.\u000c\u0007x!&\u0013\u0001a+M\u0000xf\u0019c UW{)\u000bo~\u0002\u0003~#On D\u0016c*\u001b*,QWc5\nn\t/\u000ce+QXf)\u0019\n.\u0006n!G\u001986\u0001m\u00036\u0000|&\u0008\u0000*3K\u0012af\u001beeV\u0016}#O~-GWf#\u0001n,L\u00106 \u001dk(GWp4\u0000g\u0003fB*\t \u0000i0QYf(\u0008\u0007\u0000\u0000x2C\u0005r\u0003f@*\t3\u0001z,LYf(\u0008\u0003fB*\u00086\u0000|k@\u0016u-\u000b0\u0006y,@\u001bsh\u001fd\"\r6\u0000|kA\u0018z)\u001dG*F\u0012";
        int dataLength = "6\u0006dkR\u0019q\u0006\u0014\nf*C\u0013\u00086\u0000|kL\u0016{#\u0004\u0004\u000ei.\t6\u0000|kD\u0018u3\u001c\u0002|O\u000bh\u0003k<M\u0002b\u0016\u000e~-\u001a\u0008\u0000*#P\u0016{#Ok3C\u001ez'\rf \u0002\u0003yf\u001cb*U\u000e6\u0000|kL\u0018r#-\u007f1V\u0018x\u000c \u0000i0Q(y(Az+E\u000c%\u0000f*P(y(Az+E\u000b/\u000ce+QXu)\u0003e7\n4\nf*C\u001386\u0001m\t6\u0000|kV\u001eb*\n\u0019\u0015\u0007e2K\u0019qf\u001bb \u0002\u0011\u007f4\u001c~eD\u0005w+\n0e\u000b \u0000x2C\u0005rh\u001fd\"\u0008(\u0000n \u000c\u0007x!\u00086\u0000|kJ\u001er#\u0003fQ*\u000c6\u0000|kC\u0019x)\u001bk1G\u0006\u0008\u0000n \u0018W\u000b6\u0000|kD\u0018d1\u000ex!\u000c'\u0001d*V\u0016b#Az+E\u00086\u0000|kN\u0018u-\t%\u0000f*PYf(\u0008\u0008$\u000ei.\u000c\u0007x!&\u0013\u0001a+M\u0000xf\u0019c UW{)\u000bo~\u0002\u0003~#On D\u0016c*\u001b*,QWc5\nn\t/\u000ce+QXf)\u0019\n.\u0006n!G\u001986\u0001m\u00036\u0000|&\u0008\u0000*3K\u0012af\u001beeV\u0016}#O~-GWf#\u0001n,L\u00106 \u001dk(GWp4\u0000g\u0003fB*\t \u0000i0QYf(\u0008\u0007\u0000\u0000x2C\u0005r\u0003f@*\t3\u0001z,LYf(\u0008\u0003fB*\u00086\u0000|k@\u0016u-\u000b0\u0006y,@\u001bsh\u001fd\"\r6\u0000|kA\u0018z)\u001dG*F\u0012".length();
        int chunkLength = 7;
        int key = 11;
        boolean lastBlock = false;
        int pos = -1;
        while (true) {
            pos++;
            char[] chars = data.substring(pos, pos + chunkLength).toCharArray();
            int index = 0;
            do {
                int mask;
                switch (index % 7) {
                    case 0:
                        mask = 77;
                        break;
                    case 1:
                        mask = 100;
                        break;
                    case 2:
                        mask = 1;
                        break;
                    case 3:
                        mask = 78;
                        break;
                    case 4:
                        mask = 41;
                        break;
                    case 5:
                        mask = 124;
                        break;
                    default:
                        mask = 29;
                        break;
                }
                chars[index] = (char) (chars[index] ^ (key ^ mask));
                index++;
            } while (index < chars.length);
            decoded[count++] = new String(chars).intern();
            if ((pos += chunkLength) < dataLength) {
                chunkLength = data.charAt(pos);
                continue;
            }
            if (lastBlock) {
                break;
            }
            data = "RD4pYX%x\u0014?q\u001dIc3\u001a";
            dataLength = "RD4pYX%x\u0014?q\u001dIc3\u001a".length();
            chunkLength = 16;
            key = 80;
            lastBlock = true;
            pos = -1;
        }
        strings = decoded;
        backLabel = strings[37];
        forwardLabel = strings[21];
        nameKey = strings[2];
        titleKey = strings[13];
    }

    @Override
    @Nullable2
    public PovPanel getTarget() {
        return target;
    }

    protected boolean hasTarget() {
        return getTarget() != null;
    }

    public PovPanel getTargetView() {
        return getTarget();
    }

    public boolean isReady() {
        return ready;
    }

    public boolean isColorMode() {
        return colorMode;
    }

    public boolean isActive() {
        return active;
    }

    public PovDockable(@NonNull Application app, int index, final String name) {
        super(app, new Path(strings[29] + index));
        baseName = name;
        this.setLayout(new BorderLayout());
        initComponents();

        DefaultDockActionSource actions = createActionSource();
        addActions(actions);
        this.setActionOffers(actions);
        setTarget(new PovPanel(getBaseDock().getSettings()));
    }

    private void addActions(final DefaultDockActionSource actions) {
        if (Feature.TOUCH_SCREEN.isEnabled())
            return;
        addColorAction(actions);
        addFocusAction(actions);
        addReloadButton(actions);
        addNodeButton(actions);
        addWindowButton(actions);
        addNavButtons(actions);
    }

    @Override
    protected final DefaultDockActionSource createActionSource() {
        return new DefaultDockActionSource(
                new LocationHint(LocationHint.ACTION_GUARD, LocationHint.LEFT));
    }

    public void takePending() {
        if (!hasTarget()) {
            Log.LOGGER.error(strings[30]);
        } else {
            pending = getTarget().getFrameLoader();
            getTarget().setFrameLoader(null);
        }
        runOnEdt();
    }

    public void setTarget(@Nullable2 PovPanel target) {

        if (hasTarget()) {
            getTarget().removeStateListener(this);
        }

        if (target != null) {
            target.addStateListener(this);
            this.add(target);
        }

        this.target = target;
        updateTitle();
        refreshView();
    }

    public void updateTitle() {
        if (!hasTarget()) {
            setTitleText(emptyTitle);
            return;
        }

        FrameLoader n = getTarget().getFrameLoader();

        if (n == null) {
            setTitleText("" + getTarget().getDisplayName() + strings[36] + emptyName);
            return;
        }

        PageNode ref = n.getPageNode();
        String title = ref.getName() + strings[34] + n.getTitle();

        if (AppContext.hasMultipleSites()) {
            title = AppContext.getProject(n).getName()
                    + strings[5] + title;
        }

        title = getTarget().getDisplayName()
                + strings[36]
                + title;
        
        Object tempName = n.getProperty(PropertyKey.TEMPORARY_NAME);
        if(tempName != null)
            title += strings[31] + tempName + "";

        String share = getTarget().isShared() ? "": "";

        setTitleText(title + " " + share);
    }

    private void stepBack() {
        if (hasTarget()) {
            getTarget().goBack();
        }
    }

    private void stepForward() {
        if (hasTarget()) {
            getTarget().goForward();
        }
    }

    /**
     * Sets the state variables according to the
     * component state.
     */
    public void updateState() {

        PovPanel pov = getTarget();

        // Exit if the target is not initialized
        if( pov == null )
            return;

        // Exit if there is no frame linked
        FrameLoader frameLoader = pov.getFrameLoader();
        if( frameLoader == null )
            return;

        ViewMode3 viewMode = pov.getViewMode();
        boolean editing = pov.isEditing();

        // Set active variable
        active = frameLoader.supportsMode(ViewMode3.DEFAULT)
                 && !editing;

        // Set colorMode variable
        colorMode = isActive()
                && pov.getViewMode().getDisplayMode() == DisplayMode.COLOR;
        if( colorAction != null )
            colorAction.setEnabled(isActive());

        // Set visible variable
        if( hideAction != null ){
            visible = !pov.isHidden();
        }

        locked = pov.isLocked();

        // Set ready variable
        ready = frameLoader.canDisplay(viewMode.withFocus(true))
                && !editing;

        // Set focused variable
        focused = isReady()
                && pov.getViewMode().isFocused();
        if( focusAction != null )
            focusAction.setEnabled(isReady());
    }

    public void refreshView() {
        updating = true;
        try {
            if (!Feature.TOUCH_SCREEN.isEnabled()) {
                updateState();
                syncActions();
            }
            updateTitle();
        } catch (Exception e) {
            Log.LOGGER.error(e.getStackTrace());
        }
        updating = false;
    }

    private void syncActions() {
        if (focusAction != null) {
            focusAction.setSelected(focused);
        }
        if (colorAction != null) {
            colorAction.setSelected(colorMode);
        }
        if (hideAction != null) {
            hideAction.setSelected(!visible);
        }
        if (lockAction != null) {
            lockAction.setSelected(locked);
        }
    }

    private void addNavButtons(final DefaultDockActionSource actions) {
        forwardButton = ActionFactory.createButton(actions, strings[33], strings[15], 18, (ActionEvent e) -> {
            stepForward();
        });
        backButton = ActionFactory.createButton(actions, strings[3], strings[25], 18, (ActionEvent e) -> {
            stepBack();
        });
    }

    private void addReloadButton(final DefaultDockActionSource actions) {
        ActionFactory.createButton(actions, strings[1], strings[12], 18, (ActionEvent e) -> {
            getTarget().reload();
        });
    }

    private void addNodeButton(final DefaultDockActionSource actions) {
        ActionFactory.createButton(
                actions, getBaseDock().getSettings().getSettings()
                .getString(strings[8], strings[40]),
                strings[16], 18, (ActionEvent e) -> {
                    openNode();
                });
    }

    private void openNode() {
        final PovPanel pov = getTarget();
        final FrameLoader n = pov != null ? pov.getFrameLoader() : null;

        if (n != null) {
            getBaseDock().openFrame(n, true, true);
        }
    }

    private void addFocusAction(final DefaultDockActionSource source) {
        focusAction = new SimpleSelectableAction.Check();
        focusAction.setText(
                Strings2.localize(strings[4]));
        focusAction.setIcon(IconLoader.loadIconFromParts(
                strings[27], strings[32], 18));
        focusAction.setSelectedIcon(IconLoader.loadIconFromParts(
                strings[27], strings[9], 18));
        updating = true;
        focusAction.setSelected(false);
        updating = false;
        focusAction.addSelectableListener((action, keys) -> {
            if (!updating) {
                setFocused(focusAction.isSelected());
            }
        });
        source.add(focusAction);
    }

    public void setFocused(boolean value) {
        if (value && !isReady()) {
            return;
        }

        if (getTarget().isEditing()) {
            refreshView();
            return;
        }

        focused = value;
        ViewMode3 mode = getTarget().getViewMode();

        // Switch the edit mode
        if (focused != mode.isFocused()) {
            mode = mode.toggleFocus();
        }

        refreshView();
        getTarget().setViewMode(mode);
    }

    public void toggleFocus() {
        setFocused(!focused);
    }

    private void addColorAction(final DefaultDockActionSource actions) {
        colorAction = new SimpleSelectableAction.Check();
        colorAction.setText(
                Strings2.localize(strings[39]));
        colorAction.setIcon(IconLoader.loadIconFromParts(
                strings[11], strings[24], 18));
        colorAction.setSelectedIcon(IconLoader.loadIconFromParts(
                strings[27], strings[10], 18));
        colorAction.addSelectableListener((da, set) -> {
            if (!updating) {
                setColorMode(colorAction.isSelected());
            }
        });
        actions.add(colorAction);
    }

    public void setColorMode(boolean v) {
        if (getTarget().isEditing()) {
            refreshView();
            return;
        }

        colorMode = v;
        ViewMode3 mode = getTarget().getViewMode();

        if (mode == null) {
            Log.LOGGER.error(strings[26]);
            mode = ViewMode3.DEFAULT;
        }

        ViewMode3 newMode = null;
        newMode = mode.toggleColor();

        refreshView();

        if (newMode != null) {
            getTarget().setViewMode(newMode);
        }
    }

    public void toggleColorMode() {
        setColorMode(colorMode);
    }

    private void addLockAction(final DefaultDockActionSource source) {
        lockAction = new SimpleSelectableAction.Check();
        lockAction.setText(
                Strings2.localize(strings[23]));
        lockAction.setIcon(IconLoader.loadIconFromParts(
                strings[27], strings[35], 18));
        lockAction.setSelectedIcon(IconLoader.loadIconFromParts(
                strings[27], strings[0], 18));
        lockAction.addSelectableListener((action, set) -> {
            if (!updating) {
                setLocked(lockAction.isSelected());
            }
        });
        source.add(lockAction);
    }

    public void setLocked(boolean value) {
        getTarget().setLocked(value);
        refreshView();
    }

    public void toggleLocked() {
        setLocked(!locked);
    }

    private void addHideAction(final DefaultDockActionSource source) {
        hideAction = new SimpleSelectableAction.Check();
        hideAction.setText(
                Strings2.localize(strings[17]));
        hideAction.setIcon(IconLoader.loadIconFromParts(
                strings[27], strings[38], 18));
        hideAction.setSelectedIcon(IconLoader.loadIconFromParts(
                strings[27], strings[28], 18));
        hideAction.addSelectableListener((action, keys) -> {
            if (!updating) {
                setHidden(!hideAction.isSelected());
            }
        });
        source.add(hideAction);
    }

    private void addWindowButton(final DefaultDockActionSource actions) {
        SimpleButtonAction action = new SimpleButtonAction();
        action.setText(
                Strings2.localize(strings[19]));
        action.setIcon(IconLoader.loadIconFromParts(
                strings[27], strings[22], 18));
        action.addActionListener((ActionEvent e) -> {
            new AnnotationDialog(
                    getBaseDock().getMainFrame(),
                    getTarget(), getBaseDock()).setVisible(true);

        });
        actions.add(action);
    }

    public void setHidden(boolean value) {
        visible = value;
        getTarget().setHidden(!visible);
        refreshView();
    }

    public void toggleHidden() {
        setHidden(!visible);
    }

    @Override
    public synchronized void hideView() {
        super.hideView();
        if (hasTarget() && getTarget().isOpen()) {
            getTarget().setOpen(false);
            getTarget().releaseView();
        }
    }

    @Override
    public void showView() {
        activate(true);
    }

    public synchronized boolean activate(boolean showPending) {

        FrameLoader currentNode = pending;

        // Retrieve the first available nodeframe and return if none found
        if (currentNode == null && showPending) {
            currentNode = AppContext.getFrameRegistry().findFirst(true);

            if (currentNode == null) {
                Log.LOGGER.error(strings[7]);
                return false;
            }
            Log.LOGGER.warn(strings[14] + currentNode.getTitle());

        }

        // Update target
        super.showView();
        getTarget().setOpen(true);

        // Propagate focus on the FrameViewer
        getDockable().getDockParent().setFrontDockable(getDockable());

        // Propagate changes to active FrameViewer
        getBaseDock().fireAction(ApplyAction.SHOW_POV_WINDOW, this);

        // Update target
        if (showPending) {
            getTarget().setFrameLoader(currentNode);
        }

        return true;
    }

    @Override
    public void onStateChanged(StateEvent e) {

        String backText = Strings2.localize(backLabel);
        String forwardText = Strings2.localize(forwardLabel);

        switch (e.getType()) {
            case EVT_TYPE_IMAGE_OK:
            case EVT_TYPE_FINISHED:
                break;
            case EVT_TYPE_HISTORY_CHANGE:
                // No navigation buttons on the touch screen (see addActions)
                if (forwardButton == null)
                    return;
                // Forward
                String[] hist;
                hist = getTarget().getForwardHistory();

                if (hist.length == 0) {
                    forwardButton.setEnabled(false);
                    forwardButton.setText(forwardText);
                    forwardButton.setTooltip(null);
                } else {
                    forwardButton.setEnabled(true);
                    forwardButton.setText(forwardText + strings[18] + hist[0]);
                    forwardButton.setTooltip(forwardText + strings[36] + hist[0]);
                }

                // Back
                hist = getTarget().getBackHistory();

                if (hist.length == 0) {
                    backButton.setEnabled(false);
                    backButton.setText(backText);
                    backButton.setTooltip(null);
                } else {
                    backButton.setEnabled(true);
                    backButton.setText(backText + strings[36] + hist[0]);
                    backButton.setTooltip(backText + strings[36] + hist[0]);
                }
                return;
            default:
                return;
        }

        refreshView();
    }

    public boolean loadState(Element e, Task task) {

        PovPanel target = this.getTarget();
        if (target == null) {
            return false;
        }

        target.loadState(e, task);

        updateTitle();
        refreshView();

        if (target.isOpen()) {
            activate(false);
        } else {
            runOnEdt();
        }

        return true;
    }

    private void runOnEdt() {
        try {
            if (SwingUtilities.isEventDispatchThread()) {
                hideView();
            } else {
                SwingUtilities.invokeAndWait(() -> {
                    hideView();
                });
            }
        } catch (InvocationTargetException ex) {
            Log.LOGGER.error(ex.toString());
        } catch (InterruptedException ex) {
            Log.LOGGER.error(ex.toString());
            Thread.currentThread().interrupt(); // Restore interrupted state...
        }
    }

    public String getNodeLabel() {
        PovPanel target = getTarget();

        if (target != null && target.getFrameLoader() != null) {
            return strings[20] + target.getFrameLoader().getTitle() + "";
        }

        return "";
    }

    @Override
    protected java.nio.file.Path getStoragePath() {
        Object value = getBaseDock().getSettings().getSettings().getValue(getBaseName() + strings[6]);

        if (value == null) {
            return null;
        }

        return Paths.get(value.toString());
    }

    private String getBaseName() {
        return baseName;
    }

    @Override
    public Component getContent() {
        return getTargetView();
    }
}
