package unnamed;

/**
 * How a point entry dialog is used: freely on a scene object (modeless, with Apply and Transform), or modally to set
 * the points of an import or an export.
 */
public enum DialogMode {
	FREE, IMPORT, EXPORT
}
