package unnamed;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

/**
 * A comma-separated file read whole: the first line holds the headers, the others the rows.
 * Fields may be quoted with double quotes (a doubled quote inside stands for one).
 */
public class CsvDocument {

	private final List<String> headers;

	private final String[][] rows;

	private CsvDocument(List<String> headers, String[][] rows) {
		this.headers = headers;
		this.rows = rows;
	}

	/** Reads {@code path} (UTF-8); blank lines are skipped. */
	public static CsvDocument read(Path path) throws IOException {
		List<String[]> lines = new ArrayList<>();
		for (String line : Files.readAllLines(path, StandardCharsets.UTF_8)) {
			if (!line.isBlank()) {
				lines.add(split(line));
			}
		}
		List<String> headers = new ArrayList<>();
		if (!lines.isEmpty()) {
			for (String header : lines.remove(0)) {
				headers.add(header.trim());
			}
		}
		return new CsvDocument(headers, lines.toArray(new String[0][]));
	}

	/** The headers (first line). */
	public List<String> getHeaders() {
		return headers;
	}

	/** The data rows, without the header line. */
	public String[][] getRows() {
		return rows;
	}

	private static String[] split(String line) {
		List<String> fields = new ArrayList<>();
		StringBuilder field = new StringBuilder();
		boolean quoted = false;
		for (int i = 0; i < line.length(); i++) {
			char c = line.charAt(i);
			if (quoted) {
				if (c == '"' && i + 1 < line.length() && line.charAt(i + 1) == '"') {
					field.append('"');
					i++;
				}
				else if (c == '"') {
					quoted = false;
				}
				else {
					field.append(c);
				}
			}
			else if (c == '"') {
				quoted = true;
			}
			else if (c == ',') {
				fields.add(field.toString());
				field.setLength(0);
			}
			else {
				field.append(c);
			}
		}
		fields.add(field.toString());
		return fields.toArray(new String[0]);
	}
}
