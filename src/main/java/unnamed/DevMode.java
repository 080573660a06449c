package unnamed;

/** Developer mode: on when the JVM runs with {@code -Ddevmode=true}. */
public class DevMode {
	public static boolean isEnabled() {
		return Boolean.getBoolean("devmode");
	}
}
