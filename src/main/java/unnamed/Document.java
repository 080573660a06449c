package unnamed;

import java.awt.Color;
import java.sql.Timestamp;
import java.util.Date;

/**
 * A document record: one row of the record table that {@link RecordQueries} keeps in the database.
 * {@link #toConfigStore()} and {@link #fromConfigStore(ConfigStore2)} map it to and from a row
 * (column name to value).
 */
public class Document {

	/** Column names of the record table. */
	static final String ID = "ID";
	static final String OWNER = "IDDE";
	static final String TITLE = "TITLE";
	static final String CATEGORY = "IDCATEGORY";
	static final String COMMENTS = "COMMENTS";
	static final String DESCRIPTION = "HYPERLINK";
	static final String LEVEL = "CREATORID";
	static final String CREATED = "DATECREATIONTS";
	static final String KIND = "METADATA";
	static final String MODIFIED = "DATELASTMODIFIEDTS";
	static final String PRIORITY = "ISSYSTEM";
	static final String COLOR = "RGB";
	static final String ENABLED = "ISACTIVE";

	/** What a record is. */
	public enum Kind {
		NOTE("Note"),
		TASK("Task"),
		ISSUE("Issue");

		private final String label;

		Kind(String label) {
			this.label = label;
		}

		public String getLabel() {
			return label;
		}
	}

	private long id;
	private int ownerIndex;
	private Document category;
	private String name;
	private String comment;
	private String description;
	private int level;
	private int priority;
	private Date created = new Date();
	private Date modified;
	private Kind kind = Kind.NOTE;
	private Color color = Color.WHITE;
	private boolean enabled = true;

	public Document() {
	}

	public Document(long id, String name) {
		this.id = id;
		this.name = name;
	}

	public long getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public Date getCreated() {
		return created;
	}

	public Date getModified() {
		return modified;
	}

	public void setModified(Date modified) {
		this.modified = modified;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public int getPriority() {
		return priority;
	}

	public void setPriority(int priority) {
		this.priority = priority;
	}

	public Kind getKind() {
		return kind;
	}

	public void setKind(Kind kind) {
		this.kind = kind;
	}

	public Color getColor() {
		return color;
	}

	public void setColor(Color color) {
		this.color = color;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	/** The category record this record belongs to, or null. */
	public Document getCategory() {
		return category;
	}

	public void setCategory(Document category) {
		this.category = category;
	}

	/** The record as a table row: column name to value. */
	public ConfigStore2<String, Object> toConfigStore() {
		ConfigStore2<String, Object> row = new ConfigStore2<>();
		row.put(ID, Integer.valueOf((int) id));
		row.put(OWNER, Integer.valueOf(ownerIndex));
		row.put(CATEGORY, Integer.valueOf(category == null ? 0 : (int) category.getId()));
		row.put(COMMENTS, comment);
		row.put(DESCRIPTION, description);
		row.put(LEVEL, Integer.valueOf(level));
		row.put(CREATED, new Timestamp(created.getTime()));
		row.put(KIND, kind.name());
		row.put(MODIFIED, modified == null ? null : new Timestamp(modified.getTime()));
		row.put(PRIORITY, Integer.valueOf(priority));
		row.put(TITLE, name);
		row.put(COLOR, color.getRed() + " " + color.getGreen() + " " + color.getBlue());
		row.put(ENABLED, Integer.valueOf(enabled ? 1 : 0));
		return row;
	}

	/** A record read back from a table row (see {@link #toConfigStore()}). */
	public static Document fromConfigStore(ConfigStore2 row) {
		Document record = new Document();
		record.id = number(row.get(ID));
		record.ownerIndex = (int) number(row.get(OWNER));
		long categoryId = number(row.get(CATEGORY));
		record.category = categoryId == 0 ? null : new Document(categoryId, null);
		record.comment = (String) row.get(COMMENTS);
		record.description = (String) row.get(DESCRIPTION);
		record.level = (int) number(row.get(LEVEL));
		if (row.get(CREATED) instanceof Date) {
			record.created = new Date(((Date) row.get(CREATED)).getTime());
		}
		if (row.get(MODIFIED) instanceof Date) {
			record.modified = new Date(((Date) row.get(MODIFIED)).getTime());
		}
		if (row.get(KIND) != null) {
			record.kind = Kind.valueOf((String) row.get(KIND));
		}
		record.priority = (int) number(row.get(PRIORITY));
		record.name = (String) row.get(TITLE);
		if (row.get(COLOR) != null) {
			String[] rgb = ((String) row.get(COLOR)).trim().split(" ");
			record.color = new Color(Integer.parseInt(rgb[0]), Integer.parseInt(rgb[1]), Integer.parseInt(rgb[2]));
		}
		record.enabled = row.get(ENABLED) == null || number(row.get(ENABLED)) != 0;
		return record;
	}

	private static long number(Object value) {
		return value instanceof Number ? ((Number) value).longValue() : 0L;
	}
}
