package unnamed;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

/**
 * Checks the files of the validation workflow and of the import.
 */
public class FileValidator {

	/**
	 * Whether the file at {@code path} can be read as a model file: an existing, readable, non-empty file.
	 *
	 * @throws IOException when its size cannot be read
	 */
	public static boolean validate(String path) throws IOException {
		Path p = Paths.get(path);
		return Files.isRegularFile(p) && Files.isReadable(p) && Files.size(p) > 0;
	}
}
