package unnamed;

/**
 * An object whose properties can be bound to editor fields.
 */
public interface Binding {

	/** @return the channel (data field) the bound value is shown through */
	Channel getChannel();

	/** @return the field of the bound value, whose unit is the channel's */
	default Channel getField() {
		return getChannel();
	}

	/** @return the value of {@code output} (null: the bound property itself) */
	Object getValue(Output output);

	/** Sets the value of {@code output} (null: the bound property itself), telling the listeners if {@code notify}. */
	void setValue(Output output, Object value, boolean notify);
}
