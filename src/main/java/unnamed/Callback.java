package unnamed;

import java.nio.file.Path;
import java.util.UUID;

/**
 * The current project (site) of the program, as the other parts see it: its name, id and place.
 * {@link FileRef} is the project as a file.
 */
public abstract class Callback {

	private Registry registry;

	public abstract UUID getId();

	public abstract String getName();

	/** The project file. */
	public abstract Path getPath();

	/** The item registry of the project, made when first asked for. */
	public Registry getRegistry() {
		if (registry == null) {
			registry = new Registry(null, 0, getName(), getPath() != null ? getPath().getParent() : null);
		}
		return registry;
	}

	/** The scene store of the project. */
	public Store getStore() {
		return getRegistry().getStore();
	}

	/** Whether the project is the one open in the program. */
	public boolean isActive() {
		return AppContext.getInstance().getCallback() == this;
	}

	/** Whether the project file is there. */
	public boolean isAvailable() {
		return getPath() != null && getPath().toFile().exists();
	}

	/**
	 * The project as a short text for keys and file names: its name, with its id when {@code withId}.
	 */
	public String format(boolean withId) {
		return withId ? getName() + "_" + getId() : getName();
	}
}
