package unnamed;

import java.nio.file.Path;

/**
 * The settings of a project that define its point format: a key, a description, their kind, a name and the file
 * they were read from.
 */
public class ProjectSettings extends PointSource {

	private final String key;
	private final String description;
	private final ProjectKind kind;
	private final Path file;

	public ProjectSettings(String key, String description, ProjectKind kind, String name, Path file) {
		super(name);
		this.key = key;
		this.description = description;
		this.kind = kind;
		this.file = file;
	}

	public String getKey() {
		return key != null ? key : name;
	}

	public String getDescription() {
		return description;
	}

	public ProjectKind getKind() {
		return kind;
	}

	public Path getFile() {
		return file;
	}
}
