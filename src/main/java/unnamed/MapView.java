package unnamed;

import java.awt.event.ActionEvent;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import net.miginfocom.swing.MigLayout;
import org.jogamp.vecmath.Point3d;

/**
 * A titled panel showing a point (the X, Y, Z spinners of a {@link VectorPanel}) with optional pick and clear buttons.
 * A tool panel extends it to take the point from the view.
 */
public class MapView extends JPanel {

	private static final long serialVersionUID = 1L;

	protected final Messages title;
	protected final boolean buttons;
	protected final Binding binding;
	protected EditState state;
	protected JPanel panel;
	protected int count = 3;
	protected BoxLayoutFactory layoutHelper;
	protected JButton firstButton;
	protected JButton secondButton;
	protected boolean active;
	/** The X, Y and Z of the point. */
	protected final VectorPanel vector = new VectorPanel("", false);
	private final Point3d center = new Point3d();
	protected final Point3d position = new Point3d();

	public MapView(Messages title, boolean buttons, Binding binding, EditState state, JPanel panel) {
		this.title = title;
		this.buttons = buttons;
		this.binding = binding;
		this.state = state;
		this.panel = panel != null ? panel : this;
		if (title != null && !title.toString().isEmpty())
			setBorder(BorderFactory.createTitledBorder(title.toString()));
		buildLayout();
		add(vector, "span, growx, wrap");
		updateButtons();
		updateEnabledState();
		showPoint(center);
	}

	/** Sets the layout of the panel. */
	protected void buildLayout() {
		setLayout(new MigLayout());
	}

	/** Adds the pick and clear buttons when the view has buttons. */
	protected void updateButtons() {
		if (!buttons || firstButton != null)
			return;
		firstButton = new JButton("\u2316");
		firstButton.addActionListener((ActionEvent e) -> {
			if (active)
				deactivate();
			else
				activate();
		});
		secondButton = new JButton("\u2715");
		secondButton.addActionListener((ActionEvent e) -> setCenter(new Point3d()));
		add(firstButton);
		add(secondButton);
	}

	/** Adds the buttons to a panel, each enabled by its state. */
	protected void addButtons(JPanel target, EditState... states) {
		if (firstButton != null && target != null && target != this) {
			target.add(firstButton);
			target.add(secondButton);
		}
	}

	/** Enables the spinners and buttons by the view's edit state. */
	public void updateEnabledState() {
		boolean enabled = state == EditState.ENABLED;
		for (java.awt.Component row : vector.getComponents())
			for (java.awt.Component c : ((java.awt.Container) row).getComponents())
				if (c instanceof JSpinner)
					c.setEnabled(enabled);
		if (firstButton != null)
			firstButton.setEnabled(enabled);
		if (secondButton != null)
			secondButton.setEnabled(enabled);
	}

	/** Whether the view takes input from a handler. */
	public boolean hasHandler() {
		return false;
	}

	/** Starts picking a point. */
	protected void activate() {
		active = true;
	}

	/** Stops picking a point. */
	protected synchronized void deactivate(boolean withErrors) {
		active = false;
	}

	protected void deactivate() {
		deactivate(false);
	}

	public void setEditState(EditState state) {
		this.state = state;
		updateEnabledState();
	}

	/** The point shown, as read from the spinners. */
	public Point3d getCenter() {
		center.set(vector.getValue());
		return new Point3d(center);
	}

	public void setCenter(Point3d point) {
		center.set(point);
		showPoint(center);
	}

	/** The position the view is placed at (the origin of its point). */
	public Point3d getPosition() {
		return new Point3d(position);
	}

	public void setPosition(Point3d point) {
		position.set(point);
		setCenter(point);
	}

	/**
	 * Sets the panel's value (a direction for {@link DatumType#DIR3}) and shows it; with {@code notify} the panel's
	 * listeners are told ({@code datum} property).
	 */
	public void setDatum(DatumType type, org.jogamp.vecmath.Tuple3d value, boolean notify) {
		Point3d old = new Point3d(position);
		position.set(value);
		showPoint(position);
		if (notify)
			firePropertyChange(DATUM_PROPERTY, old, new Point3d(position));
	}

	/** The property of the panel's value. */
	public static final String DATUM_PROPERTY = "datum";

	/** The panel's value (see {@link #setDatum}). */
	public Point3d getDatum(DatumType type) {
		return new Point3d(position);
	}

	/** A click in the view while the panel takes input; false if it was not used. */
	protected boolean onMouseClick(PickResult pick) {
		return false;
	}

	/** A drag in the view while the panel takes input; false if it was not used. */
	protected boolean onDrag(PickResult pick) {
		return false;
	}

	/** Ends the panel's input; with {@code destruct} the panel also forgets its point. */
	protected void cleanUp(boolean destruct) {
		active = false;
		if (destruct)
			setCenter(new Point3d());
	}

	private void showPoint(Point3d p) {
		vector.setValue(new gfx.Point32(p.x, p.y, p.z));
	}
}
