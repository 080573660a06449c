/*
 * Holds one configuration entry (name, description, location and a backing data object) and turns
 * it into a semicolon-separated text line for a data stream. toLine builds the line and writeTo
 * writes it out; a static suspended flag, read through isRunning, decides whether toLine also
 * increments a shared counter.
 */
package unnamed;

import annotations.Pure;

import java.io.DataOutputStream;

public class ConfigRecord {
	private static final java.lang.String fieldSeparator = ";";
	private static final java.lang.String lineSeparator = "\n";

	public Object parseValue(java.lang.String text) {
		return Pool.parse(text, this);
	}

	@Pure
	public Object valueOrEmpty(java.lang.String text) {
		// Null from parsing maps to an empty string; any other result comes back as its toString
		// text.
		Object object = parseValue(text);
		if (object == null) return new java.lang.String("");
		return object.toString();
	}

	private java.lang.String name = "";
	@Pure
	public java.lang.String getName() {
		return this.name;
	}
	public void setName(java.lang.String arName) {
		this.name = arName;
	}

	private java.lang.String description = "";
	@Pure
	public java.lang.String getDescription() {
		return this.description;
	}

	java.lang.String location = "";
	@Pure
	public java.lang.String getLocation() {
		return this.location;
	}

	/**
	 * Must be non-null before toLine or the source getters run, as they dereference it directly.
	 */
	DataObject source;
	@Pure
	public java.lang.String getSourceId() {
		return source.getId();
	}

	@Pure
	public java.lang.String getSourceType() {
		return source.getType();
	}

	public DataObject getSource() {
		return source;
	}

	public ConfigRecord(java.lang.String arName, java.lang.String arDescription, java.lang.String arLocation, DataObject arSource) {
		this.name = arName;
		this.description = arDescription;
		this.location = arLocation;
		this.source = arSource;
	}

	/**
	 * Fields are name, type, id, description and location, each followed by a semicolon, then a
	 * newline; for example "a", "t", "7", "d", "l" give "a;t;7;d;l;\n".
	 */
	public java.lang.String toLine() {
		java.lang.String line = "";
		line += name;
		line += fieldSeparator;
		boolean running = isRunning();
		line += getSourceType();
		line += fieldSeparator;
		line += getSourceId();
		line += fieldSeparator;
		line += description;
		line += fieldSeparator;
		line += location;
		line += fieldSeparator;
		line += lineSeparator;
		if (!running) {
			int counter = Counter2.get();
			++counter;
			Counter2.set(counter);
		}
		return line;
	}

	/**
	 * Logs any exception from the write and returns false, otherwise true; writeBytes keeps only
	 * the low eight bits of each character.
	 */
	public boolean writeTo(DataOutputStream dataOutputStream) {
		try {
			dataOutputStream.writeBytes(toLine());
		} catch (Exception exception) {
			Log.logger.error(Log.describe(exception));
			return false;
		}
		return true;
	}

	static {
		if (!isRunning()) {
			ConfigRecord.setSuspended(true);
		}
	}

	private static boolean suspended = false;

	public static void setSuspended(boolean value) {
		ConfigRecord.suspended = value;
	}

	public static boolean isSuspended() {
		return suspended;
	}

	public static boolean isRunning() {
		return !isSuspended();
	}

	/** Guard flag: true lets TreeNodeView open the popup on a left click. */
	public static boolean isActive() {
		return true;
	}
}
