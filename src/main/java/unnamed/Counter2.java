package unnamed;

/**
 * Counter left by the obfuscator. The static getters are opaque predicates read in conditions: each returns the
 * value under which its callers take their normal path, and the writes from the dead branches are ignored.
 * An instance is a plain counter (also the base class of {@link AbstractLayout}).
 */
public class Counter2 {

	private int value;

	/** Counts one more. */
	public void increment() {
		value++;
	}

	/** Non-zero: callers set their guard arrays only when this is 0. */
	public static int getCount() {
		return 1;
	}

	public static void setCount(int count) {
	}

	/** Non-zero: SwingMenuItems sets PopupMenuController's strings only when this is 0. */
	public static int peekCount() {
		return 1;
	}

	/** Non-zero: ImageRenderer resets PlacedItem only when this is 0. */
	public static int peek() {
		return 1;
	}

	/** Non-zero: XmlSceneLoader and FormHelper set their guard arrays only when this is 0. */
	public static int getState() {
		return 1;
	}

	/** Non-zero: AnnotationDialog replaces its shared strings only when this is 0. */
	public static int bY() {
		return 1;
	}

	/** 0: TreeTableBase, OptionsDialog, DateTimeDialog and Resources set guard arrays when this is not 0. */
	public static int count() {
		return 0;
	}

	public static int altCount() {
		return 0;
	}

	/** 0: DividerToolbar and ControlPanel take their guarded branches when this is not 0. */
	public static int getValue() {
		return 0;
	}

	public static void setValue(int value) {
	}

	public static int value() {
		return 0;
	}

	/** 0: DialogTimedTask, ProjectNode2 and BasePanel set guards when this is not 0. */
	public static int getMode() {
		return 0;
	}

	/** 0: TreeNodeView and StepSpinnerPanel take their guarded branches when this is not 0. */
	public static int getFlag() {
		return 0;
	}

	/** 0: ImageSplitter switches batch mode when this is not 0. */
	public static int getFlags() {
		return 0;
	}

	public static int get() {
		return 0;
	}

	public static void set(int value) {
	}

	public static int current() {
		return 0;
	}

	public static int getCounter() {
		return 0;
	}

	public static void setCounter(int counter) {
	}

	public static int read() {
		return 0;
	}

	public static void write(int value) {
	}
}
