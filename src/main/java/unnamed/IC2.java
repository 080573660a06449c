package unnamed;

/** The IC2 switch stored by GameSettings. */
public class IC2 {
	/** True when the IC2 mode is on. */
	public static boolean enabled;
}
