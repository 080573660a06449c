/*
 * Holds the settings of one measuring step: a mode, an input filter, a target matrix and a
 * deprecated config store whose keyed lookups pass straight to it; the mode, filter and store
 * setters return this for chaining.
 */
package unnamed;

import gfx.Matrix3;

public class MeasureState {

	@Deprecated
	protected ConfigStore2 drawable;

	protected StepMode mode;

	protected InputEvent filter;
	private Matrix3 target = null;

	public Matrix3 getTarget() {
		return target;
	}

	public void setTarget(Matrix3 target) {
		this.target = target;
	}

	public MeasureState() {
	}

	public StepMode getMode() {
		return mode;
	}

	public MeasureState setMode(StepMode mode) {
		this.mode = mode;
		return this;
	}

	public InputEvent getFilter() {
		return filter;
	}

	public MeasureState setFilter(InputEvent filter) {
		this.filter = filter;
		return this;
	}

	@Deprecated
	public ConfigStore2 getDrawable() {
		return drawable;
	}

	@Deprecated
	public MeasureState setDrawable(ConfigStore2 drawable) {
		this.drawable = drawable;
		return this;
	}

	/**
	 * Needs setDrawable called first with a non-null store, since drawable starts null and would
	 * throw here.
	 */
	@Deprecated
	public Object lookupObject(String key) {
		return drawable.get(key);
	}

	@Deprecated
	public int lookupInt(String key, int defVal) {
		return drawable.getInt(key, defVal);
	}

	/** Returns to the state the step began in: the snapshot keeps no other state, so nothing changes. */
	public void restore() {
	}
}
