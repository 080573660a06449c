package unnamed;

import bibliothek.gui.dock.action.DefaultDockActionSource;
import bibliothek.gui.dock.action.DockAction;
import bibliothek.gui.dock.action.LocationHint;
import bibliothek.gui.dock.action.actions.SimpleButtonAction;
import bibliothek.gui.dock.action.actions.SimpleSelectableAction;
import bibliothek.util.Path;

import gfx.Matrix3;
import gfx.Point32;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.nio.file.Paths;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;

import org.jogamp.java3d.Transform3D;

/**
 * Dockable panel hosting a 3D scene view.
 */
public class ViewPanel extends BasePanel2 {
	
	private Matrix3 transform = null;
	private Point32 cameraState = null;
	/** The camera's direction (its frame) as the view had it. */
	private Axes cameraFrame = null;
	private double zoom = 20;
	private Boolean autoFit = true;

	private static final String[] STRINGS;

	static {
		String[] decoded = new String[26];
		int count = 0;
		String data = "\u0005 Q2|O*\u001c>x$0Y.\u0000";
		int dataLength = data.length();
		char chunkLength = '\u000f';
		int offset = -1;
		int key = 67;
		boolean secondBlock = false;
		// the strings are stored in two blocks of length-prefixed chunks
		while (true) {
			offset++;
			char[] chars = data.substring(offset, offset + chunkLength).toCharArray();
			for (int index = 0; index < chars.length; index++) {
				int mask;
				switch (index % 7) {
				case 0:
					mask = 48;
					break;
				case 1:
					mask = 10;
					break;
				case 2:
					mask = 119;
					break;
				case 3:
					mask = 6;
					break;
				case 4:
					mask = 17;
					break;
				case 5:
					mask = 127;
					break;
				default:
					mask = 1;
					break;
				}
				chars[index] = (char) (chars[index] ^ (key ^ mask));
			}
			decoded[count++] = new String(chars).intern();
			offset += chunkLength;
			if (offset < dataLength) {
				chunkLength = data.charAt(offset);
			} else if (!secondBlock) {
				secondBlock = true;
				data = ".\u001fn\u0017\u0018\n<\u0019h\u000bEw\u001e9\u0015y\r<\u0019h\u000bEv\u001e>\u0004d\u0012\u000cv\n=\u0019c\u0018\u0004rU:\u001ej\u000b<\u0019h\u000bEr\u0012$\u0014b\u000b\n&\u0011o\u0019\u0007vU:\u001ej\n$\u001f-\u000c\u0019j\u0011/\u0013y\u000e<\u0019h\u000bEi\u001a(\u0015a\u000f$c\u001d\u000e8\u0015~\u0019\u001fZ\r#\u0015zR\u001bk\u001c\u000c'\u0011u\u0015\u0006l\u0001/^}\u0012\u000c\u0015<\u0019h\u000bEa\u00129\u0011o\u0010\u000eaU&\u0019n\u0019\u0005f\u001e\r<\u0019h\u000bEi\u001a(\u0015a\u000f$k\n#\u0013b\u0012\u0018*\r#\u0015z\u0018\t\u0011c\u0012\u0004q[)\u001ch\u001d\u0019%\u000f\"\u0015-O/%\r#\u0015z\u000c9\u0015y\u0008\u0002k\u001c9^}\u0012\u000c\n<\u0019h\u000bEq\u0012>\u001ch\r&\u0011o\u0019\u0007v$%\u001e#\u000c\u0005b\u0008\u0007\u0011u\u0015\u0006l\u0001/\n<\u0019h\u000bXaU2\u001da\u001b\t\u0011c\u0012\u0004q[+\u0013y\u0015\u001dd\u000f/Py\u0014\u000e%H\u000eP{\u0015\u000er\u000c<\u0019h\u000bEi\u0014+\u0014d\u0012\u000c\u0003j]-\n#\u0013b\u0012\u0018*\r#\u0015z\u0002fP\u0019<\u0019h\u000bEa\u00129\u0011o\u0010\u000eaU:\u0015\u007f\u001a\u0004w\u0016+\u001en\u0019";
				dataLength = data.length();
				chunkLength = '\u0005';
				offset = -1;
				key = 122;
			} else {
				break;
			}
		}
		STRINGS = decoded;
	}

	@Override
	protected final DefaultDockActionSource createActionSource() {
		return new DefaultDockActionSource(new LocationHint(LocationHint.ACTION_GUARD, LocationHint.RIGHT_OF_ALL),
				new DockAction[0]);
	}

	/**
	 * Add actions to the source.
	 */
	private void addActions(DefaultDockActionSource source) {
		addResetButton(source);
		addToggleButton(source);
		addSettingsButton(source);
        ActionFactory.createButton(source, STRINGS[18], STRINGS[10], 18, e -> view.toggleMaximized());
		addWindowButton(source);
		addDefaultActions(source);
	}

	private void addResetButton(DefaultDockActionSource source) {
		SimpleButtonAction resetAction = new SimpleButtonAction();
		resetAction.setText(Strings2.translate(STRINGS[2]));
		resetAction.setIcon(IconLoader.loadIconFromParts("", STRINGS[9], 18));
		resetAction.addActionListener(evt -> getApplication().resetView());
		source.add(resetAction);
	}

	private void addToggleButton(DefaultDockActionSource source) {
		toggleAction = new SimpleSelectableAction.Check();
		toggleAction.setText(Strings2.translate(STRINGS[0]));
		toggleAction.setIcon(IconLoader.loadIconFromParts("", iconName, 18));
		toggleAction.setSelectedIcon(IconLoader.loadIconFromParts("", selectedIconName, 18));
		toggleAction.addSelectableListener(new LabelToggleListener(this));
		source.add(toggleAction);
	}

	final void updateToggleText() {
		toggleAction.setText(toggleAction.isSelected() ? Strings2.translate(STRINGS[12]) : Strings2.translate(STRINGS[8]));
	}

	private void addWindowButton(DefaultDockActionSource source) {
		SimpleButtonAction windowAction = new SimpleButtonAction();
		windowAction.setText(Strings2.translate(STRINGS[5]));
		windowAction.setIcon(IconLoader.loadIconFromParts(STRINGS[23], STRINGS[4], 18));
		windowAction.addActionListener((e) -> {
					SettingsDialog2 dlg = getPanelManager().getSettingsDialog();
					dlg.selectTab(2);
					dlg.setLocationRelativeTo(getController().findRootWindow());
					dlg.setVisible(!dlg.isVisible());
		});
		source.add(windowAction);
	}

	private void addSettingsButton(DefaultDockActionSource source) {
		SimpleButtonAction settingsAction = new SimpleButtonAction();
		settingsAction.setText(Strings2.translate(STRINGS[3]));
		settingsAction.setIcon(IconLoader.loadIconFromParts(STRINGS[13], STRINGS[15], 18));
		settingsAction.addActionListener((e) -> new AnnotationDialog(getApplication().getMainFrame(),
				view, getApplication()).setVisible(true));
		source.add(settingsAction);
	}

	private boolean busy = false;

	/**
	 * Retrieve the current scene view. 
	 * @return The scene view or null if not available yet.
	 */
	public Action3 getView() {
		return view;
	}

	public Action3 getCurrentView() {
		return getView();
	}

	public boolean isBusy() {
		return busy;
	}

	public void setBusy(boolean busy) {
		this.busy = busy;
	}

	/**
	 * Create a new panel with its scene view and dock actions.
	 * @param context Context passed to the scene view.
	 * @param title Title of the scene view.
	 * @param mode Mode of the scene view.
	 * @param tooltip Path of the dockable.
	 */
	public ViewPanel(Application application, String context, String title, int mode, String tooltip) {
		super(application, new Path(tooltip));
		initDockable();
		DefaultDockActionSource actionSource = createActionSource();
		setActionOffers(actionSource);
		setLayout(new BorderLayout());
		createView(context, title, mode);
		addActions(actionSource);
	}

	Action3 view = null;
	SimpleSelectableAction toggleAction = null;
	private String selectedIconName = STRINGS[17];
	private String iconName = STRINGS[6];

	@Override
	public synchronized void activate() {
		if (isBusy())
			return;
		setBusy(true);
		SwingUtilities.invokeLater(() -> {
			try {
				super.activate();
			} catch (Exception e) {
				Log.LOGGER.error(STRINGS[20]);
				setBusy(false);
				return;
			}
			// the view built again in the dock, as the user left it
			if (view != null && view.isInitialized()) {
				view.setSuspended(false);
				view.release();
				refreshView();
			}
			getPanelManager().setDetached(this, false);
			getApplication().fireAction(ApplyAction.UPDATE_3DVIEW, null); // the items and the cloud, as deactivate gives them
			setBusy(false);
		});
	}

	/**
	 * Saves the current state of the scene view. (Zoom,camera,...) 
	 */
	public void saveState() {
		autoFit = view.isAutoFit();
		Transform3D newModel = view.getSceneCanvas().getModelTransform();
		transform = new Matrix3();
		newModel.get(transform);
		cameraState = view.getSceneCanvas().getCameraState((Callback) null);
		cameraFrame = new Axes(view.getCamera());
		zoom = view.getSceneCanvas().getZoom();
	}

	@Override
	public void deactivate() {
		if (isBusy() || !getApplication().isLicensed())
			return;
		setBusy(true);
		super.deactivate();
		refreshView();
		view.setSuspended(true);

		var mem = Workspace.getCommandStack();
		view.setCommandStack(mem);

		updatePanel();

		getPanelManager().setDetached(this, true);

		getApplication().fireAction(ApplyAction.UPDATE_3DVIEW, null);
		setBusy(false);
	}

	public boolean isLoaded() {
		return this.view.isInitialized();
	}

	@Override
	public String getSummary() {
		return buildTitle(null);
	}

	@Override
	public String getTitleText() {
		ProjectConfig loader = AppContext.getInstance().getCallbacks().stream()
				.map(Callback::getProjectConfig).filter(Objects::nonNull).findAny().orElse(null);
		Action3 view = getView();
		List<String> args = null;
		if (loader != null && !loader.isLoadComplete()) {
			args = new ArrayList<String>();
			args.add(MessageFormat.format(Strings2.translate(STRINGS[21]),
					loader.getProgress() * 100));
		} else {
			args = view.getTitleParts();
			if (loader == null) {
				args.remove(args.size() - 1);
				args.remove(args.size() - 1);
				args.add(STRINGS[7]);
			}
		}
		return buildTitle(args);
	}

	public String buildTitle(List<String> args2) {
		// build title text
		String tt = (getView().getTitle() != null ? getView().getTitle() : Messages.format(STRINGS[16]));
		if (!CollectionUtils.isEmpty(args2)) {
			tt += STRINGS[22] + String.join(STRINGS[24], args2);
		}
		return tt;
	}

	@Override
	protected boolean isViewable() {
		if (!super.isViewable()) return false;
		boolean bLowPerformance = getApplication().getPerformanceLevel() != SizeLevel.VERY_LOW;

		return bLowPerformance && getApplication().isLicensed();
	}

	@Override
	protected boolean isClosable() {
		if (!getApplication().isLicensed() && LicenseEventBus.isActive())
			return false;
		return true;
	}

	@Override
	protected java.nio.file.Path getStoragePath() {
		return Paths.get(STRINGS[1], STRINGS[19]);
	}

	@Override
	protected String getDisabledReason() {
		boolean bLowPerformance = getApplication().getPerformanceLevel() != SizeLevel.VERY_LOW;
		if (!bLowPerformance) return Messages.format(STRINGS[25]);
		else if (!getApplication().isLicensed() && !LicenseEventBus.isActive()) {
			return Messages.format(STRINGS[11], SceneStore.getInstance().getLicense().getHolder().getName());
		}
		return super.getDisabledReason();
	}

	/**
	 * Create a new view and add it to this panel.
	 * @param context The context of the view.
	 * @param title The title of the view.
	 * @param mode The mode of the view.
	 * @return The currently active view.
	 */
	private synchronized Action3 createView(String context, String title, int mode) {
		// clean up old component
		disposeView();

		// create scene view
		view = new Action3(getApplication(), ViewMode.AUTOMATIC, true, null);
		view.setInteractive(true);
		view.setAutoFit(autoFit);
		view.setShowSelection(true);
		view.setRenderModeEnabled(RenderMode.SCAN, true, true);
		view.setRenderModeEnabled(RenderMode.UHD, true, true);
		view.setRenderModeEnabled(RenderMode.SCANUHD, true, true);
		view.setShowAxes(false);
		view.setShowGrid(false);
		view.setMinimumSize(new Dimension(20, 20));
		view.setContext(context);
		view.setTitle(title);
		view.setViewName(Messages.format("toolbar.view3d")); // its name as a scene object
		view.setMode(mode);
		view.build();

		getApplication().registerView(view);
		getApplication().addSceneListener((SceneListener) view);
		view.getSceneCanvas().attach();

		add(view);
		addToolArea(view);
		addTiles(view);
		// the component view beside the view, on the project's page
		view.setControlPanel(new ControlPanel(getApplication().getSession(), DocumentPanel.resolveNode(null), view));
		add(view.getControlPanel(), BorderLayout.EAST);

		return view;
	}

	/** The 3D view's tool area above the view: the tools of the session, made once, and those of the view. */
	private JPanel toolArea;

	/**
	 * Puts the tool area above the view: the create-item mode bar, the snap bar, the step spinners (the measured
	 * move), the direction input and the sphere tool's bar; then the view controls of the view beside it, and its
	 * camera toolbar over it (with the walk controls when the action controls are on, {@link ActionControls}). A
	 * further tool is one more {@code toolArea.add}.
	 */
	private void addToolArea(Action3 view) {
		if (toolArea == null) {
			DialogRegistry session = getApplication().getSession();
			toolArea = new JPanel(new WrapLayout(FlowLayout.LEFT));
			toolArea.add(new RadioOptionPanel(getApplication(), 24));
			TogglePanel snaps = new TogglePanel(session);
			snaps.updateToggles();
			toolArea.add(snaps);
			toolArea.add(new StepSpinnerPanel(session, this, "", 1, 1));
			toolArea.add(new ToolPanel(new Messages("view3d.direction"), false, false, null, EditState.ENABLED, null));
			JToolBar sphereBar = new JToolBar();
			sphereTool = new OffsetRouteTool();
			for (ModuleDescriptor button : sphereTool.getButtons()) {
				int index = sphereBar.getComponentCount();
				JButton b = new JButton(button.getHandler().toString());
				b.addActionListener(e -> useSphereTool(index));
				sphereBar.add(b);
			}
			toolArea.add(sphereBar);
		}
		ViewControlPanel viewControls = new ViewControlPanel(BoxLayout.Y_AXIS, null, view);
		viewControls.setCollapsed(false);
		JPanel side = new JPanel(new BorderLayout());
		side.add(viewControls.getCollapsedPanel(), BorderLayout.NORTH);
		side.add(viewControls);
		add(side, BorderLayout.WEST);
		view.setSphereTool(sphereTool);
		view.setNavigation(NavigationOverlay.create(view, ActionControls.getInstance().isActive()
				? List.of(NavigationItem.ZOOM, NavigationItem.RESET_VIEW, NavigationItem.PROJECTION_CAMERA,
						NavigationItem.FLY_WALK, NavigationItem.HUMAN_HEIGHT)
				: List.of(NavigationItem.ZOOM, NavigationItem.RESET_VIEW, NavigationItem.PROJECTION_CAMERA)));
		add(toolArea, BorderLayout.NORTH);
	}

	/**
	 * Shows the project's image tiles in the view's scene: the tiles of {@code tiles/<k>_<l>.png} in the project
	 * folder ({@link TileGrid}, one scene unit a tile), faded in.
	 */
	private void addTiles(Action3 view) {
		Callback project = AppContext.getInstance().getCallback();
		java.io.File[] files = project == null ? null
				: Paths.get(project.getDirectory(), "tiles").toFile().listFiles((dir, name) -> name.matches("\\d+_\\d+\\.png"));
		if (files == null || files.length == 0)
			return;
		int[][] indices = new int[files.length][];
		int columns = 0, rows = 0;
		for (int i = 0; i < files.length; i++) {
			String[] parts = files[i].getName().replace(".png", "").split("_");
			indices[i] = new int[] { Integer.parseInt(parts[0]), Integer.parseInt(parts[1]) };
			columns = Math.max(columns, indices[i][0] + 1);
			rows = Math.max(rows, indices[i][1] + 1);
		}
		TileGrid grid = new TileGrid(view.getSceneCanvas().getUnits(), files[0].toPath().getParent(), columns, rows, 1.0, 256);
		grid.baseLoader().load(); // the tiles' base image is in before they are drawn (Java3D draws no empty texture)
		for (int[] index : indices) {
			TexturedQuad tile = grid.createTile(index[0], index[1]);
			view.getSceneCanvas().getLayers().getLayer(null).addShape(tile.transformGroup, false);
			tile.setState(VisibilityState.SHOWN);
		}
	}

	/** The sphere from picks: its buttons pick (the view's clicks), undo the last pick, fit the sphere, clear. */
	private OffsetRouteTool sphereTool;

	private void useSphereTool(int button) {
		switch (button) {
		case 0 -> sphereTool.begin(null, null);
		case 1 -> sphereTool.removeLastNode();
		case 2 -> {
			sphereTool.computeResult();
			sphereTool.end();
			getApplication().fireAction(ApplyAction.UPDATE_3DVIEW, null);
		}
		default -> sphereTool.end();
		}
	}

	/**
	 * Copies the current scene view settings to the newly created view.
	 */
	public void refreshView() {
		if (view != null) {
			saveState();
		}
		createView(view != null?view.getContext() : null, view != null?view.getTitle() : null, view != null?view.getMode() : -1);
		if (transform != null) {
			view.getSceneCanvas().setModelTransform(transform, null, false);
		}
		if (cameraFrame != null) { // the camera turned as it was: its heading from its right axis, its pitch
			view.getCamera().setOrientation(Math.atan2(cameraFrame.getAxisA().x, -cameraFrame.getAxisA().y),
					Math.asin(cameraFrame.getNormal().z), false, false);
		}
		if (cameraState != null) {
			view.getSceneCanvas().setCameraState(cameraState, null);
		}
		view.setLabelsShown(toggleAction.isSelected());
		view.getSceneCanvas().setZoom((float) zoom);
		if (autoFit != null) view.getSceneCanvas().runWhenReady(true, () -> view.setAutoFit(autoFit));
	}

	/**
	 * Detaches the current view and clears the content pane.
	 */
	private synchronized void disposeView() {
		if (view == null) return;
		getApplication().unregisterView(view);
		getApplication().removeSceneListener((SceneListener) view);

		try {
			getContentPane().removeAll();
		} catch (Exception e) {
			Log.LOGGER.error(STRINGS[14]);
		}
		view.getSceneCanvas().detach(); // off screen first: the canvas let go of its drawing (its removeNotify)
	}

	@Override
	public Component getComponent() {
		return this.getCurrentView();
	}
}
