package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A call of a script function ({@link Signature}) with its arguments, as the parser reads it: a value that
 * {@link ScriptParser#evaluate(Value, Context2)} turns into the function's result, or a node of the parsed tree.
 */
public class Call extends Value {

	private final Signature signature;
	private List<Value> args = new ArrayList<>();

	public Call(Signature signature) {
		this.signature = signature;
	}

	/** The function named {@code word} (a value function or a node function), or null. */
	public static Signature signatureOf(String word) {
		NameKind kind = NameKind.fromSymbol(word);
		return kind != null ? kind : NodeCall.fromSymbol(word);
	}

	public Signature getSignature() {
		return signature;
	}

	public void setArgs(List<Value> args) {
		this.args = new ArrayList<>(args);
	}

	/** The name of the function. */
	@Override
	public String asText() {
		return signature.symbol();
	}

	/** The arguments. */
	@Override
	public List<Value> items() {
		return args;
	}

	@Override
	public Call asCall() {
		return this;
	}

	@Override
	public boolean isPattern() {
		return false;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof Call && ((Call) o).signature == signature && ((Call) o).args.equals(args);
	}

	@Override
	public int hashCode() {
		return signature.hashCode() * 31 + args.hashCode();
	}

	@Override
	public String toString() {
		return args.isEmpty() ? asText() : asText() + args;
	}
}
