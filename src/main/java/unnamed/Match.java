package unnamed;

/**
 * The result of matching a configuration node against an element: the property it outputs (null: none).
 */
public class Match {

	public final Output output;

	public Match(Output output) {
		this.output = output;
	}
}
