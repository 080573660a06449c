package unnamed;

/**
 * Where project settings (a point format) come from: built in or defined by the user.
 */
public enum ProjectKind {
	BUILT_IN, USER_DEFINED
}
