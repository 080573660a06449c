package unnamed;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Hands out consecutive ids to the items of an import.
 */
public class IdGenerator {

	private final AtomicLong next;

	public IdGenerator() {
		this(1);
	}

	public IdGenerator(long first) {
		next = new AtomicLong(first);
	}

	public long nextId() {
		return next.getAndIncrement();
	}
}
