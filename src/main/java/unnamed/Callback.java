package unnamed;

import java.nio.file.Path;
import java.util.UUID;

/**
 * The current project (site) of the program, as the other parts see it: its name, id and place.
 * {@link FileRef} is the project as a file.
 */
public abstract class Callback {

	public abstract UUID getId();

	public abstract String getName();

	/** The project file. */
	public abstract Path getPath();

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

	private int ownerIndex;

	/** The index of the user (site) the project belongs to. */
	public int getOwnerIndex() {
		return ownerIndex;
	}

	public void setOwnerIndex(int ownerIndex) {
		this.ownerIndex = ownerIndex;
	}
}
