package unnamed;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import gfx.Matrix3;

/**
 * A file to import, with the options of its import (target scene map, title, preview width, transform, the flags
 * the import dialog sets) and the warnings and errors the import left.
 */
public class FileSource {

	private final File file;
	private final Map<String, String> options = new LinkedHashMap<>();
	private ColorMap colorMap;
	private String title;
	private int width = 256;
	private Matrix3 transform;
	private boolean enabled = true;
	private boolean overwrite;
	private boolean recursive;
	private boolean trimmed;
	private boolean validated;
	private boolean compact;
	private boolean append;
	private boolean flatten;
	private boolean readOnly;
	private boolean hidden;
	private boolean retainOriginal;
	private boolean needsRename;
	private Boolean preserveNames;
	private List<String> warnings = new ArrayList<>();
	private List<String> errors = new ArrayList<>();
	private List<FileSource> batch = List.of(this);

	/** A file the import dialog ({@code host}) imports. */
	public FileSource(DialogRegistry host, File file) {
		this(file);
	}

	/** Whether a file can be imported: an existing file whose extension a registered reader takes. */
	public static boolean isSupported(File file) {
		String name = file.getName();
		int dot = name.lastIndexOf('.');
		return file.isFile() && dot > 0 && ModelReader.isRegistered(name.substring(dot + 1));
	}

	public FileSource(File file) {
		this.file = file;
		this.title = file.getName();
	}

	public File getFile() {
		return file;
	}

	/** The format the file is read with: the first enabled registered format that takes its extension, or null. */
	public ComponentKind getSourceInfo() {
		Checksum extension = Checksum.fromFile(file);
		for (FilterRegistry category : FilterRegistry.values()) {
			ComponentKind kind = category.findFor(extension);
			if (kind != null) {
				return kind;
			}
		}
		return null;
	}

	/** Options of the import by name. */
	public Map<String, String> getOptions() {
		return options;
	}

	public ColorMap getColorMap() {
		return colorMap;
	}

	public void setColorMap(ColorMap colorMap) {
		this.colorMap = colorMap;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	/** Width of the preview image of the imported model. */
	public int getWidth() {
		return width;
	}

	/** Whether the file is imported as a new model (false: it updates the model it was imported as before). */
	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public Matrix3 getTransform() {
		return transform;
	}

	public void setTransform(Matrix3 transform) {
		this.transform = transform;
	}

	public void setOverwrite(boolean overwrite) {
		this.overwrite = overwrite;
	}

	public void setRecursive(boolean recursive) {
		this.recursive = recursive;
	}

	public void setTrimmed(boolean trimmed) {
		this.trimmed = trimmed;
	}

	public void setValidated(boolean validated) {
		this.validated = validated;
	}

	public void setCompact(boolean compact) {
		this.compact = compact;
	}

	public void setAppend(boolean append) {
		this.append = append;
	}

	public void setFlatten(boolean flatten) {
		this.flatten = flatten;
	}

	public void setReadOnly(boolean readOnly) {
		this.readOnly = readOnly;
	}

	public void setHidden(boolean hidden) {
		this.hidden = hidden;
	}

	public void setRetainOriginal(boolean retainOriginal) {
		this.retainOriginal = retainOriginal;
	}

	public void setNeedsRename(boolean needsRename) {
		this.needsRename = needsRename;
	}

	public void setPreserveNames(Boolean preserveNames) {
		this.preserveNames = preserveNames;
	}

	/** Sets the three import flags at once: overwrite, recursive and trimmed. */
	public void configure(boolean overwrite, boolean recursive, boolean trimmed) {
		this.overwrite = overwrite;
		this.recursive = recursive;
		this.trimmed = trimmed;
	}

	/** The files of the import this file is one of (the import worker's list). */
	public List<FileSource> getBatch() {
		return batch;
	}

	public void setBatch(List<FileSource> batch) {
		this.batch = batch;
	}

	/** Keeps the warnings and errors of the import. */
	public void setResults(List<String> warnings, List<String> errors) {
		this.warnings = warnings;
		this.errors = errors;
	}

	public List<String> getWarnings() {
		return warnings;
	}

	public List<String> getErrors() {
		return errors;
	}

	/** Items imported: 1 when the import left no error. */
	public int getImportedCount() {
		return errors.isEmpty() ? 1 : 0;
	}

	/** Items skipped: 1 when the import left errors. */
	public int getSkippedCount() {
		return errors.isEmpty() ? 0 : 1;
	}

	/** The import format of the file: the registered format that takes it, else the built-in one of its suffix. */
	public SourceItem getSourceItem() {
		ComponentKind kind = FilterRegistry.GROUP.findFor(Checksum.fromFile(file));
		if (kind instanceof SourceItem) {
			return (SourceItem) kind;
		}
		for (SourceFormat format : SourceFormat.values()) {
			if (format.matches(file)) {
				return format;
			}
		}
		return null;
	}

	/** The report of the import: its warnings and errors. */
	public Report getReport() {
		return new Report();
	}

	/** The lines the import of the file left, by severity. */
	public class Report {

		/** One line per warning and error (or a line saying the file was imported). */
		public String getSummary() {
			StringBuilder sb = new StringBuilder();
			for (String w : warnings) {
				sb.append(Severity.WARNING).append(": ").append(w).append('\n');
			}
			for (String e : errors) {
				sb.append(Severity.ERROR).append(": ").append(e).append('\n');
			}
			return sb.length() == 0 ? Severity.INFO + ": " + file.getName() : sb.toString().trim();
		}

		/** The lines of a severity level ({@link Severity#getLevel()}). */
		public List<String> findByLevel(int level) {
			if (level == Severity.ERROR.getLevel()) {
				return errors;
			}
			return level == Severity.WARNING.getLevel() ? warnings : new ArrayList<>();
		}
	}
}
