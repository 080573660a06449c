package unnamed;

/**
 * An item that belongs to a store or counter ({@link Counter2}), e.g. a tree row whose data lies in a context's
 * store.
 */
public interface CounterHolder {

	Counter2 getCounter();
}
