/*
 * Timer2 variant that measures nothing: starting a span returns a fresh NoOpSpan, skipping returns
 * the inherited skippedSpan, and reset has no effect.
 */
package unnamed;

class EnabledTimer extends Timer2 {
    EnabledTimer(String name, int numSpans) {
        super(name, numSpans);
    }

    @Override
    public Span skipSpan(long spanNumber) {
        return skippedSpan;
    }

    @Override
    public void reset() {
    }

    @Override
    public Span startSpan(long spanNumber) {
        return new NoOpSpan();
    }
}
