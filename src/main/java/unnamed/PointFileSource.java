package unnamed;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.concurrent.CompletableFuture;

/**
 * Points of a text point file (PTS/XYZ): one point a line, "x y z [intensity] [r g b]", blank-separated.
 * Lines that do not start with three numbers (such as the PTS point-count line) are skipped.
 */
public class PointFileSource implements ChunkSource {

	private final Path file;
	private final long id;
	private long count = -1;

	public PointFileSource(Path file, long id) {
		this.file = file;
		this.id = id;
	}

	public Path getFile() {
		return file;
	}

	/** The id of the file in the conversion's file index. */
	public long getId() {
		return id;
	}

	@Override
	public synchronized long getWeight() {
		if (count < 0) {
			long n = 0;
			Iterator<Hit> it = createIterator(0);
			while (it.hasNext()) {
				it.next();
				n++;
			}
			count = n;
		}
		return count;
	}

	@Override
	public CompletableFuture<Boolean> prepareAsync() {
		return CompletableFuture.completedFuture(Files.isReadable(file));
	}

	@Override
	public Iterator<Hit> createIterator(int loadLevel) {
		final BufferedReader reader;
		try {
			reader = Files.newBufferedReader(file, StandardCharsets.UTF_8);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		return new Iterator<Hit>() {
			private Hit next = advance();

			private Hit advance() {
				try {
					String line;
					while ((line = reader.readLine()) != null) {
						Hit hit = parse(line);
						if (hit != null) {
							return hit;
						}
					}
					reader.close();
					return null;
				} catch (IOException e) {
					throw new UncheckedIOException(e);
				}
			}

			@Override
			public boolean hasNext() {
				return next != null;
			}

			@Override
			public Hit next() {
				if (next == null) {
					throw new NoSuchElementException();
				}
				Hit hit = next;
				next = advance();
				return hit;
			}
		};
	}

	static Hit parse(String line) {
		String[] f = line.trim().split("[\\s,;]+");
		if (f.length < 3) {
			return null;
		}
		try {
			double x = Double.parseDouble(f[0]), y = Double.parseDouble(f[1]), z = Double.parseDouble(f[2]);
			int rgb = 0xFFFFFF;
			if (f.length >= 7) {
				rgb = (Integer.parseInt(f[4]) & 0xFF) << 16 | (Integer.parseInt(f[5]) & 0xFF) << 8 | (Integer.parseInt(f[6]) & 0xFF);
			} else if (f.length == 6) {
				rgb = (Integer.parseInt(f[3]) & 0xFF) << 16 | (Integer.parseInt(f[4]) & 0xFF) << 8 | (Integer.parseInt(f[5]) & 0xFF);
			}
			return new Hit(x, y, z, 0xFF000000 | rgb);
		} catch (NumberFormatException e) {
			return null;
		}
	}

	@Override
	public boolean isEnabled() {
		return true;
	}

	@Override
	public boolean isValid() {
		return Files.isRegularFile(file);
	}

	@Override
	public String buildKey() {
		return file.toString();
	}
}
