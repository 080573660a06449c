package unnamed;

/**
 * A dialog that ends itself (keeping or dropping its edits) when the user closes its window
 * ({@link WindowLifecycleListenerW}).
 */
public interface ClosableDialog {

	/** Ends the dialog as its close button does. */
	void closeDialog();
}
