package unnamed;

@FunctionalInterface
public interface Span extends AutoCloseable {

    @Override
    void close();  // override to eliminate checked exception
}
