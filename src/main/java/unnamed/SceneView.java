package unnamed;

import gfx.FloatVector3;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.JOptionPane;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;

import org.jogamp.java3d.BranchGroup;
import org.jogamp.java3d.TransformGroup;

public class SceneView
    extends AudioDevice
    implements ActionListener, ViewEventListener, ValueListener2, ItemChangeListener, ModelListener2 {

    public static final String viewTitle;

    private int mode = 0x1;
    public static final int MODE_PRIMARY = 0x5;

    private int kind = 0x1;
    public static final int KIND_FIRST = 0x1;
    public static final int KIND_SECOND = 0x2;

    private int variant = 0x2;
    public static final int VARIANT_FIRST = 0x1;
    public static final int VARIANT_SECOND = 0x2;

    private int[] bounds = new int[2];
    private int width = 500;
    private int height = 500;
    private boolean showHandles = true;
    private boolean showLabels = true;
    private boolean showGrid = false;
    private boolean lockAxes = false;
    private boolean editing = false;

    public boolean isEditing() {
        return editing;
    }

    public void setEditing(boolean editing) {
        if (this.editing != editing) {
            this.editing = editing;

            updateOverlay();
            updateCamera();
        }
    }

    private MainFrame3 selectionManager;

    private TransformGroup rootGroup;
    private BranchGroup branchGroup;

    private ColorMapSurface overlay;

    // listener references
    PropertyInfoPanel listener;
    private SceneViewEventHandler sceneEventHandler;
    private MainToolBar toolBar;

    private InspectedItem selected = null;

    private static final double DEFAULT_DISTANCE = 10;
    public static final double DEFAULT_SCALE = 0.25;

    public static final String viewName;

    public boolean isSceneFlagSet() {
        return ItemRules.sceneFlag;
    }

    public boolean isShowHandles() {
        return showHandles;
    }

    public boolean isShowLabels() {
        return showLabels;
    }

    public boolean isShowGrid() {
        return showGrid;
    }

    public boolean isLockAxes() {
        return lockAxes;
    }

    public int getMode() {
        return mode;
    }

    public int getKind() {
        return kind;
    }

    public int getVariant() {
        return variant;
    }

    public void setShowHandles(boolean showHandles) {
        this.showHandles = showHandles;
    }

    public void setShowLabels(boolean showLabels) {
        this.showLabels = showLabels;
    }

    public void setShowGrid(boolean showGrid) {
        this.showGrid = showGrid;
    }

    public void setLockAxes(boolean lockAxes) {
        this.lockAxes = lockAxes;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setKind(int kind) {
        this.kind = kind;
    }

    public void setVariant(int variant) {
        this.variant = variant;
    }

    public InspectedItem getSelected() {
        return selected;
    }

    public void setListener(PropertyInfoPanel listener) {
        this.listener = listener;
    }

    public void setSceneFlag(boolean showPoints) {
        ItemRules.sceneFlag = showPoints;

        if ( selected != null ) {
            selected.update();
        }

        selectionManager.focusObject(selected);
    }

    public boolean isOverlayActive() {
        return overlay != null && overlay.isReady();
    }

    public ColorMapSurface getOverlay() {
        return overlay;
    }

    public SceneView(MainFrame3 sm, Session serviceLink,  boolean getAndAddToolbar) {
        super(serviceLink, false, true, ViewMode2.VIEW3D);

        // configure view
        setClosable(false);
        setFloatable(false);
        statusVisible = false;
        setMaximizable(false);
        setIconifiable(false);
        MainToolBar.getFlags();
        setHideable(false);
        layoutMode = ViewMode.MANUAL;
        setViewTitle(strings[9]);
        setViewName(viewName);
        defaultAction = null;

        selectionManager = sm;

        // load view configuration options
        ConfigStore2<?, ?> store = getApplication().getSettings();
        bounds = store.getTyped(strings[16], int[].class);
        width = store.getInt(strings[12], 500);
        height = store.getInt(strings[19], 500);

        getCanvasPanel().setRenderOption(Scale.ESON);
        getCanvasPanel().setHighlightEnabled(false);
        setPanEnabled(true);
        setRotateEnabled(false);
        setZoomEnabled(true);
        setSelectEnabled(false);

        enableCapability(ViewCapability.CHANGE_SCREEN_SCALE);

        // register event handling
        sceneEventHandler = new SceneViewEventHandler(this);
        Session.getEventSource().addListener(sceneEventHandler);
        initScene(getAndAddToolbar);

        // complete GUI initialization
        setBounds(bounds[0], bounds[1], width, height);
        setOrientation(ViewOrientation.BIRDS_EYE);

        if ( Counter2.getCount() == 0 ) {
            MainToolBar.setFlags(new int[4]);
        }
    }

    private void initScene(boolean getAndAddToolbar) {
        TransformGroup viewTransform = canvas.getViewRoot();
        String label = strings[11];
        rootGroup = SceneGraphFactory.createGroup(label, true);
        rootGroup.setCapability(18);
        viewTransform.addChild(rootGroup);

        branchGroup = new BranchGroup();
        branchGroup.setPickable(true);
        branchGroup.setCapability(17);
        branchGroup.setCapability(13);
        branchGroup.setCapability(14);
        rootGroup.addChild(branchGroup);
        getConstraint().setGroup(branchGroup); // the view shows its items' group: frames and planar shapes draw their frames

        overlay = new ColorMapSurface();
        branchGroup.addChild(overlay);

        canvas.setNearClip(-1000); // orthographic, the eye on the scene (on the selected plate): what lies behind it is drawn too
        canvas.setFarClip(1000);
        int[] flags = MainToolBar.getFlags();
        canvas.setBackgroundColor(ItemRules.accentColor);
        canvas.setProjection(ProjectionType.ORTHOGRAPHIC);
        canvas.getView().setScreenScale(DEFAULT_SCALE);
        getCanvasPanel().setGridVisible(false);
        getCanvasPanel().reset();
        getCanvasPanel().add(canvas.createCanvas3D()); // the scene (the items, the overlay) drawn with Java3D

        // add toolbar to display panel
        toolBar = new MainToolBar(this);
        if (getAndAddToolbar) {
            setLayout(new BorderLayout());
            JToolBar toolbar = toolBar.getToolBar();
            add(strings[17], toolbar);
            add(strings[10], getCanvasPanel());
            toolBar.refreshState();
        }
        // the plain layout is also applied when no toolbar flags are present
        if (!getAndAddToolbar || flags == null) {
            setLayout(new BorderLayout());
            add(strings[2], getCanvasPanel());
        }
        
        if ( getStatusBar() != null ) {
            getStatusBar().setVisible(false);
        }
        toolBar.refreshState();

        // register UI listeners
        canvas.addMouseListener(this);
        canvas.addMouseMotionListener(this);
        canvas.addMouseWheelListener(this);

        Axes axes = new Axes();
        gfx.Vector3 xAxis = new gfx.Vector3(1.0, 0.0, 0.0);
        gfx.Vector3 yAxis = new gfx.Vector3(0.0, 0.0, -1.0);
        boolean flag = false;
        boolean flag0 = false;
        axes.setAxes(xAxis, yAxis, flag, flag0);
        canvas.setViewTransform(
            axes.getTransform(),
            null,
            (boolean) false );

        gfx.Point32 origin = new gfx.Point32();
        gfx.Vector3 direction = new gfx.Vector3();
        gfx.Vector3 normal = new gfx.Vector3();

        canvas.getCamera(normal, origin, direction, null);

        gfx.Point32 tip = new gfx.Point32(origin);
        tip.add(normal);

        direction.z = 1;
        canvas.setCamera(
            origin,
            null,
            tip,
            null,
            direction,
            null,
            (boolean) true,
            (boolean) true );
    }

    @Override
    public InteractionMode getDefaultInteraction() {
        return InteractionMode.TRANSLATE;
    }


    @Override
    protected InteractionMode getInteraction(InputEvent event) {
        if ( event == null ) {
            return null;
        } else {
            return InteractionMode.TRANSLATE;
        }
    }

    @Override
    public void actionPerformed(ActionEvent arg0) {
    }

    public void addSelectedToManager() {
        if ( selected == null ) {
            return;
        }

        if ( selectionManager == null ) {
            return;
        }

        if ( selected.hasState((byte) 2) == false ) {
            return;
        }

        ArrayList<InspectedItem> timedUpdateList = new ArrayList();
        timedUpdateList.add(selected);
        selectionManager.beginTimedUpdate(timedUpdateList);
    }

    public void addSelected() {
        if ( selected == null ) {
            return;
        }

        if ( selectionManager == null ) {
            return;
        }

        if ( selected.hasState((byte) 2)
            == false ) {
            return;
        }

        selectionManager.onItemShown(selected);
    }

    public void removeSelected() {
        if ( selected == null ) {
            return;
        }

        if ( selectionManager == null ) {
            return;
        }

        if ( selected.hasState((byte) 2)
            == false ) {
            return;
        }

        selectionManager.onItemChanged(selected);
    }

    public void resetSelected() {
        if ( selected == null ) {
            return;
        }

        if ( selected.isModified() ) {
            selected.revert();
        }
    }

    public void confirmDeleteSelected() {
        if ( selected == null ) {
            return;
        }

        String deleteMessage = strings[14];
        Messages deleteText = new Messages(deleteMessage);
        String deleteCaption = strings[1];
        Messages captionText = new Messages(deleteCaption);

        int confirmed = JOptionPane.showConfirmDialog(
            this, deleteText.toString(), captionText.toString(),
            JOptionPane.OK_CANCEL_OPTION);

        if ( confirmed == JOptionPane.OK_OPTION ) {
            selected.setDeleted(true);
        }
    }

    public void resetView() {
        canvas.setProjection(ProjectionType.ORTHOGRAPHIC);

        updateOverlay();
        updateCamera();

        if ( listener != null ) {
            listener.setItem(selected);
        }
    }

    public void refresh() {
        updateOverlay();
        updateCamera();
    }

    /** Whether the toolbar's toggle is on: the item is shown as edited. */
    public boolean isToggled() {
        return isEditing();
    }

    public void setToggled(boolean toggled) {
        setEditing(toggled);
    }

    /** Redraws the overlay of the item and places the camera again. */
    public void repaintView() {
        refresh();
    }

    /** Empties the view: no item is shown or inspected any more. */
    public void clearView() {
        selected = null;
        updateOverlay();
        toolBar.refreshState();
        if ( listener != null ) {
            listener.setItem(null);
        }
    }

    public void updateOverlay() {
        canvas.getLayers()
            .forEachLayer(
                layer -> layer.clearShapes());
        if ( selected == null ) {
            overlay.update(
                selected,
                getOverlayMode(),
                isShowLabels(),
                isLockAxes(),
                isShowGrid(),
                isEditing() );
            return;
        }

        double stiffness = 0.0;

        String mode = getOverlayMode();
        if ( mode.equals(strings[6]) || mode.equals(strings[13]) ) {
                GeometrySet tg = selected.getGeometry();
                if ( tg != null ) {
                    if ( tg.isVisible() ) {
                        Context context = selected.getContext();
                        Project frame = selected.getContext().getProject();
                        if ( frame != null ) {
                            Axes pos = Resources2.findAxes(
                                selected, getOverlayMode(), editing );

                            gfx.Vector3 off = pos != null ? pos.getNormal() : null;
                            if ( off != null ) {
                                stiffness = -100.0;
                                gfx.Matrix3 matrix = AngleConverter.newMatrix();
                                matrix.setTranslation(
                                    new gfx.Vector3(
                                        stiffness * off.x,
                                        stiffness * off.y,
                                        stiffness * off.z ) );

                                ProjectedShape view = new ProjectedShape(
                                    frame,
                                    matrix,
                                    true,
                                    (new StringBuilder())
                                        .append(strings[18])
                                        .append(getOverlayMode())
                                        .toString() );
                                view.setSource(
                                    tg,
                                    Mode.ISOLATE);
                                canvas.getLayers()
                                    .getLayer(context)
                                    .addShape(
                                        view,
                                        true);
                            }
                        }
                    }
                }
        }

        overlay.update(
            selected,
            getOverlayMode(),
            isShowLabels(),
            isLockAxes(),
            isShowGrid(),
            isEditing());
    }

    public void applyOverlay() {
        overlay.setFieldData(
            selected, getOverlayMode(), isShowLabels(), isLockAxes(),
            isShowGrid(), isEditing() );
        toolBar.refreshState();

        if ( listener != null ) {
            listener.setItem(selected);
        }

        if ( selected != null ) {
            Workspace.getInstance().notifyChanged(selected);
        }
    }

    public String getOverlayMode() {
        if ( kind == KIND_FIRST ) {
            if ( mode == 1 ) {
                return strings[5];
            } else {
                return strings[8];
            }
        } else {
            if ( variant == VARIANT_SECOND ) {
                return strings[7];
            } else {
                return strings[3];
            }
        }
    }

    private void alignCamera(gfx.Point32 lookAt, gfx.Point32 eyeTwo) {
        if ( selected == null ) {
            return;
        }

        Axes axes = Resources2.findAxes(
            selected, getOverlayMode(), isEditing() );
        if ( axes == null ) {
            return;
        }

        FloatVector3 pOffset = axes.getYAxis();
        gfx.Matrix3 matrix = canvas.computeViewTransform(
            lookAt, null,
            eyeTwo, null,
            new gfx.Vector3(pOffset),
            selected.getContext() );

        if ( matrix == null ) {
            return;
        }

        boolean notify = false;
        canvas.setViewTransform(
            matrix, null,
            (boolean) notify );
    }

    public void updateCamera() {
        if ( selected == null ) {
            return;
        }

        Axes axes = Resources2.findAxes(
            selected, getOverlayMode(), isEditing() );
        if ( axes == null ) {
            return;
        }

        gfx.Point33 legacyEyePos = axes.getEyePosition();
        FloatVector3 legacyLookDir = axes.getZAxis();

        gfx.Point32 defAtOne = new gfx.Point32(legacyEyePos);
        gfx.Point32 defEyeOne = Callback.toWorldPoint(
            legacyEyePos, selected.getContext());
        gfx.Point32 defAtTwo = Callback.toWorld(
            defAtOne, selected.getContext());

        gfx.Vector3 viewDir = Callback.toWorldDirection(
            legacyLookDir, selected.getContext());
        double stroke = DEFAULT_DISTANCE; // distance the target is moved along the view direction
        defAtTwo.x += stroke * viewDir.x;
        defAtTwo.y += stroke * viewDir.y;
        defAtTwo.z += stroke * viewDir.z;

        alignCamera(defAtTwo, new gfx.Point32(defEyeOne));
    }

    /** The items added to the scene model (a loaded scene's plates, frames, shapes) are drawn in the view. */
    @Override
    public void modelChanged(ModelEvent event) {
        if ( event.getType() == ModelEventType.ITEM_ADDED ) {
            for ( Object item : event.getItems() ) {
                if ( item instanceof InspectedItem ) {
                    BranchGroup node = new BranchGroup();
                    ((InspectedItem) item).addToBranchGroup(node, getConstraint(), null);
                    branchGroup.addChild(node);
                }
            }
        }
    }

    /** The session's model events (the window registers the view with its session). */
    @Override
    public void onEvent(ModelEvent event) {
        modelChanged(event);
    }

    @Override
    public PlacedItem pick(int x, int y,
                            RenderContext context,
                            boolean addIfNothing,
                            boolean keepIfNothing,
                            int radius, boolean collapseExisting) {
        Resources2 engine = new Resources2(canvas);
        if ( engine.isAvailable() == false ) {
            return null;
        }

        PlacedItem item = null;
        gfx.Range error = new gfx.Range(x, y);
        if ( overlay != null ) {
            if ( selected != null ) {
                ConfigStore2 result = overlay.probe(
                    getConstraint(), x, y);
                boolean surfaceHit = false;
                if ( result != null ) {
                    surfaceHit = result.getBoolean(
                        strings[4], false);
                }
                if (surfaceHit) {
                    gfx.Point32 localPos
                        = new gfx.Point32((org.jogamp.vecmath.Tuple3d) result.get(strings[0]));

                    localPos = Callback.toWorld(localPos, selected.getContext());

                    Wrapper tracker = new Wrapper(localPos);
                    item = new PlacedItem(tracker);
                }
            }
        } else {
            return null;
        }

        return item;
    }

    @Override
    protected void onShown() {
        super.onShown();
        SwingUtilities.invokeLater(new SceneViewRefresher(this));
    }

    @Override
    public void viewChanged(ViewEvent event) {
        ViewEventType changeType = event.getType();
        switch ( changeType ) {
            case SELECTION_CHANGED:
                Object currSelection = CollectionUtils.first(
                    event.getSelection());
                selected = currSelection instanceof InspectedItem
                               ? (InspectedItem) currSelection : null;

                updateOverlay();

                updateCamera();
                toolBar.refreshState();
                if ( listener != null ) {
                    listener.setItem(selected);
                }
                selectionManager.refreshSelection();
                break;
            default:
                break;
        }
    }

    @Override
    public void onValueChanged(Binding2 binding) {

        InspectedItem item = binding.getKey();
        if ( selected != item ) {
            return;
        }

        Owner property = binding.getOwner();
        switch ( property ) {
            case DETECTION_FINISHED:
                overlay.setFieldData(
                    selected, getOverlayMode(), isShowLabels(), isLockAxes(),
                    isShowGrid(), isEditing() );

                updateCamera();
                break;
            default:
                break;
        }
    }

    private static final String[] strings;

    // decodes the string table
    static {
        String[] decoded = new String[21];
        int count = 0;
        String[] sources = { "j\r\u001a\u0018wK)T\u0007\u0012\u0004f", ".RG].7m8F\u000cW.\ra)TvZ?\ra\u0006\u001eTLG.\u0013\u0004\u001fpax\u00035XV\u0005\u001bcm}\u001f\u0007\u0012dv\u007f\u0002/A\u0007\rcmu\u0002-A\u0007\u0012dv\u007f\u0002/A\n\u000eRG].Ar4TU\u0006\u001eTLG.\u0013\t.RG].3k2E\u000f.RG].7m8F\u000cD\"\u0005p5\u0007\rcmu\u0002-A\u0018.RG].7m8F\u000cW.\ra)T\u000c^.\u0012w<VG\u0005\u000eRG].\u0010.RG].7m8F\u000cQ$\u0014j9B\u0005\u0013^PG#\u000b-CMY.\u0002p4^Ll\u0010.RG].7m8F\u000c[.\u0008c5E\t.RG].7m8F" };
        char[] firstLengths = { '\f', '\u0015' };
        int[] keys = { 1, 88 };
        for (int part = 0; part < sources.length; part++) {
            String source = sources[part];
            int sourceLength = source.length();
            char chunkLength = firstLengths[part];
            int position = -1;
            do {
                position++;
                char[] chars = source.substring(position, position + chunkLength).toCharArray();
                int index = 0;
                do {
                    int mask;
                    switch (index % 7) {
                        case 0:
                            mask = 5;
                            break;
                        case 1:
                            mask = 105;
                            break;
                        case 2:
                            mask = 122;
                            break;
                        case 3:
                            mask = 107;
                            break;
                        case 4:
                            mask = 19;
                            break;
                        case 5:
                            mask = 57;
                            break;
                        default:
                            mask = 92;
                            break;
                    }
                    chars[index] = (char) (chars[index] ^ (keys[part] ^ mask));
                    index++;
                } while (index < chars.length);
                decoded[count++] = new String(chars).intern();
                position += chunkLength;
                if (position < sourceLength) {
                    chunkLength = source.charAt(position);
                }
            } while (position < sourceLength);
        }
        strings = decoded;
        viewName = decoded[20];
        viewTitle = decoded[15];
    }
}
