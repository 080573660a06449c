package unnamed;

/**
 * Shows the progress of long work to the user.
 */
public interface Prompter {

	void setStatus(String text);

	void setProgress(double percent);

	void dismiss();
}
