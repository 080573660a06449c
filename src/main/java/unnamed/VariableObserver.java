package unnamed;

/**
 * The observer of a task that is controlled by a variable (an {@link AttributeKey}): it keeps the last value the
 * task wrote under that variable.
 */
public class VariableObserver<T> implements TaskObserver<T> {

	private final AttributeKey variable;
	private String lastTitle;

	public VariableObserver(AttributeKey variable) {
		this.variable = variable;
	}

	public AttributeKey getVariable() {
		return variable;
	}

	/** The title the task had when its variable last changed. */
	public String getLastTitle() {
		return lastTitle;
	}

	@Override
	public void outputChanged(T task, AttributeKey output, String title) {
		if (output == variable)
			lastTitle = title;
	}
}
