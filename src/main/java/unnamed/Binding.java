package unnamed;

/**
 * An object whose properties can be bound to editor fields.
 */
public interface Binding {

	/** A file path (a task's input file). */
	Binding PATH = new Untyped();

	/** A text log (a task's report). */
	Binding STRING_LOG = new Untyped();

	/** A binding of no channel that holds no value (a task's input file or report). */
	class Untyped implements Binding {

		@Override
		public Channel getChannel() {
			return null;
		}

		@Override
		public Object getValue(Output output) {
			return null;
		}

		@Override
		public void setValue(Output output, Object value, boolean notify) {
		}
	}

	/** A position in 3D: its fields are lengths. */
	Binding POSITION3 = new Binding() {

		@Override
		public Channel getChannel() {
			return Channel.DISTANCE;
		}

		/** A type of binding holds no value of its own. */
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

	/** @return the value of {@code output} (null: the bound property itself) */
	Object getValue(Output output);

	/** Sets the value of {@code output} (null: the bound property itself), telling the listeners if {@code notify}. */
	void setValue(Output output, Object value, boolean notify);
}
