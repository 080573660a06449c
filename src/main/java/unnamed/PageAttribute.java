package unnamed;

/**
 * The values a page lets one set (CachedPage.setAttribute): its altitudes, its image, the calibration points of the
 * image (world points measured by the motor, and their pixels), and the actions that restore or apply the edits.
 */
public enum PageAttribute implements AttributeKey {
	DEFAULT_ALTITUDE, DEFAULT_ALTITUDE_COMMON, CURRENT_ALTITUDE, IMAGE_PATH, MOTOR_COORD_ONE, MOTOR_COORD_TWO,
	PIXEL_COORD_ONE, PIXEL_COORD_TWO, RESTORE, APPLY
}
