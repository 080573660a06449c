package unnamed;

/**
 * How an item is created in a document: hidden, locked and fixed, and whether it is a preview, added silently (no
 * events) or interactively (selected and shown).
 */
public class CreateOptions {

	private final boolean hidden;
	private final boolean locked;
	private final boolean fixed;
	private boolean preview;
	private boolean silent;
	private boolean interactive;

	public CreateOptions(boolean hidden, boolean locked, boolean fixed) {
		this.hidden = hidden;
		this.locked = locked;
		this.fixed = fixed;
	}

	public boolean isHidden() {
		return hidden;
	}

	public boolean isLocked() {
		return locked;
	}

	public boolean isFixed() {
		return fixed;
	}

	public boolean isPreview() {
		return preview;
	}

	public void setPreview(boolean preview) {
		this.preview = preview;
	}

	public boolean isSilent() {
		return silent;
	}

	public void setSilent(boolean silent) {
		this.silent = silent;
	}

	public boolean isInteractive() {
		return interactive;
	}

	public void setInteractive(boolean interactive) {
		this.interactive = interactive;
	}
}
