package unnamed;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.apache.commons.io.FilenameUtils;

import gfx.Matrix3;

/**
 * Writes an imported document beside its source file: for {@link ExportType#ATT}, the attribute file (the
 * document tree, a line a document or item, indented by depth).
 */
public class FileExporter {

	private final Document2 document;
	private final File source;
	private final ExportType type;
	private final String unit;
	private final String layer;

	/**
	 * @param placing, placement, flag, outputMode, colorMap, extra, origin, extra2, flag2, extra3..5 kept by the
	 *                 placed export; the attribute file does not need them
	 */
	public FileExporter(Document2 document, File source, ExportType type, boolean placing, Matrix3 placement,
			boolean flag, int outputMode, String unit, ColorMap colorMap, Object extra, String layer, gfx.Point32 origin,
			Object extra2, boolean flag2, Object extra3, Object extra4, Object extra5) {
		this.document = document;
		this.source = source;
		this.type = type;
		this.unit = unit;
		this.layer = layer;
	}

	/** The file written: the source's name with the type's extension. */
	public File getTarget() {
		return new File(source.getParentFile(), FilenameUtils.getBaseName(source.getName()) + "." + type.getExtension());
	}

	/** Writes the file; returns it, or null when it could not be written. */
	public File build() {
		StringBuilder text = new StringBuilder();
		if (layer != null) {
			text.append("layer ").append(layer).append('\n');
		}
		if (unit != null) {
			text.append("unit ").append(unit).append('\n');
		}
		append(text, document, "");
		File target = getTarget();
		try {
			Files.write(target.toPath(), text.toString().getBytes(StandardCharsets.UTF_8));
			return target;
		} catch (IOException x) {
			Log.logger.error(Log.toText(x));
			return null;
		}
	}

	private static void append(StringBuilder text, Document2 document, String indent) {
		text.append(indent).append(document.getName()).append('\n');
		document.forEachConstraint(item -> text.append(indent).append("  ").append(item.getClass().getSimpleName())
				.append(' ').append(item.getName()).append('\n'));
		document.forEachSubDocument(child -> append(text, child, indent + "  "));
	}
}
