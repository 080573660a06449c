package unnamed;

/**
 * What a notification about a watched file says: it was created, modified or deleted, a refusal was sent, or its
 * validation or refusal was completed.
 */
public enum ListEventType {
	CREATION, MODIFICATION, DELETION, REFUSAL_IS_SENT, FINALIZE_VALIDATION, FINALIZE_REFUSAL
}
