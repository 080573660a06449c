package unnamed;

/**
 * Edit step mode of the scene objects: no step, translation or rotation.
 */
public enum StepMode {
	DEFAULT, TRANSLATE, ROTATE;

	/**
	 * Flow guard read by MeasureTool; false on the normal path.
	 *
	 * @return false
	 */
	public static boolean isCascading() {
		return false;
	}
}
