package unnamed;

import java.io.File;

/**
 * Helper methods for group operations.
 */
public class GroupHelper {

	/**
	 * Label given to the parts of all elements when a unique name is passed to
	 * {@link #copyGroup}.
	 */
	private static final String DEFAULT_LABEL;

	static {
		char[] chars = "~iN&".toCharArray();
		for (int index = 0; index < chars.length; index++) {
			int mask;
			switch (index % 7) {
			case 0:
				mask = 96;
				break;
			case 1:
				mask = 70;
				break;
			case 2:
				mask = 114;
				break;
			case 3:
				mask = 28;
				break;
			case 4:
				mask = 119;
				break;
			case 5:
				mask = 66;
				break;
			default:
				mask = 125;
				break;
			}
			chars[index] = (char) (chars[index] ^ (78 ^ mask));
		}
		DEFAULT_LABEL = new String(chars).intern();
	}

	/**
	 * Copies the content of a group into another group and applies it to a model group.
	 * 
	 * @param group1
	 *            Group whose content is copied.
	 * @param group2
	 *            Group that receives the content.
	 * @param newGroup
	 *            existing model group to update (can be set to null, then a
	 *            new one is created).
	 * @param scene
	 *            Scene in which everything happens.
	 * @param name
	 *            Name of the new group
	 * @param uniqueName
	 *            if not null, the parts of all elements get the default label
	 * @return The updated or newly created group, or newGroup if group1 or scene is null.
	 */
	public static ModelGroup copyGroup(GroupData group1, GroupData group2, ModelGroup newGroup, ColorMap scene, String name, String uniqueName) {
        String[] flags = Constants.getFlags();
		ModelGroup result = newGroup;
		if (group1 == null || scene == null) return result;
		if (group2.reference == null) {
			group2.elements = group1.elements;
			group2.reference = group1.reference;
			group2.settings = group1.settings;
			group2.metadata = group1.metadata;
			group2.settings = group1.settings;
			if(flags!=null)
			group2.copyFrom(group1, true);
		}
		else
			group2.copyFrom(group1, true);
		
		if(uniqueName!=null)
		{
			for (GroupElement c : group2.elements)
			{
				if(c.parts!=null)
				{
					for (ElementPart ee : c.parts)
					{
						ee.label = DEFAULT_LABEL;
					}
				}
			}
		}
		

		if (result == null) {
			CommandStack commandGroup = AppContext.lookup(scene, CommandStack.class);
			result = new ModelGroup(Session.getDefault(),commandGroup);
			result.setData(group2, true);
			result.setName(name != null ? name : "", false);
			result.setNewlyCreated(true);
			commandGroup.getModelManager().addGroup(result, scene, new CreateOptions(true, true, false), true, -1, (File) null);
			result.update();
			result.refresh();
			scene.getEventBus().post(ModelEventType.GROUP_MODIFIED, scene, false);
			if(flags==null)
				return result;
		}

		result.setData(group2, true);
		
		result.fireEvent(ModelEventType.STRUCTURE_MODIFIED, true);
		
		return result;
	}
}
