package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The content of a group: the object it refers to, its elements, its settings and its metadata.
 */
public class GroupData {

	public Object reference;
	public List<GroupElement> elements = new ArrayList<>();
	public ConfigStore2<String, Object> settings = new ConfigStore2<>();
	public ConfigStore2<String, Object> metadata = new ConfigStore2<>();

	/** Takes the content of another group; {@code deep} copies its elements and maps instead of sharing them. */
	public void copyFrom(GroupData other, boolean deep) {
		reference = other.reference;
		if (deep) {
			elements = new ArrayList<>();
			for (GroupElement e : other.elements) {
				elements.add(e.copy());
			}
			settings = new ConfigStore2<>();
			settings.putAll(other.settings);
			metadata = new ConfigStore2<>();
			metadata.putAll(other.metadata);
		} else {
			elements = other.elements;
			settings = other.settings;
			metadata = other.metadata;
		}
	}
}
