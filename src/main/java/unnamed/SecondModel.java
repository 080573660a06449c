package unnamed;

/**
 * The model of the second spinner of a date/time dialog: 0 to 59, turning over at both ends, as the minutes.
 */
public class SecondModel extends MinuteModel {

	private static final long serialVersionUID = 1L;

	public SecondModel(Object owner, int value) {
		super(owner, value);
	}
}
