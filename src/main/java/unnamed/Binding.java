package unnamed;

/**
 * An object whose properties can be bound to editor fields.
 */
public interface Binding {

	/** A position in 3D: its fields are lengths; it binds no property of its own. */
	Binding POSITION3 = new Binding() {
		@Override
		public Channel getChannel() {
			return Channel.DISTANCE;
		}

		@Override
		public Object getValue(Output output) {
			return null;
		}

		@Override
		public void setValue(Output output, Object value, boolean notify) {
		}
	};

	/** @return the channel (data field) the bound value is shown through */
	Channel getChannel();

	/** @return the field of the bound value, whose unit is the channel's */
	default Channel getField() {
		return getChannel();
	}

	/** The value of the bound property, as {@code output} shows it (null: the plain value). */
	Object getValue(Output output);

	/** Sets the bound property; with {@code notify}, its listeners are told. */
	void setValue(Output output, Object value, boolean notify);
}
