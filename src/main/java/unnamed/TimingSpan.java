/*
 * Span that reads System.nanoTime when constructed and, on close, stores the elapsed nanoseconds
 * in the owner's elapsedNanos slot at index.
 */
package unnamed;

final class TimingSpan implements Span {

    final long startNanos;
    final int index;
    final Timer2 owner;

    TimingSpan(Timer2 owner, int index) {
        this.owner = owner;
        this.index = index;
        startNanos = System.nanoTime();
    }

    @Override
    public void close() {
        // A second close overwrites this slot with a longer duration.
        owner.elapsedNanos[index] = System.nanoTime() - startNanos;
    }
}
