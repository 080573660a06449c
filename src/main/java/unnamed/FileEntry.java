package unnamed;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * A named entry (e.g. the name of an exit handler); an entry of a TagElements file also has the kind of element it
 * names ({@link ItemKind}, as text), the file it was read from and its line (its place in an XML file).
 */
public class FileEntry {

	private final String name;
	private String kind;
	private Path source;
	private int line;

	/** The archive entry the file is stored in (null for a plain named entry). */
	private final java.util.zip.ZipEntry entry;

	public FileEntry(String name) {
		this.name = name;
		this.entry = null;
	}

	/** A file of an archive: its entry and its path below the entry id's folder (its name). */
	public FileEntry(java.util.zip.ZipEntry entry, java.nio.file.Path path) {
		this.name = path.toString();
		this.entry = entry;
	}

	public java.util.zip.ZipEntry getEntry() {
		return entry;
	}

	public FileEntry(String name, String kind, Path source, int line) {
		this(name);
		this.kind = kind;
		this.source = source;
		this.line = line;
	}

	/**
	 * Reads the entries of a TagElements file: in a text file one per line, {@code name;kind} (empty lines and
	 * lines starting with '#' are skipped); in an XML file each element with a {@code name} attribute and its
	 * {@code kind} attribute. An entry without a name or a kind is read as null. An unreadable file gives none.
	 */
	public static List<FileEntry> read(Path path) {
		List<FileEntry> entries = new ArrayList<>();
		try {
			if (path.getFileName().toString().toLowerCase().endsWith(".xml")) {
				NodeList elements = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(path.toFile())
						.getElementsByTagName("*");
				int number = 0;
				for (int i = 0; i < elements.getLength(); i++) {
					Element element = (Element) elements.item(i);
					if (element.hasAttribute("name") || element.hasAttribute("kind"))
						entries.add(of(element.getAttribute("name"), element.getAttribute("kind"), path, ++number));
				}
			} else {
				List<String> lines = Files.readAllLines(path);
				for (int i = 0; i < lines.size(); i++) {
					String text = lines.get(i).trim();
					if (text.isEmpty() || text.startsWith("#"))
						continue;
					String[] parts = text.split(";", 2);
					entries.add(of(parts[0].trim(), parts.length > 1 ? parts[1].trim() : "", path, i + 1));
				}
			}
		} catch (IOException | RuntimeException | javax.xml.parsers.ParserConfigurationException
				| org.xml.sax.SAXException e) {
			Log.logger.error("Cannot read " + path + ": " + e.getMessage());
			entries.clear();
		}
		return entries;
	}

	private static FileEntry of(String name, String kind, Path source, int line) {
		return name.isEmpty() || kind.isEmpty() ? null : new FileEntry(name, kind, source, line);
	}

	public String getName() {
		return name;
	}

	/** The kind of element the entry names, as written in its file. */
	public String getKind() {
		return kind;
	}

	/** The file the entry was read from. */
	public Path getSource() {
		return source;
	}

	/** The entry's line in its file. */
	public int getLine() {
		return line;
	}

	@Override
	public String toString() {
		return name;
	}

	/** The name shown to the user. */
	public String getDisplayName() {
		return name;
	}

	/**
	 * The entry of the document loaded from {@code path} in the current project's scene map of {@code kind}, or null
	 * when no document of that map comes from it.
	 */
	public static FileEntry find(java.nio.file.Path path, SourceKind kind) {
		Context context = Workspace.getCurrentContext();
		Document2 top = context == null || path == null ? null : context.getRegistry().getDocument(kind);
		if (top == null) {
			return null;
		}
		FileEntry[] found = new FileEntry[1];
		top.forEachSubDocument(d -> {
			if (found[0] == null && path.equals(d.getPath())) {
				found[0] = new FileEntry(d.getName());
			}
		});
		return found[0];
	}
}
