package unnamed;

import java.awt.BorderLayout;
import java.io.FileFilter;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * A list of files the user drops onto it ({@link FileDropTarget}): frame files and folders are taken, the last one
 * dropped is selected.
 */
public class DropController extends JPanel {

	private static final long serialVersionUID = 1L;

	/** The files a drop takes: folders and frame files. */
	public static final FileFilter fileFilter = new SuffixFileFilter();

	/** The dropped files. */
	public final FileList fileList = new FileList();

	private final JList<Path> list = new JList<>(fileList.model);

	public DropController() {
		super(new BorderLayout());
		add(new JScrollPane(list), BorderLayout.CENTER);
		setDropTarget(new FileDropTarget(this));
	}

	/** Selects the entry at {@code index} of the list. */
	public void selectFile(int index) {
		list.setSelectedIndex(index);
		list.ensureIndexIsVisible(index);
	}

	/** The dropped files of a {@link DropController}. */
	public static class FileList {

		private final DefaultListModel<Path> model = new DefaultListModel<>();

		/**
		 * Adds a file.
		 *
		 * @param duplicates whether a file already in the list is added again
		 * @param last       whether it goes to the end (false: to the front)
		 */
		public void addFile(Path path, boolean duplicates, boolean last) {
			if (!duplicates && model.contains(path))
				return;
			if (last)
				model.addElement(path);
			else
				model.add(0, path);
		}

		public List<Path> getEntries() {
			List<Path> entries = new ArrayList<>();
			for (int i = 0; i < model.size(); i++)
				entries.add(model.get(i));
			return entries;
		}
	}
}
