package unnamed;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import org.jogamp.vecmath.Point3d;

/**
 * A camera of the program: its name, the point it looks at and the files it loads automatically.
 */
public class Camera2 {

	/** The files a camera loads when it opens. */
	public static class AutoloadSettings {
		private final List<Path> paths = new ArrayList<>();

		public List<Path> getPaths() {
			return paths;
		}
	}

	private final String name;
	private Point3d target;
	private final AutoloadSettings autoloadSettings = new AutoloadSettings();

	public Camera2(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	/** The point the camera looks at, null when it looks nowhere in particular. */
	public Point3d getTarget() {
		return target;
	}

	public void setTarget(Point3d target) {
		this.target = target;
	}

	public AutoloadSettings getAutoloadSettings() {
		return autoloadSettings;
	}

	@Override
	public String toString() {
		return name;
	}
}
