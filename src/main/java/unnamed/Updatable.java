package unnamed;

/**
 * A scene object that follows the changes of the model and the edit modes.
 */
public interface Updatable {

	/** The context the object belongs to (null: none). */
	ContextSource getContext();

	/** Applies an update of the model (nothing by default). */
	default void applyUpdate(UpdateEvent update) {
	}

	/** The edit step modes the object offers. */
	StepMode[] getAvailableModes();

	/** Called when the edit mode changes. */
	void onModeChanged(StepMode mode, ConfigStore2 config);

	/** Drops the cached geometry. */
	void invalidate();

	/** Rebuilds the geometry. */
	void refreshGeometry();

	/** Called before the object is rendered. */
	void onRender();

	/** Reports a change of the object to its listeners. */
	void dispatchEventWith(ModelEventType type, boolean undoable, Object value);
}
