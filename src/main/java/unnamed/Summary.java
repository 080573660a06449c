package unnamed;

import java.util.function.Consumer;

/**
 * Statistics of a run: the number of progress reports it received and the last one.
 */
public class Summary implements Consumer<Float> {

	private int reports;
	private float last;

	@Override
	public synchronized void accept(Float progress) {
		reports++;
		last = progress;
	}
}
