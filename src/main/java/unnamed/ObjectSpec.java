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

	public Matrix3 getTransform() {
		return transform;
	}

	public void setTransform(Matrix3 transform) {
		this.transform = transform;
	}
}
