package unnamed;

/**
 * A request put on the {@link TaskQueue}: carries one status message.
 */
public class TaskRequest {

	final StatusMessage message;

	public TaskRequest(StatusMessage message) {
		this.message = message;
	}
}
