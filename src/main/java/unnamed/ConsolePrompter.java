package unnamed;

/**
 * The progress of long work, printed on the console of a {@link ConsolePrompt}.
 */
public class ConsolePrompter implements Prompter {

	private final ConsolePrompt console;

	public ConsolePrompter(ConsolePrompt console) {
		this.console = console;
	}

	@Override
	public void setStatus(String text) {
		if (!console.isSilent()) {
			System.out.println(text);
		}
	}

	@Override
	public void setProgress(double percent) {
		if (!console.isSilent()) {
			System.out.println(String.format("%.0f %%", percent));
		}
	}

	@Override
	public void dismiss() {
		System.out.flush();
	}
}
