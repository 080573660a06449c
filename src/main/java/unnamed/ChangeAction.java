package unnamed;

/** What happened to the items of a page: the kind of a change. */
public enum ChangeAction {
	ADD,
	WEAK_ADD,
	MODIFY,
	TOGGLE,
	REMOVE,
	DELETE
}
