package unnamed;

/**
 * A group of the scene model made from {@link GroupData}: the group's content, its command stack, and whether it
 * was just created.
 */
public class ModelGroup extends GroupNode {

	private final CommandStack commands;
	private GroupData data;
	private boolean newlyCreated;

	public ModelGroup(Session session, CommandStack commands) {
		super(session, commands != null ? commands.getContext() : null);
		this.commands = commands;
	}

	public CommandStack getCommands() {
		return commands;
	}

	public GroupData getGroupData() {
		return data;
	}

	/** Sets the group's content; {@code notify} marks the group changed. */
	public void setData(GroupData data, boolean notify) {
		this.data = data;
		dirty |= notify;
	}

	public boolean isNewlyCreated() {
		return newlyCreated;
	}

	public void setNewlyCreated(boolean newlyCreated) {
		this.newlyCreated = newlyCreated;
	}

	/** Takes the group's text from its content: the number of elements. */
	public void update() {
		text = data != null ? getName() + " (" + data.elements.size() + ")" : getName();
	}
}
