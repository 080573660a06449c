package unnamed;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Stack;
import java.util.concurrent.Future;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JSpinner;
import javax.swing.SpinnerListModel;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;

import net.miginfocom.swing.MigLayout;

public class AnnotationDialog extends JDialog implements KeyFilter {

	private static final long serialVersionUID = 1L;
	
	
	public static final Path baseDir;
	
	private static final Color overlayColor = new Color(1.0f, 1.0f, 1.0f, 0.5f);
	
	private static DialogSettings settings = new DialogSettings();
	
	
	transient Annotation currentTool = null;
	transient BaseCanvas canvas;
	private JPanel mainPanel;
	private BufferedImage image;
	
	
	Stack<Annotation> annotations = new Stack<>();
	private JSpinner lineWidthSpinner;
	private JSpinner fontSizeSpinner;
	private JLabel sizeLabel;
	private ColorButton strokeColorButton;
	private JLabel strokeColorLabel;
	private ColorButton fillColorButton;
	private JLabel fillColorLabel;
	private JMenuBar menuBar;
	private JPanel optionsPanel;
	private JProgressBar progressBar;
	
	
	private DialogRegistry host;
	
	private final ButtonGroup toolGroup = new ButtonGroup();
	
	boolean pendingDraw = false;
	
	AffineTransform transform;
	private Path outputFile;
	private double progress;
	private boolean showProgress;
	private JButton saveButton;
	private Future<?> task;
	private boolean keysEnabled = true;
	private AudioDevice source;

	
	public BufferedImage getImage() {
		return image;
	}
	
	
	public AnnotationDialog(Window parent, AudioDevice source, DialogRegistry host) {
		this(parent, source, host, 1);
	}

	/** The annotation dialog of a view of the application (its Swing session is the host). */
	public AnnotationDialog(Window parent, AudioDevice source, Application host) {
		this(parent, source, host.getRegistry(), 1);
	}
	
	public AnnotationDialog(Window parent, AudioDevice source, DialogRegistry host, int scale) {
		this(parent, source.captureImage(), host, scale);
		
		this.source = source;
	}
	
	
	/** Annotates a snapshot of a point-of-view panel, for the application's session. */
	public AnnotationDialog(Window parent, PovPanel source, Application application) {
		this(parent, snapshot(source), application.getSession(), 1);
	}

	/** The component as it is painted now. */
	private static BufferedImage snapshot(java.awt.Component component) {
		BufferedImage image = new BufferedImage(Math.max(1, component.getWidth()), Math.max(1, component.getHeight()),
				BufferedImage.TYPE_INT_RGB);
		java.awt.Graphics2D g = image.createGraphics();
		component.paint(g);
		g.dispose();
		return image;
	}

	public AnnotationDialog(Window parent, BufferedImage image, DialogRegistry host, int scale) {
		super(parent, Dialog.ModalityType.APPLICATION_MODAL);
		
		this.host = host;
		
		// Upscale image
		if (scale > 1) {
			image = ImageUtil.b(image, image.getWidth() * scale, image.getHeight() * scale, Image.SCALE_SMOOTH);
		}
		
		buildLayout(image);
	}
	

	private void buildLayout(BufferedImage image) {
		this.image = image;
		
		if (this.image == null) {
			Log.r.error(stringTable[18]);
			return;
		}
		
		setDefaultCloseOperation(JDialog.HIDE_ON_CLOSE);

		canvas = new CanvasView(this, this.image, stringTable[27], "");
		mainPanel = new JPanel();
		mainPanel.setBorder(null);
		

		canvas.setBorder(new EmptyBorder(5, 5, 5, 5));
		setContentPane(mainPanel);
		mainPanel.setLayout(new MigLayout("", stringTable[0], stringTable[25]));

		
		// Toolbar
		JPanel drawPanel = new JPanel();
		drawPanel.setBorder(new LineBorder(Color.GRAY));
		mainPanel.add(drawPanel, stringTable[12]);
		drawPanel.setLayout(new MigLayout("", stringTable[23], stringTable[6]));

		// Arrows tool
		ToolButton arrowsToolButton = new ToolButton(stringTable[13], this, toolGroup, ToolType.ARROWS);
		toolGroup.add(arrowsToolButton);
		drawPanel.add(arrowsToolButton, stringTable[7]);

		ToolButton rectanglesToolButton = new ToolButton(stringTable[28], this, toolGroup, ToolType.RECTANGLES);
		toolGroup.add(rectanglesToolButton);
		drawPanel.add(rectanglesToolButton, stringTable[29]);

		ToolButton circlesToolButton = new ToolButton(stringTable[20], this, toolGroup, ToolType.CIRCLES);
		toolGroup.add(circlesToolButton);
		drawPanel.add(circlesToolButton, stringTable[16]);

		ToolButton textToolButton = new ToolButton(stringTable[9], this, toolGroup, ToolType.TEXTS);
		toolGroup.add(textToolButton);
		drawPanel.add(textToolButton, stringTable[4]);
		
		// Save image
		saveButton = new JButton(stringTable[3]);
		saveButton.setIcon(new ImageIcon(AnnotationDialog.class.getResource(stringTable[19])));
		saveButton.addActionListener( e -> saveImage() );

		
		// Settings area
		optionsPanel = new JPanel();
		optionsPanel.setBorder(new LineBorder(new Color(0, 0, 0)));
		drawPanel.add(optionsPanel, stringTable[22]);
		optionsPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 5, 0));
		
		// Line width
		lineWidthSpinner = new JSpinner();
		SpinnerListModel lineWidthModel = new SpinnerListModel(IntStream.range(1, 61).boxed().collect(Collectors.toList()));
		lineWidthSpinner.setModel(lineWidthModel);
		lineWidthSpinner.setValue(settings.lineWidth);
		lineWidthSpinner.setFocusable(false);
		optionsPanel.add(lineWidthSpinner);		
		
		lineWidthSpinner.addChangeListener( l -> settings.lineWidth = (int)lineWidthModel.getValue());

		// Font size
		fontSizeSpinner = new JSpinner();
		SpinnerListModel fontSizeModel = new SpinnerListModel(IntStream.range(8, 80).boxed().collect(Collectors.toList()));
		fontSizeSpinner.setModel(fontSizeModel);
		fontSizeSpinner.setValue(settings.fontSize);
		fontSizeSpinner.setFocusable(false);
		optionsPanel.add(fontSizeSpinner);
		
		
		fontSizeSpinner.addChangeListener( l -> settings.fontSize = (int)fontSizeModel.getValue());
		
		// Size label
		sizeLabel = new JLabel(stringTable[14]);
		optionsPanel.add(sizeLabel);
		
		// Stroke
		strokeColorButton = new ColorButton();
		optionsPanel.add(strokeColorButton);
		strokeColorButton.setLayout(new FlowLayout(FlowLayout.CENTER, 5, 0));
		strokeColorButton.setColor(settings.strokeColor);
		strokeColorButton.addActionListener(x -> settings.strokeColor = strokeColorButton.getColor());
		
		// Stroke label
		strokeColorLabel = new JLabel(stringTable[15]);
		optionsPanel.add(strokeColorLabel);
		
		// Fill color
		fillColorButton = new ColorButton();
		optionsPanel.add(fillColorButton);
		fillColorButton.setLayout(new FlowLayout(FlowLayout.CENTER, 5, 0));
		fillColorButton.setColor(settings.fillColor);
		fillColorButton.addActionListener(x -> settings.fillColor = fillColorButton.getColor());
		
		
		// Fill label
		fillColorLabel = new JLabel(stringTable[24]);
		optionsPanel.add(fillColorLabel);
		
		menuBar = new JMenuBar();
		optionsPanel.add(menuBar);
		javax.swing.JMenu imageMenu = new javax.swing.JMenu(new Messages("annotation.menu").toString());
		imageMenu.add(new WidthAction(new Messages("annotation.saveToFolder"),
				() -> new ImageSaveDialog(this, renderImage(), host).setVisible(true)).createComponent());
		menuBar.add(imageMenu);
		
		
		// Save button
		drawPanel.add(saveButton, stringTable[26]);
		
		// Main drawing area
		mainPanel.add(canvas, stringTable[17]);
		setBounds(100, 100, 1073, 767);
		
		// Progress
		progressBar = new JProgressBar(0, 100);
		mainPanel.add(progressBar, stringTable[11]);
		
		refreshControls();
	}
	
	private boolean saveImage() {
		Path outputFile = this.outputFile;
		
		if (outputFile == null) {
			outputFile = chooseSaveFile();
		}

		if (outputFile == null) {
			return false;
		}
		
		FileUtil.ensureDirectory(outputFile.getParent());
		
		// Paint all annotations on an image and save it
		BufferedImage annotatedImage = renderImage();
		ImageFormat format = ImageFormat.e(outputFile.toFile());
		ImageUtil.a(annotatedImage, outputFile, format);
		
		return true;
	}

	private Path chooseSaveFile() {
		Path outputFile = null;
		
		try {
			Path defaultPath = resolveDefaultPath();
			String filename = buildFileLabel();
			String title = Messages.a(stringTable[1], new Object[0]);
			
			keysEnabled = false;
			
			outputFile = ExtendedFileChooser.chooseFileWithOptions(
					title,
					defaultPath, 
					filename, 
					this,
					0, 
					Arrays.asList(
							ImageFormat.JPG.toFilter(), 
							ImageFormat.PNG.toFilter()), true);
		} catch (Exception e) {
			Log.r.error(Log.a(e));
		}
		
		keysEnabled = true;
		
		return outputFile;
	}

	private BufferedImage renderImage() {
		String[] strings = getSharedStrings();
		BufferedImage outputImage = new BufferedImage(image.getWidth(), image.getHeight(), image.getType());

		Graphics g = outputImage.createGraphics();
		g.drawImage(image, 0, 0, null);
		AffineTransform t = new AffineTransform();
		Iterator localIterator = annotations.iterator();
		boolean skipCheck = strings == null;
		for (;;) {
			if (skipCheck || localIterator.hasNext()) {
				Annotation annotation = (Annotation)localIterator.next();
				annotation.draw(g, t, false);
				skipCheck = false;
			} else {
				g.dispose(); break;
			}
			
		}
		
		return outputImage;
	}

	protected Path resolveDefaultPath() {
		Path defaultPath;

		try {
			Callback callback = AppContext.getInstance().getCallback();
			defaultPath = Paths.get(callback.getDirectory()).resolve(baseDir);
		} catch (Exception e) {
			Log.r.error(Log.a(e));
			defaultPath = FileUtil.defaultPath;
		}
		return defaultPath;
	}

	private String buildFileLabel() {
		String epgInfo = stringTable[31];
		
		if (source != null && source.getTitle() != null && !source.getTitle().isEmpty()) {
			try {
				// the view's label (its frame title) names the file
				epgInfo = source.getTitle() + " ";
			} catch (Exception e) {
				Log.r.error(Log.a(e));
			}
		}
		
		return epgInfo + TimeFormat.format(new java.util.Date(), stringTable[5]);
	}

	public void updateProgress(boolean show, double progress) {
		this.showProgress = show;
		this.progress = progress;
		
		refreshControls();		
	}
	
	public Path getExportPath() {
		return exportPath;
	}
	
	private static Path exportPath;
	public void setExportPath(Path path) {
		exportPath = path;
	}
	
	
	public void startTask(String labelText, Path outputFile, Future<?> task) {
		String[] strings = getSharedStrings();
		setTitle(CollectionUtils.a(stringTable[30], new Object[]{labelText}));
		
		this.outputFile = outputFile;

		
		TextAnnotation label = new TextAnnotation(this);
		label.setText(labelText, new Point2D.Double(5, 5), Color.BLACK, overlayColor);
		label.setMaxWidth(100);
		annotations.push(label);
		
		// Immediately activate circle tool
		ToolType circleTool = ToolType.CIRCLES;
		activateTool(circleTool);
		
		
		refreshControls();

		// Cancel previous task if active
		if (this.task != null && !this.task.isDone()) {
			this.task.cancel(true);
		}
		
		// Assign new task for this dialog
		this.task = task;
		
		if (Counter2.bY() == 0) {
			setSharedStrings(new String[5]);
		}
	}
	
	
	
	public Annotation activateTool(ToolType toolType) {
		String[] strings = getSharedStrings();
		boolean canDraw = annotations.isEmpty() || annotations.peek().isComplete();
		switch (toolType) {
		case NOTHING:
			if (strings != null) {
				break;
			}
		case ARROWS:			
			// Do not allow more than one arrow annotation open
			if (canDraw) {
				annotations.push(new ArrowAnnotation(this));
			}
			
			currentTool = (ArrowAnnotation) annotations.peek();			
			if (strings != null) {
				break;
			}
		case CIRCLES:
			// Do not allow more than one ellipse annotation open
			if (canDraw) {
				annotations.push(new CircleAnnotation(this));
			}
			
			currentTool = (CircleAnnotation) annotations.peek();			
			if (strings != null) {
				break;
			}
		case RECTANGLES:
			// Do not allow more than one rectangle annotation open
			if (canDraw) {
				annotations.push(new RectangleAnnotation(this));
			}
			
			currentTool = (RectangleAnnotation) annotations.peek();			
			if (strings != null) {
				break;
			}
		case TEXTS:			
			// Do not allow more than one text annotation open
			if (canDraw) {
				annotations.push(new TextAnnotation(this));
			}
			
			currentTool = (TextAnnotation) annotations.peek();
			break;
		default:
			break;
		}
		
		pendingDraw = false;
		refreshControls();
		
		
		int cursorType = Cursor.DEFAULT_CURSOR;
		if (currentTool != null) {
			cursorType = currentTool.getCursorType();
		}
		setCursor(new Cursor(cursorType));
		
		return currentTool;
	}

	public void removeFinishedTools() {
		String[] strings = getSharedStrings();
		if (annotations.isEmpty()) {
			return;
		}
		
		Iterator<Annotation> itr = annotations.iterator();
		boolean skipCheck = strings == null;
		
		while (true) {
			if (skipCheck || itr.hasNext()) {
				Annotation tool = itr.next();
				
				if (!tool.isComplete()) {
					itr.remove();
				}
				skipCheck = false;
				continue;
			}
			revalidate();
			repaint();
			pendingDraw = false;
			currentTool = null;
			refreshControls();
			
			return;
		}
	}

	public void dismiss() {
		setVisible(false);
		
		if (host != null) {
			host.unregister(this);
		}
	}
	
	void refreshControls() {
		String[] strings = getSharedStrings();
		if (progressBar == null) { // Dialog not initialized, too early
			return;
		}
		
		ToolType tool = getActiveToolType();
		
		// Line width
		lineWidthSpinner.setVisible(tool.hasLineWidth());
		
		fontSizeSpinner.setVisible(tool.hasFontSize());
		
		// Size label
		sizeLabel.setVisible(tool.hasLineWidth() || tool.hasFontSize());
		
		// Stroke
		strokeColorButton.setVisible(tool.hasStrokeColor());
		strokeColorLabel.setVisible(tool.hasStrokeColor());
		
		// Fill color
		fillColorButton.setVisible(tool.hasFillColor());
		fillColorLabel.setVisible(tool.hasFillColor());
		
		// Menus
		menuBar.setVisible(tool.showsMenus());
		
		
		if (outputFile != null) {
			boolean busy = showProgress && progress < 0.05;
			if (busy) {
				saveButton.setText(stringTable[32]);
				saveButton.setEnabled(false);
			}
			
			if (!busy || strings == null) {
				saveButton.setText(stringTable[21] + outputFile.getFileName());
				saveButton.setEnabled(true);
				if (strings == null) {
					saveButton.setText(stringTable[8]);
				}
			}
		} else {
			saveButton.setText(stringTable[8]);
		}
		
		optionsPanel.revalidate();
		optionsPanel.repaint();
		
		progressBar.setVisible(showProgress);
		progressBar.setValue((int)(progress * 100));
		
		canvas.repaint();
	}

	
	
	public static geometry.AngleResult toPoint(Point2D point) {
		return new geometry.AngleResult(point.getX(), point.getY());
	}

	public void setStrokeColor(Color color) {
		strokeColorButton.setColor(color);
		settings.strokeColor = color;
	}

	public Color getStrokeColor() {
		return settings.strokeColor;
	}

	public void setFillColor(Color color) {
		fillColorButton.setColor(color);
		settings.fillColor = color;
	}

	public Color getFillColor() {
		return settings.fillColor;
	}

	public void setLineWidth(int lineWidth) {
		lineWidthSpinner.setValue(lineWidth);
		settings.lineWidth = lineWidth;
	}

	public int getLineWidth() {
		return settings.lineWidth;
	}

	public void setFontSize(int fontSize) {
		fontSizeSpinner.setValue(fontSize);
		settings.fontSize = fontSize;
	}

	public int getFontSize() {
		return settings.fontSize;
	}
	
	public int readFontSize() {
		return (Integer) fontSizeSpinner.getValue();
	}
	

	@Override
	public boolean matches(KeyEvent e) {
		String[] strings = getSharedStrings();
		// A modifier to decide whether we should suppress global shortcut keys after this
		// key event has been processed by the annotation tool
		boolean respondToEvent = isActive();
		
		// Forward key shortcuts to dialog (unless it's been disabled for file chooser)
		if (e.getID() == KeyEvent.KEY_PRESSED && keysEnabled) {
			if (currentTool instanceof TextAnnotation) {
				respondToEvent = ((TextAnnotation)currentTool).keyPressed(e);
			}
			

			// Cancel current tool when pressing escape
			if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
				if (currentTool == null) {
					toolGroup.clearSelection();
				}
				if (currentTool != null || strings == null) {
					ToolType currentToolType = currentTool.getTool();
					removeFinishedTools();
					
					// Activate cancelled tool type again
					if (pendingDraw) {
						activateTool(currentToolType);
					}
				}
				
				refreshControls();
				respondToEvent = true;
			}
			

			// Undo shortcut
			if (e.getKeyCode() == KeyEvent.VK_Z && e.isControlDown()) {
				Log.r.debug(stringTable[10]);
				if (!annotations.isEmpty()) { // the last annotation goes
					removeTool(annotations.peek());
					currentTool = null;
					pendingDraw = false;
				}
				respondToEvent = true;
			}
			

			if (e.getKeyCode() == KeyEvent.VK_DELETE) {
				if (currentTool != null && pendingDraw) {
					removeTool(currentTool);
				}
				respondToEvent = true;
			}
			
			
			revalidate();
			repaint();
		}

		if (respondToEvent) {
			e.consume();
		} 
		return respondToEvent;
	}


	public Rectangle2D getMouseBounds() {
		Point2D mousePos = canvas.getMousePosition();
		float rw = 20;
		float rh = 20;
		
		if (mousePos != null) {
			return new Rectangle2D.Double(
					mousePos.getX() - rw / 2.0f, 
					mousePos.getY() - rh / 2.0f, 
					rw / 2.0f, rh / 2.0f);
		}
		 
		return null;
	}


	private void removeTool(Annotation tool) {
		annotations.remove(tool);
	}
	

	@Override
	public void setVisible(boolean b) {
		String[] strings = getSharedStrings();
		if (b) {
			host.register(this);
			
			if (strings != null) {
				super.setVisible(b);
				return;
			}
		}
		
		host.unregister(this);
		
		// Also cancel the pending task if any
		if (task != null && !task.isDone()) {
			task.cancel(true);
		}

		super.setVisible(b);
	}

	public ToolType getActiveToolType() {
		if (currentTool == null) {
			return ToolType.NOTHING;
		}
		
		return currentTool.getTool();
	}

	
	
	private static String[] sharedStrings = new String[0];
	
	public static void setSharedStrings(String[] strings) {		sharedStrings = strings;	}
	public static String[] getSharedStrings() {		return sharedStrings; 	}

	
	
	/*** String table  ***/
	private static final String[] stringTable;
	static {
		String[] stringCache = new String[33];
		int stringCacheSize = 0;
		
		String currentChunk = "'@d\u0019\u001b*eF]3[\u0004%\u0002\u0014/\u0010\"LK31\u0012\u001e H\u001f7;\\\u00189H\u000c7\u000b\u000f\u0012&L\u000e<,\u0014\u001e Z\u0004/\u0010\"L\u0008\u001f\u00148EKa\u007fL\u0013\u0005\u0008-PF\u001f\u0012Q\u00150\t#\u001aq\u0011\u001czZ\u0018\u0002',\u0008\u001f\u00148EKb\u007fL\n/\u0010\"LK;2\u001d\u00161";
		int currentChunkLength = currentChunk.length();
		int currentChunkSize = 14;
		int chunkKey = 83;
		boolean lastChunk = false;
		char[] rotatingKeys = { 47, 34, 7, 122, 56, 1, 12 };
		
		setSharedStrings(new String[2]);
		int currentOffset = -1;

		while (true) {
			currentOffset++;
			char[] keyChars = currentChunk.substring(currentOffset, currentOffset + currentChunkSize).toCharArray();
			
			int charIndex = 0;
			do {
				keyChars[charIndex] = (char) (keyChars[charIndex] ^ (chunkKey ^ rotatingKeys[charIndex % 7]));
				charIndex++;
			} while (charIndex < keyChars.length);
			
			stringCache[stringCacheSize++] = new String(keyChars).intern();
			
			// Each entry is preceded by its length
			if ((currentOffset += currentChunkSize) < currentChunkLength) {
				currentChunkSize = currentChunk.charAt(currentOffset);
				continue;
			}
			if (lastChunk) {
				break;
			}
			currentChunk = "g[c\u0012W\u0004fP\u007f\t\u000eP[w\n\u0004-0\u0001\u0012|\u0014Kjh\u000eP[w\n\u0004-0\u0003\u0012|\u0014Kjh\u0006rLi\tSn\u0004`Wa\u0003\u0006`Ji\tOx\u0008P[w\n\u0004/0\u0003\rP[w\n\u0004-0\u0002\u0012|\u0014Kj\u0014}Q;\u000fI|wV\u001eo\t\u0004|~]Qo\u0007Px\u0016\u001cWv\u0007Cxc\u001cWx\tJn?@_m\u0003\nm~T\u0007pWi\u0005Hxc\u0008`_m\u0003\u0004i\u007f\u0013\u000eP[w\n\u0004)0\u0003\u0012|\u0014Kjh\u0010hc@;\u007f@Kne|\u0014KjMhc\u0004uWw\n\nhc@\u0001VrgneF\u0008P[w\n\u0004(0\u0003\u0008}Q;\u000fI|wV\na[x\u0012Esw_[h\u0008P[w\n\u0004,0\u0003\rrPu\tP|dV\u0004;\u001d\u0014`\u000b`]i\u0003Asc[QoF\t`_m\u000fJz>\u001d\u0010";
			currentChunkLength = currentChunk.length();
			currentChunkSize = 5;
			currentOffset = -1;
			chunkKey = 28;
			lastChunk = true;
		}
			
		stringTable = stringCache;
		baseDir = Paths.get(stringTable[2]);
	}

}
