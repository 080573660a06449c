package unnamed;

/**
 * Outcome of a document check or of a session action on a document.
 */
public enum ResultCode {
	NONE, OK, ERROR, NEEDUPDATE, CANCELED, FILEOK, INPENDING, INREFUSED, INVALIDATED, OUTPENDING, OUTREFUSED,
	OUTVALIDATED, REMOVED
}
