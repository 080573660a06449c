package unnamed;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

/**
 * The Windows menu of the main window: one entry per tool window of the program, each opening it against the
 * session's frame.
 */
public class WindowsMenu extends JMenu {

	private static final long serialVersionUID = 1L;

	public WindowsMenu() {
		super("Windows");
		JMenuItem results = add(new JMenuItem("Results"));
		results.addActionListener(e -> openResults());
		JMenuItem tagElements = add(new JMenuItem("TagElements import"));
		tagElements.addActionListener(e -> MainFrame4.show(Session.current()));
		JMenuItem importFiles = add(new JMenuItem("Import files"));
		importFiles.addActionListener(e -> {
			DialogRegistry session = (DialogRegistry) Session.current();
			new ImportDialog2(session.getFrame(), session, Settings.getInstance()).show(true, true);
		});
		JMenuItem subscriptions = add(new JMenuItem("Subscriptions"));
		subscriptions.addActionListener(e -> {
			DialogRegistry session = (DialogRegistry) Session.current();
			if (session.getSubscriptionTable() != null) // a project is open
				ImportDialog.open(session);
		});
		JMenuItem pointGroup = add(new JMenuItem("Point group from measurements"));
		pointGroup.addActionListener(e -> new PointTableFrame(AppController.getInstance(), null).setVisible(true));
		JMenuItem timeline = add(new JMenuItem("Timeline"));
		timeline.addActionListener(e -> openTimeline().setVisible(true));
		JMenuItem nodes = add(new JMenuItem("Project nodes"));
		nodes.addActionListener(e -> openProjectNodes());
		JMenuItem importImage = add(new JMenuItem("Import image"));
		importImage.addActionListener(e -> openImageImport());
		JMenuItem plateDetection = add(new JMenuItem("Plate detection"));
		plateDetection.addActionListener(e -> openPlateDetection());
		JMenuItem projection = add(new JMenuItem("Projection export"));
		projection.addActionListener(e -> chooseProjectionExport());
		JMenuItem validation = add(new JMenuItem("Save or send to validation"));
		validation.addActionListener(e -> openDocumentValidation());
	}

	/**
	 * Opens the plate-detection window (MainFrame3) for the open project, made once per session; its scene view is
	 * placed at the session's setting {@code sceneView.bounds} (the top left corner when none is set).
	 */
	@SuppressWarnings("unchecked")
	MainFrame3 openPlateDetection() {
		Session session = Session.current();
		if (Workspace.getContext() == null) // no project open
			return null;
		MainFrame3 frame = MainFrame3.getInstance();
		if (frame == null || !frame.isDisplayable() || frame.getProject() != session) {
			session.getSettings().putIfAbsent("sceneView.bounds", new int[] { 0, 0 });
			frame = new MainFrame3(session, new ConfigStore2(), "", new ConfigStore2());
		}
		frame.setPanelsVisible(true);
		return frame;
	}

	/**
	 * Asks for a frame file (a panorama as the panorama import writes it) and projects the scene objects into its
	 * panorama in the background; a message tells the result and where it was written.
	 */
	void chooseProjectionExport() {
		java.awt.Frame frame = DialogRegistry.getInstance().getFrame();
		javax.swing.JFileChooser chooser = new javax.swing.JFileChooser();
		chooser.setFileFilter(new javax.swing.filechooser.FileNameExtensionFilter("Frame files", "properties", "frame"));
		if (chooser.showOpenDialog(frame) != javax.swing.JFileChooser.APPROVE_OPTION)
			return;
		java.nio.file.Path frameFile = chooser.getSelectedFile().toPath();
		java.util.List<Entity> entities = new java.util.ArrayList<>();
		for (SceneObject object : AppController.getInstance().getSceneObjects()) {
			Entity entity = FormHelper.getEntity(object);
			if (entity != null)
				entities.add(entity);
		}
		new Thread(() -> {
			String[] said = { "" };
			ExportResult result = exportProjection(frameFile, entities, message -> said[0] = "\n" + message);
			javax.swing.SwingUtilities.invokeLater(() -> javax.swing.JOptionPane.showMessageDialog(frame,
					"Projection export: " + result + said[0] + "\n"
							+ frameFile.toAbsolutePath().getParent().resolve(ProjectionExporter.outputDir)));
		}, "Projection export").start();
	}

	/**
	 * Projects {@code entities} (their points) into the panorama of the frame file {@code frameFile}, seen from the
	 * frame's place; the results go to {@code projections/} beside the frame file. The export's messages (e.g. that
	 * there is nothing to project) go to {@code messages}.
	 */
	static ExportResult exportProjection(java.nio.file.Path frameFile, java.util.List<Entity> entities,
			java.util.function.Consumer<String> messages) {
		FrameLoader frame = new FrameLoader(frameFile);
		Panorama panorama = frame.loadPanorama();
		if (panorama == null)
			return ExportResult.UNPREPARED;
		ProjectionExporter exporter = new ProjectionExporter(panorama);
		exporter.agent().setTransform(frame.getTransform());
		exporter.setSettings(new ExportSettings(PatchMode.DEMO_PATCH, 0f, entities));
		exporter.scene().setCacheDir(frameFile.toAbsolutePath().getParent());
		return exporter.export((progress, message) -> {
			if (message != null)
				messages.accept(message);
		});
	}

	/**
	 * The timeline window (MainWindow2) of the session, made once: its settings (the tables' columns, the toolbar's
	 * icons and tips) are read from /app/my4d.properties.
	 */
	static MainWindow2 openTimeline() {
		MainWindow2 window = MainWindow2.getInstance();
		if (window != null) {
			return window;
		}
		ConfigStore2 settings = ConfigStore2.fromResource("/app/my4d.properties");
		AppSettings.load(settings);
		Session session = Session.current();
		DialogRegistry registry = session instanceof DialogRegistry ? (DialogRegistry) session : new DialogRegistry();
		return new MainWindow2(registry, settings);
	}

	/**
	 * Saves the workspace's document as a file of the project's output folder, or sends it to validation
	 * (DocumentValidationDialog, modal); null when no project or document is open.
	 */
	static DialogResult openDocumentValidation() {
		Document2 document = Workspace.current().getDocument();
		DialogRegistry registry = DialogRegistry.getInstance();
		if (document == null || registry == null || registry.getSubscriptionTable() == null)
			return null;
		return new DocumentValidationDialog(registry.getFrame(), Project.getInstance(), document).showAndGetResult();
	}

	/** Opens the panorama import (ImageImportDialog) for the open project's map, at the world origin. */
	ImageImportDialog openImageImport() {
		Callback project = AppContext.getInstance().getCallback();
		return new ImageImportDialog(DialogRegistry.getInstance().getFrame(), MatrixUtils.identity(), ImageType.PANO,
				project == null ? "map" : project.getName());
	}

	/** Opens the project-node picker (PathSelectionDialog) over the session's frame: the node chosen, null if none. */
	ProjectNode2 openProjectNodes() {
		DialogRegistry registry = DialogRegistry.getInstance();
		return new PathSelectionDialog(registry.getFrame(), registry, Settings.getInstance(), new Resources(), null)
				.initialize().showDialog();
	}

	/** Opens the results window (MainFrame), made once per session. */
	void openResults() {
		MainFrame frame = MainFrame.getInstance();
		if (frame == null || frame.getModel() != Session.current()) {
			frame = new MainFrame(Session.current(), new ConfigStore2(), "", new ConfigStore2());
		}
		frame.showWindow(true);
	}
}
