package unnamed;

/**
 * The user information that a licence holds.
 */
public enum UserInfoField {
	USER_NAME,
	USER_MAIL,
	USER_COMPANY
}
