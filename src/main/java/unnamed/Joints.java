package unnamed;

/** The joint settings stored by GameSettings. */
public class Joints {
	/** The number of joints drawn per link. */
	public static int count = 4;
}
