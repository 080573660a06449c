package unnamed;

import gfx.Point32;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;

/**
 * The 2D view of a page (a plan or picture, {@link PageNode}): its image, scaled and centred by a
 * {@link Viewport}, with a title, a description, a hint shown while no page is open, optional rulers and marks
 * drawn over it. In {@link ViewMode#AUTOMATIC} it fits the page to the view whenever it opens one. It follows the
 * model and the project's nodes, and reloads when its page changes.
 */
public class EditorPane extends JPanel implements ModelListener2, NodeListener {

	private static final long serialVersionUID = 1L;

	/** Where the view looks (the page point at its centre) and how large it shows the page. */
	public static class Viewport {
		private float scale = 1.0F;
		private final Point32 center = new Point32();

		public float getScale() {
			return scale;
		}

		public void setScale(float scale) {
			this.scale = scale;
		}

		/** The page point at the centre of the view (into {@code into} when given). */
		public Point32 getCenter(Point32 into) {
			Point32 result = into != null ? into : new Point32();
			result.set(center);
			return result;
		}

		/** Back to scale 1 around the page origin. */
		public void reset() {
			scale = 1.0F;
			center.set(0, 0, 0);
		}
	}

	/** What the view shows besides its page: the selection. */
	public class Model {
		/** Clears the selection and the view's place. */
		public void reset() {
			selection = null;
			selectedIndex = -1;
			viewport.reset();
		}
	}

	/** The drawing settings of the page's layers: the style of the page's display settings. */
	public class LayerSettings {
		/** The style (display mode) the page is drawn in. */
		public int getStyleIndex() {
			return page == null || page.getDisplaySettings() == null ? 0 : page.getDisplaySettings().getMode();
		}
	}

	/** A mark drawn over the page: a box of the given size (pixels) around a page point. */
	private static final class Mark {
		final Point32 point;
		final float width;
		final float height;

		Mark(Point32 point, float width, float height) {
			this.point = point;
			this.width = width;
			this.height = height;
		}
	}

	private final Session session;
	private final ViewMode viewMode;
	private final Viewport viewport = new Viewport();
	private final Model model = new Model();
	private final LayerSettings layerSettings = new LayerSettings();
	private final List<Mark> marks = new ArrayList<>();

	private String title;
	private String description = "";
	private String titleText = "";
	private String hintText = "";
	private boolean snap;
	private boolean rulers;
	private boolean autoResize;
	private boolean active;
	private AudioDevice document;
	private PageNode page;
	private PageNode selection;
	private int selectedIndex = -1;
	private BufferedImage image;

	public EditorPane(Session session, ViewMode viewMode, String title) {
		this.session = session;
		this.viewMode = viewMode;
		this.title = title;
		setBackground(Color.WHITE);
	}

	public Session getSession() {
		return session;
	}

	public Viewport getViewport() {
		return viewport;
	}

	public Model getModel() {
		return model;
	}

	public LayerSettings getLayerSettings() {
		return layerSettings;
	}

	/** Opens a page: reads its image and, in automatic mode, fits it to the view. */
	public void open(PageNode page, Point32 position, Object state) {
		PageNode shown = this.page;
		this.page = page;
		firePropertyChange("page", shown, page);
		this.image = readImage(page);
		marks.clear();
		if (viewMode == ViewMode.AUTOMATIC || position == null) {
			fit();
		}
		if (position != null) {
			viewport.center.set(position);
		}
		repaint();
	}

	/** Shows a page centred on {@code position} (the page's fit when null). */
	public void display(PageNode page, Point32 position, Object state) {
		open(page, position, state);
	}

	/** The page shown, null before one is opened. */
	public PageNode getPage() {
		return page;
	}

	public PageNode getNode() {
		return page;
	}

	public PageNode getPageNode() {
		return page;
	}

	/** Reads the page's image again (it changed). */
	public void reload() {
		image = readImage(page);
		repaint();
	}

	public void refresh() {
		reload();
	}

	public void refreshView() {
		revalidate();
		repaint();
	}

	/** Fits the page to the view and repaints it. */
	public void execute() {
		fit();
		repaint();
	}

	/** Looks at a page point with the given zoom; false when no page is open. */
	public boolean centerOn(double x, double y, double zoom) {
		if (page == null) {
			return false;
		}
		viewport.center.set(x, y, 0);
		if (zoom > 0) {
			viewport.scale = (float) zoom;
		}
		repaint();
		return true;
	}

	/** Looks at a page point; a zoom of 0 or less keeps the current one. */
	public boolean centerOn(Point32 position, Object state, double zoom) {
		return centerOn(position.x, position.y, zoom);
	}

	/** Restores a stored view: its centre and zoom. */
	public void restoreView(Point32 position, Object state, double zoom) {
		centerOn(position, state, zoom);
	}

	public double getZoom() {
		return viewport.scale;
	}

	/** Draws a mark of the given size around a page point (the project converts nothing here: page coordinates). */
	public void drawScaled(Point32 vertex, Callback project, float width, float height) {
		marks.add(new Mark(new Point32(vertex), width, height));
		repaint();
	}

	public void setDocument(AudioDevice document) {
		this.document = document;
	}

	public AudioDevice getDocument() {
		return document;
	}

	public PageNode getSelection() {
		return selection;
	}

	public void setSelection(PageNode selection) {
		this.selection = selection;
		repaint();
	}

	public void setSelectedIndex(int index) {
		this.selectedIndex = index;
		if (index < 0) {
			selection = null;
		}
		repaint();
	}

	public void setSnap(boolean snap) {
		this.snap = snap;
	}

	public boolean isSnap() {
		return snap;
	}

	public void setRulers(boolean rulers) {
		this.rulers = rulers;
		repaint();
	}

	public void setTitle(String title) {
		this.title = title;
		repaint();
	}

	public String getTitle() {
		return title;
	}

	public void setDescription(String description) {
		this.description = description;
		setToolTipText(description);
	}

	/** The text shown over the view when no page is open. */
	public void setTitleText(String text) {
		this.titleText = text;
	}

	public void setHintText(String text) {
		this.hintText = text;
	}

	/** Whether the view fits its page again when it is resized. */
	public void setAutoResize(boolean autoResize) {
		this.autoResize = autoResize;
	}

	public void setActive(boolean active) {
		this.active = active;
		repaint();
	}

	@Override
	public void onEvent(ModelEvent event) {
		repaint();
	}

	@Override
	public void onChanged(NodeEvent event) {
		reload();
	}

	@Override
	public void setBounds(int x, int y, int width, int height) {
		super.setBounds(x, y, width, height);
		if (autoResize) {
			fit();
		}
	}

	private void fit() {
		if (image == null || getWidth() <= 0 || getHeight() <= 0) {
			viewport.reset();
			if (image != null) {
				viewport.center.set(image.getWidth() / 2.0, image.getHeight() / 2.0, 0);
			}
			return;
		}
		viewport.scale = Math.min(getWidth() / (float) image.getWidth(), getHeight() / (float) image.getHeight());
		viewport.center.set(image.getWidth() / 2.0, image.getHeight() / 2.0, 0);
	}

	private static BufferedImage readImage(PageNode page) {
		if (page == null || !page.hasImage()) {
			return null;
		}
		PageNode source = page.getSource();
		return new ThumbnailLoader(source, source.calibration).getPrimaryImage().getImage();
	}

	@Override
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		Graphics2D g2 = (Graphics2D) g.create();
		g2.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
		double scale = viewport.scale;
		double originX = getWidth() / 2.0 - viewport.center.x * scale;
		double originY = getHeight() / 2.0 - viewport.center.y * scale;
		if (image != null) {
			g2.drawImage(image, (int) originX, (int) originY, (int) (image.getWidth() * scale),
					(int) (image.getHeight() * scale), null);
		} else if (page == null) {
			g2.setColor(Color.GRAY);
			g2.drawString(titleText, 10, 20);
			g2.drawString(hintText, 10, 40);
		}
		g2.setColor(Color.RED);
		g2.setStroke(new BasicStroke(active ? 2.0F : 1.0F));
		for (Mark mark : marks) {
			double x = originX + mark.point.x * scale;
			double y = originY + mark.point.y * scale;
			g2.drawRect((int) (x - mark.width / 2), (int) (y - mark.height / 2), (int) mark.width, (int) mark.height);
		}
		if (rulers) {
			g2.setColor(Color.DARK_GRAY);
			for (int x = 0; x < getWidth(); x += 50) {
				g2.drawLine(x, 0, x, 5);
			}
			for (int y = 0; y < getHeight(); y += 50) {
				g2.drawLine(0, y, 5, y);
			}
		}
		if (title != null && !title.isEmpty()) {
			g2.setColor(Color.BLACK);
			g2.drawString(title, 10, getHeight() - 10);
		}
		g2.dispose();
	}
}
