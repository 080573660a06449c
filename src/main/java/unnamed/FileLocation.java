package unnamed;

/**
 * What a file chooser asks for: one file to open, several files to open, or one file to save.
 */
public enum FileLocation {
	OPEN_ONE,
	OPEN_MULTIPLE,
	SAVE_ONE
}
