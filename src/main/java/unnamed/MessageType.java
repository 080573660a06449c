package unnamed;

/**
 * The kind of a notification card ({@link MessageView}).
 */
public enum MessageType {
	MESSAGE, MESSAGEWITHACTION, SUBSCRIPTIONNOTIFICATION
}
