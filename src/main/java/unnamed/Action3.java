package unnamed;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.Window;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

import javax.swing.DefaultListModel;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * The 3D view of a scene: the panel the scene actions of the popup menus work on ({@link Session#getActionSource()}).
 * As the editor preview of a window (the results window's {@code EditorPanel}) it shows the items handed to
 * {@link #showItems}, headed by its left and right labels, in the render modes switched on.
 */
public class Action3 extends JPanel implements ItemChangeListener {

	/** Whether the 3D views draw the edges of the shapes. */
	private static boolean edgeVisible = true;

	public static boolean isEdgeVisible() {
		return edgeVisible;
	}

	public static void setEdgeVisible(boolean visible) {
		edgeVisible = visible;
	}

	private Window owner;
	private Session session;
	private ViewMode viewMode;
	private String viewKey;
	private boolean toolbarVisible = true;
	private boolean legendVisible = true;
	private boolean statusVisible = true;
	private boolean zoomEnabled;
	private boolean editable = true;
	private boolean syncEnabled;
	private boolean active;
	private Project project;
	private Context context;
	private final Set<RenderMode> renderModes = EnumSet.noneOf(RenderMode.class);
	private final List<Constraint2> shownItems = new ArrayList<Constraint2>();
	private final JLabel leftLabel = new JLabel();
	private final JLabel rightLabel = new JLabel();
	private final DefaultListModel<String> rows = new DefaultListModel<String>();
	private final Magnifier magnifier = new Magnifier(this);

	public Action3() {
	}

	/** An editor view of {@code session} placed in {@code owner}. */
	public Action3(Window owner, Session session, ViewMode viewMode, boolean attached, Object source) {
		super(new BorderLayout());
		this.owner = owner;
		this.session = session;
		this.viewMode = viewMode;
		JPanel header = new JPanel(new GridLayout(1, 2));
		header.add(leftLabel);
		header.add(rightLabel);
		add(header, BorderLayout.NORTH);
		add(new JScrollPane(new JList<String>(rows)), BorderLayout.CENTER);
	}

	public void setViewKey(String viewKey) {
		this.viewKey = viewKey;
	}

	public void setToolbarVisible(boolean visible) {
		toolbarVisible = visible;
	}

	/** Switches the drawing of the items in {@code mode} on or off; unless {@code quiet} the view is redrawn. */
	public void setRenderMode(RenderMode mode, boolean on, boolean quiet) {
		if (on)
			renderModes.add(mode);
		else
			renderModes.remove(mode);
		if (!quiet)
			refresh();
	}

	public boolean isRenderMode(RenderMode mode) {
		return renderModes.contains(mode);
	}

	public void setLegendVisible(boolean visible) {
		legendVisible = visible;
	}

	public void setStatusVisible(boolean visible) {
		statusVisible = visible;
	}

	public void setZoomEnabled(boolean enabled) {
		zoomEnabled = enabled;
	}

	public void setEditable(boolean editable) {
		this.editable = editable;
	}

	public void setLeftLabel(String text) {
		leftLabel.setText(text);
	}

	public void setRightLabel(String text) {
		rightLabel.setText(text);
	}

	public void setSyncEnabled(boolean enabled) {
		syncEnabled = enabled;
	}

	public Magnifier getMagnifier() {
		return magnifier;
	}

	public void setProject(Project project) {
		this.project = project;
	}

	public void setActive(boolean active) {
		this.active = active;
	}

	public void setContext(Context context) {
		this.context = context;
	}

	/** Shows {@code items} of {@code context}; with {@code fit} the view is fitted to them. */
	public void showItems(Set<Constraint2> items, Context context, boolean fit) {
		this.context = context;
		shownItems.clear();
		shownItems.addAll(items);
		refresh();
	}

	/** The items shown. */
	public List<Constraint2> getShownItems() {
		return shownItems;
	}

	private void refresh() {
		rows.clear();
		for (Constraint2 item : shownItems) {
			for (RenderMode mode : renderModes) {
				rows.addElement(item.getLabel() + " [" + mode + "]");
			}
		}
		repaint();
	}
}
