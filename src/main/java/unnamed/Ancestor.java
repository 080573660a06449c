package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Base of the scene-model objects (SceneEntity); Java3D nodes carry one as user data. Holds the object's label and
 * its named properties.
 */
public class Ancestor implements Command2 {

	private final Map<String, Object> properties = new HashMap<>();

	private String label;

	public Object getProperty(String key) {
		return properties.get(key);
	}

	public void setProperty(String key, Object value) {
		properties.put(key, value);
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	/** The outermost object this one belongs to (a document for its items, the top document for a sub-document). */
	public Ancestor findRootLink() {
		return this;
	}
}
