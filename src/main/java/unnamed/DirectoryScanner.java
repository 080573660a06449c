package unnamed;

import java.awt.Color;
import java.awt.Font;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;

import javax.swing.JLabel;

/**
 * Scans directories for compatible files.
 */
public class DirectoryScanner {
	private List<ModelFile> handler = null;
	ConfigStore2 owner = null;

	public ConfigStore2 getHandler() {
		return owner;
	}

	public void setEntries(List<ModelFile> arHandler) {
		this.handler = arHandler;
	}

	public List<ModelFile> getEntries() {
		return this.handler;
	}

	public int count = 0;
	/**
	 * Label used to display status information.
	 */
	JLabel statusLabel = null;
	/**
	 * Directory contents to scan for compatible files.
	 */
	private File directory = null;
	/**
	 * Directory to skip.
	 */
	private String filterName = null;
	/**
	 * Progress indicator to display during processing.
	 */
	ProgressPanel callback = null;
	boolean busy = false;
	private static final java.lang.String[] lookupStrings;

	/**
	 * Initialize a DirectoryScanner
	 */
	public DirectoryScanner(File dir, JLabel label, String filteredName, ProgressPanel progress) {
		directory = dir;
		statusLabel = label;
		callback = progress;
		filterName = null;
		if (filteredName != null) {
			filterName = filteredName.toLowerCase();
		}
		handler = new ArrayList<ModelFile>();
	}

	/**
	 * Read directory tree recursively and obtain files with supported three dimensional assets.
	 */
	final List<ModelFile> scanDirectory(File startDir,
	                                    List<ModelFile> listPop,
	                                    BiConsumer<Float, Integer> callback) {
		boolean editMode = PickResult.fetchNames() != null;
		if (callback == null) {
			callback = (progress, found) -> {
			};
		}
		if (listPop == null) {
			listPop = new ArrayList<>();
		}
		File[] listing = startDir.listFiles(ScanFilters.fileFilter);
		if (listing == null) // not a folder that can be read: nothing found in it
			return listPop;
		int total = listing.length;
		int menuCount = 0;
		int index = 0;
		// Without edit mode the first entry is read before the bounds are checked.
		boolean checkBounds = editMode;
		while (true) {
			if (checkBounds && index >= listing.length) {
				return listPop;
			}
			File curFile = listing[index];
			menuCount++;
			if (curFile.isDirectory()) {
				if (((filterName == null)
						|| (!curFile.getName().equalsIgnoreCase(this.filterName)))
						&& (!curFile.getName().equalsIgnoreCase(lookupStrings[3]))) {
					scanDirectory(curFile, listPop, callback);
					if (!editMode) {
						listPop.add(new ModelFile(curFile));
						callback.accept(Float.valueOf(menuCount / (float) total), Integer.valueOf(listPop.size()));
					}
				}
			} else {
				listPop.add(new ModelFile(curFile));
				callback.accept(Float.valueOf(menuCount / (float) total), Integer.valueOf(listPop.size()));
			}
			index++;
			checkBounds = true;
		}
	}

	/**
	 * Scan specified directory.
	 *
	 * @param dir Directory
	 */

	public void loadDirectory(File dir) {
		statusLabel.setText(lookupStrings[0]);
		int skipIndex = PickResult.fetchNames() != null ? 1 : 0;
		statusLabel.setFont(new Font(lookupStrings[4], Font.BOLD, 12));
		statusLabel.setForeground(Color.ORANGE);
		if ((dir != null) && dir.isDirectory()) {
			DirectoryScanTask readTask = new DirectoryScanTask(this, handler, dir);
			readTask.execute();
			if (skipIndex != 0) {
				return;
			}
		}
		statusLabel.setText(lookupStrings[2]);
		statusLabel.setFont(new Font(lookupStrings[1], Font.BOLD, 12));
		statusLabel.setForeground(Color.RED);
	}

	// Decodes the lookup strings.
	static {
		String[] decoded = new String[5];
		int count = 0;
		String encoded = "+\u001d0\u000f\u001e=#\u001f^%\t\u0015t+\u0017\u00125\u0004\u0002t+\u0017\u000cq\u000c\u001f0(\u0014\r}A\u0004<$\u000b^2\u000e\u00058)X\n0\n\u0015t,X\t9\u0008\u001c1cVP\u0006<\u00170\r\u001f3\u000c6\u0011%A\u0011t+\u0017\u00125\u0004\u0002";
		int encodedLength = "+\u001d0\u000f\u001e=#\u001f^%\t\u0015t+\u0017\u00125\u0004\u0002t+\u0017\u000cq\u000c\u001f0(\u0014\r}A\u0004<$\u000b^2\u000e\u00058)X\n0\n\u0015t,X\t9\u0008\u001c1cVP\u0006<\u00170\r\u001f3\u000c6\u0011%A\u0011t+\u0017\u00125\u0004\u0002".length();
		char chunkLength = ':';
		int key = 29;
		boolean lastPart = false;
		int position = -1;
		while (true) {
			position++;
			char[] chars = encoded.substring(position, position + chunkLength).toCharArray();
			int index = 0;
			do {
				int mask;
				switch (index % 7) {
					case 0:
						mask = 101;
						break;
					case 1:
						mask = 99;
						break;
					case 2:
						mask = 76;
						break;
					case 3:
						mask = 124;
						break;
					case 4:
						mask = 109;
						break;
					case 5:
						mask = 73;
						break;
					default:
						mask = 80;
						break;
				}
				chars[index] = (char) (chars[index] ^ (key ^ mask));
				index++;
			} while (index < chars.length);
			decoded[count++] = new String(chars).intern();
			position += chunkLength;
			if (position < encodedLength) {
				chunkLength = encoded.charAt(position);
				continue;
			}
			if (lastPart) {
				break;
			}
			encoded = ",3\u0001\u0006\u000c?\u0019.=\u0015";
			encodedLength = ",3\u0001\u0006\u000c?\u0019.=\u0015".length();
			chunkLength = '\u0003';
			position = -1;
			key = 61;
			lastPart = true;
		}
		lookupStrings = decoded;
	}
}
