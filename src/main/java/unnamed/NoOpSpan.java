/*
 * Span whose close does nothing, so closing it records no time.
 */
package unnamed;

final class NoOpSpan implements Span {

    @Override
    public void close() {
    }
}
