package unnamed;

import java.io.IOException;
import java.nio.file.FileSystems;
import java.nio.file.FileVisitResult;
import java.nio.file.Path;
import java.nio.file.PathMatcher;
import java.nio.file.SimpleFileVisitor;
import java.nio.file.attribute.BasicFileAttributes;
import java.util.ArrayList;
import java.util.List;

/**
 * Collects the paths of the files of a folder tree whose name matches a glob pattern (e.g. {@code *.msz}).
 */
public class FileCollector extends SimpleFileVisitor<Path> {

	/** The paths found, as text. */
	public final List<String> paths = new ArrayList<>();
	private final PathMatcher matcher;

	public FileCollector(String pattern) {
		this.matcher = FileSystems.getDefault().getPathMatcher("glob:" + pattern);
	}

	@Override
	public FileVisitResult visitFile(Path file, BasicFileAttributes attrs) throws IOException {
		if (attrs.isRegularFile() && matcher.matches(file.getFileName())) {
			paths.add(file.toString());
		}
		return FileVisitResult.CONTINUE;
	}
}
