package unnamed;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.table.AbstractTableModel;

/**
 * The data files a session has loaded, as a table: name, folder and size of each file.
 */
@SuppressWarnings("serial")
public class FileModel extends AbstractTableModel {

	private static final String[] COLUMNS = { "Name", "Folder", "Size" };

	private final List<File> files = new ArrayList<>();

	/** Adds the files that are not in the list yet. */
	public void addAll(Collection<File> added) {
		for (File file : added) {
			if (!files.contains(file)) {
				files.add(file);
			}
		}
		fireTableDataChanged();
	}

	/** Removes every file from the list. */
	public void clear() {
		files.clear();
		fireTableDataChanged();
	}

	/** Writes the list to {@code target}, one absolute path a line. */
	public void save(File target) throws IOException {
		List<String> lines = new ArrayList<>();
		for (File file : files) {
			lines.add(file.getAbsolutePath());
		}
		Files.write(target.toPath(), lines, StandardCharsets.UTF_8);
	}

	@Override
	public int getRowCount() {
		return files.size();
	}

	@Override
	public int getColumnCount() {
		return COLUMNS.length;
	}

	@Override
	public String getColumnName(int column) {
		return COLUMNS[column];
	}

	@Override
	public Object getValueAt(int row, int column) {
		File file = files.get(row);
		switch (column) {
		case 0:
			return file.getName();
		case 1:
			return file.getAbsoluteFile().getParent();
		default:
			return file.length();
		}
	}
}
