package unnamed;

import java.io.File;
import java.util.function.Function;

import gfx.Matrix3;

/**
 * A file format the program reads itself (no plugin needed): its label, its extension and the reader that makes a
 * document of a file of it; the import of files by their type ({@link ImportWorker}) finds it among the formats of
 * {@link FilterRegistry#GROUP}, and the import dialog takes it as the format of the file ({@link SourceItem}).
 */
final class ReaderFormat implements ComponentKind, SourceItem {

	private final String label;
	private final Checksum[] extensions;
	private final Function<FileSource, Document2> reader;

	ReaderFormat(String label, String extension, Function<FileSource, Document2> reader) {
		this.label = label;
		this.extensions = new Checksum[] { new Checksum(extension) };
		this.reader = reader;
	}

	@Override
	public String getDescription() {
		return label;
	}

	@Override
	public Messages getLocation() {
		return DEFAULT_LOCATION;
	}

	@Override
	public Checksum[] getExtensions() {
		return extensions;
	}

	@Override
	public String getLabel() {
		return label;
	}

	@Override
	public FilterRegistry getCategory() {
		return FilterRegistry.GROUP;
	}

	@Override
	public boolean isEnabled() {
		return true;
	}

	@Override
	public boolean isActive() {
		return true;
	}

	@Override
	public boolean handlesItem(FileFilter2 item) {
		return extensions[0].getSuffix().equalsIgnoreCase(item.getSuffix());
	}

	@Override
	public boolean acceptsItem(FileFilter2 item) {
		return handlesItem(item);
	}

	@Override
	public Document2 findItem(FileSource source) {
		return reader.apply(source);
	}

	@Override
	public boolean acceptsFile(File file) {
		return acceptsName(file.getName());
	}

	@Override
	public boolean supportsSubfolders() {
		return false;
	}

	@Override
	public boolean supportsLocking() {
		return true;
	}

	@Override
	public boolean supportsOverwrite() {
		return true;
	}

	/** Reading into a scene entity is done by the import ({@link #findItem}), not here. */
	@Override
	public boolean accept(File file, SceneEntity entity, KeyedLineStore log, Matrix3 matrix) {
		return false;
	}
}
