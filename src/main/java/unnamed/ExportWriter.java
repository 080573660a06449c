package unnamed;

import java.io.IOException;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

/**
 * Writes the objects of the plate-detection window ({@link MainFrame3}) to text files: a summary of all the objects
 * chosen in one file, or one file per object type with the chosen fields.
 */
public final class ExportWriter {

	private ExportWriter() {
	}

	/**
	 * Writes one line per item (its label, type and value) to {@code fileName}, headed by the name it was chosen
	 * under ({@code baseName}).
	 *
	 * @return null when written, else the error to show
	 */
	public static String exportSummary(List<InspectedItem> items, String baseName, String fileName) {
		try (PrintWriter out = new PrintWriter(Files.newBufferedWriter(Paths.get(fileName), StandardCharsets.UTF_8))) {
			out.println("# " + baseName);
			for (InspectedItem item : items)
				out.println(item.getLabelText() + ";" + item.getType() + ";" + item.getValue());
			return null;
		} catch (IOException e) {
			Log.logger.error(Log.describe(e));
			return e.getMessage();
		}
	}

	/**
	 * Writes the {@code fields} of each item (a header line, then a line per item, the values separated by
	 * {@code separator}) to {@code fileName}.
	 *
	 * @return whether the file was written
	 */
	public static boolean exportFields(List<InspectedItem> items, String[] fields, String fileName, String separator) {
		try (PrintWriter out = new PrintWriter(Files.newBufferedWriter(Paths.get(fileName), StandardCharsets.UTF_8))) {
			out.println(String.join(separator, fields));
			for (InspectedItem item : items) {
				StringBuilder line = new StringBuilder();
				for (int i = 0; i < fields.length; i++) {
					if (i > 0)
						line.append(separator);
					line.append(valueOf(item, fields[i]));
				}
				out.println(line);
			}
			return true;
		} catch (IOException e) {
			Log.logger.error(Log.describe(e));
			return false;
		}
	}

	/** A field of an item: its name and type by those names, else its value under the field's key. */
	private static String valueOf(InspectedItem item, String field) {
		switch (field) {
		case "Name":
			return item.getLabelText();
		case "type":
			return item.getType();
		case "value":
			return String.valueOf(item.getValue());
		default:
			return item.getValueText(field);
		}
	}
}
