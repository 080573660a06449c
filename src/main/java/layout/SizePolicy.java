package layout;

/**
 * How a layout cell computes its extent (width or height). A derived policy computes it from its parent's.
 */
public abstract class SizePolicy {

	/** The policy this one is derived from, or null. */
	protected SizePolicy parent;

	private boolean derived;

	public void setDerived(boolean derived) {
		this.derived = derived;
	}

	public boolean isDerived() {
		return derived;
	}

	public void setParent(SizePolicy parent) {
		this.parent = parent;
	}

	/** Whether the extent can be asked for now. */
	protected abstract boolean isAvailable();

	public abstract int getExtent();

	public abstract int getMinimumExtent();

	protected abstract int getPadding();
}
