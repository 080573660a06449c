package unnamed;

import gfx.Matrix3;

/**
 * The description of a scene element read from a scene file, before it is made into a scene item: its attributes
 * (element settings and type), its place in the node tree ({@link #config}: path and node name), its content text,
 * its transform and the line store its messages go to.
 */
public class ObjectSpec {

	/** Element settings and the element type. */
	public ConfigStore2<String, Object> attributes = new ConfigStore2<>();
	/** Where the element sits in the node tree (path, node name). */
	public ConfigStore2<String, Object> config = new ConfigStore2<>();
	/** Where messages about the element go. */
	public KeyedLineStore handler;

	protected String content = "";
	protected Matrix3 transform;

	/** The element's name: its content text. */
	public String getName() {
		return content;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	/** Scale along the element's axes (x, y, z); 1 for an element without one. */
	protected double[] getScale() {
		return new double[] { 1, 1, 1 };
	}

	/** Opacity of the element, 0 to 1. */
	protected double getOpacity() {
		return 1;
	}

	/** The item classes that a scene element's kind names; an element of another kind is a plain scene item. */
	static final java.util.Map<String, java.util.function.BiFunction<Session, Context, Ancestor>> ITEM_KINDS = java.util.Map.of(
			"RectangularPlate", RectangularPlate::new, "ReferenceFrame", ReferenceFrame::new,
			"PlanarShape", PlanarShape::new, "Sphere2", Sphere2::new, "ExtrudedPolygon", ExtrudedPolygon::new);

	/**
	 * Makes the element into the item class its kind names, named after the element and loaded from its lines (its
	 * attributes as "key=value"); null when its kind names none.
	 */
	public Ancestor instantiateItem(Session session, Context context, Model2 model) {
		java.util.function.BiFunction<Session, Context, Ancestor> make = ITEM_KINDS.get(String.valueOf(attributes.get("elementType")));
		if (make == null)
			return null;
		Ancestor item = make.apply(session, context);
		java.util.List<String> lines = attributes.entrySet().stream().map(e -> e.getKey() + "=" + e.getValue()).toList();
		if (item instanceof InspectedItem inspected) {
			inspected.setName(getName(), false);
			inspected.loadFromLines(lines, model);
		} else if (item instanceof GeometryBase solid) {
			solid.loadFromLines(lines, model);
		} else if (item instanceof GroupNode group) {
			group.readProperties(lines, model);
		}
		if (item instanceof Constraint2 c)
			c.setName(getName(), false);
		return item;
	}

	/**
	 * Makes the element into a scene item of {@code context}: named after the element, with its attributes, placed
	 * by its transform and scale when {@code placed}, drawn with its opacity, hidden and locked as asked.
	 */
	public Constraint2 instantiate(boolean placed, Session session, Context context, boolean hidden, boolean locked) {
		Constraint2 item = new Constraint2(session, context);
		item.setName(getName(), false);
		item.text = content;
		for (java.util.Map.Entry<String, Object> e : attributes.entrySet()) {
			item.setAttribute(e.getKey(), String.valueOf(e.getValue()), false);
		}
		if (placed && transform != null) {
			double[] scale = getScale();
			Matrix3 m = new Matrix3(transform);
			Matrix3 s = new Matrix3();
			s.setIdentity();
			s.m00 = scale[0];
			s.m11 = scale[1];
			s.m22 = scale[2];
			m.mul(s);
			item.setTransform(m);
		}
		int alpha = (int) Math.round(Math.max(0, Math.min(1, getOpacity())) * 255);
		java.awt.Color c = item.getColor();
		item.setColor(new java.awt.Color(c.getRed(), c.getGreen(), c.getBlue(), alpha), false, false);
		item.hidden = hidden;
		item.locked = locked;
		return item;
	}

	public Matrix3 getTransform() {
		return transform;
	}

	public void setTransform(Matrix3 transform) {
		this.transform = transform;
	}
}
