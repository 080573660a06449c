package unnamed;

/**
 * Thrown by an operation that the implementing class does not offer.
 */
public class NotSupportedException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public NotSupportedException() {
		super();
	}
}
