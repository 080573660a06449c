package unnamed;

import java.io.File;
import java.io.IOException;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * An entry of the project repository ({@link ItemRepository}): a project with its folder, the name it was
 * opened under and how often it was opened. It is written as an {@code item} element (see
 * {@link ItemRepository#save}) and read back by {@link #readAll}; {@link #build} gives the content of the opened
 * project.
 */
public class Builder {

	/** The kind of the entries written by the repository. */
	public static final String KIND = "project";

	private String id = "";
	private String kind = KIND;
	private String fileName = "";
	private String sourceName;
	private String entryData = "";
	private String entryInfo = "";
	private String entryDetails = "";
	private int amount;
	private FileRef fileRef;
	private Path baseDir;
	private Path target;
	private boolean relative;
	private String displayName;

	/** The entry of the project {@code fileRef}, opened under {@code name}. */
	public Builder(String name, FileRef fileRef) {
		this.sourceName = name == null ? "" : name;
		this.fileRef = fileRef;
		if (fileRef != null) {
			this.id = fileRef.getId().toString();
			this.entryDetails = fileRef.format(true);
		}
	}

	/**
	 * The entries of a repository file (the {@code item} elements that {@link ItemRepository#save} writes),
	 * each with the project {@code fileRef}.
	 */
	public static List<Builder> readAll(File file, FileRef fileRef) throws SAXException, IOException, ParserConfigurationException {
		Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file);
		List<Builder> items = new ArrayList<>();
		NodeList nodes = document.getDocumentElement().getElementsByTagName("item");
		for (int i = 0; i < nodes.getLength(); i++) {
			Element element = (Element) nodes.item(i);
			Builder item = new Builder(childText(element, "note"), fileRef);
			item.id = element.getAttribute("id");
			item.kind = element.getAttribute("kind");
			item.fileName = childText(element, "file");
			item.entryData = childText(element, "text");
			item.entryInfo = childText(element, "period");
			item.entryDetails = childText(element, "value");
			try {
				item.amount = Integer.parseInt(childText(element, "amount"));
			} catch (NumberFormatException e) {
				item.amount = 0;
			}
			items.add(item);
		}
		return items;
	}

	private static String childText(Element element, String name) {
		for (Node child = element.getFirstChild(); child != null; child = child.getNextSibling()) {
			if (child instanceof Element && name.equals(child.getNodeName())) {
				return child.getTextContent();
			}
		}
		return "";
	}

	/** The key of the entry in the repository: its name and its project's name and id. */
	public String getKey() {
		return sourceName + "" + entryDetails;
	}

	/** The order of the entries (most opened first, reversed by the repository). */
	public Integer getSortKey() {
		return amount;
	}

	public Builder withId(UUID projectId) {
		this.id = projectId.toString();
		return this;
	}

	/** Completes the entry from its project: the name and the folder, where they are missing. */
	public void validate() {
		if (fileRef != null) {
			if (sourceName.isEmpty()) {
				sourceName = fileRef.getName();
			}
			if (entryData.isEmpty()) {
				entryData = fileRef.getFolder().toString();
			}
			if (entryDetails.isEmpty()) {
				entryDetails = fileRef.format(true);
			}
		}
	}

	/** Counts one more opening of the project and gives its content: id, name, folder and user. */
	public Map<String, String> build() {
		amount++;
		Map<String, String> content = new LinkedHashMap<>();
		content.put("id", id);
		content.put("name", sourceName);
		content.put("folder", getPath().toString());
		return content;
	}

	public String getId() {
		return id;
	}

	public String getKind() {
		return kind;
	}

	public String getFileName() {
		return fileName;
	}

	/** The name the project was opened under. */
	public String getName() {
		return sourceName;
	}

	public void setSourceName(String sourceName) {
		this.sourceName = sourceName;
	}

	/** The project folder. */
	public String getLabel() {
		return getPath().toString();
	}

	/** The project folder: the target chosen for it, else its recorded folder. */
	public Path getPath() {
		if (target != null) {
			return target;
		}
		return entryData.isEmpty() && baseDir != null ? baseDir : Paths.get(entryData);
	}

	/** The folder as shown to the user. */
	public String getPathText() {
		return displayName != null ? displayName : getPath().toString();
	}

	public String getText() {
		return entryData;
	}

	public void setEntryData(String entryData) {
		this.entryData = entryData;
	}

	public String getPeriod() {
		return entryInfo;
	}

	public void setEntryInfo(String entryInfo) {
		this.entryInfo = entryInfo;
	}

	public String getValue() {
		return entryDetails;
	}

	public void setEntryDetails(String entryDetails) {
		this.entryDetails = entryDetails;
	}

	/** How often the project was opened. */
	public int getAmount() {
		return amount;
	}

	/** The name the project was opened under (written as the note of the entry). */
	public String getNote() {
		return sourceName;
	}

	public FileRef getFileRef() {
		return fileRef;
	}

	public void setFileRef(FileRef fileRef) {
		this.fileRef = fileRef;
	}

	public void setBaseDir(Path baseDir) {
		this.baseDir = baseDir;
	}

	public Path getBaseDir() {
		return baseDir;
	}

	/** The folder chosen for the project. */
	public void setTarget(Path target) {
		this.target = target;
		this.entryData = target.toString();
	}

	public Path getTarget() {
		return target;
	}

	/** Whether the project is kept in the workspace (not in a folder chosen elsewhere). */
	public void setRelative(boolean relative) {
		this.relative = relative;
	}

	public boolean isOverride() {
		return relative;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	@Override
	public String toString() {
		return getPathText();
	}
}
