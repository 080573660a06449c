package unnamed;

/**
 * State of a detection run carried by a {@link Binding2} (read by SceneView as DetectionState).
 */
public enum Owner
{
	DETECTION_FINISHED
}
