package unnamed;

import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

/**
 * A statement created on first use and kept afterwards.
 */
public class LazyStatement<T extends Statement> {

	private final Supplier<T> factory;

	private T statement;

	public LazyStatement(Supplier<T> factory) {
		this.factory = factory;
	}

	/** The statement, created by the factory the first time. */
	public synchronized T get() {
		if (statement == null) {
			statement = factory.get();
		}
		return statement;
	}

	/** The statements created so far (to close them). */
	public synchronized List<T> statements() {
		List<T> list = new ArrayList<>();
		if (statement != null) {
			list.add(statement);
		}
		return list;
	}
}
