package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A named group of measured points (a path), kept by the application controller.
 */
public class PointGroup implements ItemCollector {

	private final AppController controller;
	private final int id;
	private String name;
	public final List<MeasuredPoint> points = new ArrayList<>();

	public PointGroup(AppController controller, int id, String name) {
		this.controller = controller;
		this.id = id;
		this.name = name;
	}

	/** Guard holder of the group views: null on the normal path. */
	public static Counter2[] getCounters() {
		return null;
	}

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public List<MeasuredPoint> getPoints() {
		return points;
	}

	public void addPoint(MeasuredPoint point) {
		points.add(point);
	}

	public void removePoint(MeasuredPoint point) {
		points.remove(point);
	}

	/** Stores the group in its controller (added once, saved each time). */
	public void save() {
		if (controller == null)
			return;
		if (!controller.getGroups().contains(this))
			controller.addGroup(this);
		controller.saveGroup(this);
	}

	@Override
	public String toString() {
		return name;
	}

	/** The popup entries of the group's row: its points, in the group's route window. */
	@Override
	public Collection<MenuEntry> collect(DockableDrag drag) {
		return List.of(new WidthAction(new Messages("pointGroup.points"),
				() -> new RouteWindow(controller != null ? controller : AppController.getInstance(), this).setVisible(true)));
	}

	public String c() {
		return getName();
	}

	public void a(String name) {
		setName(name);
	}

	public List<MeasuredPoint> p() {
		return getPoints();
	}

	public void a(MeasuredPoint point) {
		addPoint(point);
	}

	public void s() {
		save();
	}
}
