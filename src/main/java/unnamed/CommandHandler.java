package unnamed;

/**
 * The commands of a scene object that it does not handle itself: picking a vertex, an edge or a face
 * makes the picked element the object's current one.
 */
public final class CommandHandler {

	/** Command names (the texts {@link SceneEntity#processInput} sends). */
	static final String PICK_VERTEX = "object.pick.vertex";
	static final String PICK_EDGE = "object.pick.edge";
	static final String PICK_FACE = "object.pick.face";

	private CommandHandler() {
	}

	/**
	 * @param entity     the object
	 * @param command    the command name
	 * @param constraint the view
	 * @param deltaX     the pointer's move since the last event
	 * @param deltaY     the pointer's move since the last event
	 * @param x          the pointer
	 * @param y          the pointer
	 */
	public static void handleDefault(SceneEntity entity, String command, Constraint3 constraint, int deltaX, int deltaY,
			int x, int y) {
		int index = -1;
		if (PICK_VERTEX.equals(command))
			index = entity.pickElement(x, y, constraint, null, entity.getTolerance());
		else if (PICK_EDGE.equals(command))
			index = entity.pickEdge(x, y, constraint, null, entity.getTolerance());
		else if (PICK_FACE.equals(command))
			index = entity.pickFace(x, y, constraint, null, entity.getTolerance());
		else
			Log.logger.debug("{}: {} ({}, {})", entity.getLabel(), command, deltaX, deltaY);
		if (index >= 0)
			entity.setCurrentIndex(index);
	}
}
