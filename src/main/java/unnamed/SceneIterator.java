package unnamed;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.function.Function;

import gfx.Matrix3;
import gfx.Point32;

/**
 * The hits of the items of a scene source: each item is turned into a hit by the mapper (an item the mapper turns
 * into an {@link Iterable} stands for its members, followed down to {@code depth} levels; null skips it), moved by
 * the source's transform, counted in the {@link IterationContext} and, with an output file, written to it as an
 * "x y z" line.
 */
public class SceneIterator implements Iterator<Hit> {

	private final ChunkSource source;
	private final Matrix3 transform;
	private final IterationContext context;
	private final Function<Object, Object> mapper;
	private final int depth;
	private final Deque<Iterator<?>> stack = new ArrayDeque<>();
	private PrintWriter out;
	private Hit next;

	@SuppressWarnings("unchecked")
	public SceneIterator(ChunkSource source, Matrix3 transform, IterationContext context, Iterator<?> items,
			Function<?, ?> mapper, File outputFile, int depth) {
		this.source = source;
		this.transform = transform;
		this.context = context;
		this.mapper = (Function<Object, Object>) mapper;
		this.depth = depth;
		stack.push(items);
		if (outputFile != null) {
			try {
				out = new PrintWriter(new FileWriter(outputFile));
			} catch (IOException e) {
				Log.logger.error(e.toString());
			}
		}
	}

	public ChunkSource getSource() {
		return source;
	}

	private Hit advance() {
		while (!stack.isEmpty()) {
			Iterator<?> top = stack.peek();
			if (!top.hasNext()) {
				stack.pop();
				continue;
			}
			Object item = top.next();
			context.visited++;
			Object mapped = mapper != null ? mapper.apply(item) : item;
			if (mapped instanceof Iterable && stack.size() <= depth) {
				stack.push(((Iterable<?>) mapped).iterator());
			} else if (mapped instanceof Hit) {
				return place((Hit) mapped);
			} else {
				context.skipped++;
			}
		}
		if (out != null) {
			out.close();
			out = null;
		}
		return null;
	}

	private Hit place(Hit hit) {
		Hit placed = hit;
		if (transform != null) {
			Point32 p = new Point32(hit.getX(), hit.getY(), hit.getZ());
			transform.transform(p);
			placed = new Hit(p.x, p.y, p.z, hit.getColor());
		}
		context.produced++;
		if (out != null) {
			out.println(placed.getX() + " " + placed.getY() + " " + placed.getZ());
		}
		return placed;
	}

	@Override
	public boolean hasNext() {
		if (next == null) {
			next = advance();
		}
		return next != null;
	}

	@Override
	public Hit next() {
		if (!hasNext()) {
			throw new NoSuchElementException();
		}
		Hit h = next;
		next = null;
		return h;
	}
}
