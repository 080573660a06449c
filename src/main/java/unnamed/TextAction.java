package unnamed;

/**
 * The action of a picker window's help button, as an editor's ({@link ActionAdapter}).
 */
public class TextAction extends ActionAdapter {

	private static final long serialVersionUID = 1L;

	public TextAction(Object owner, String name) {
		super(owner, name);
	}
}
