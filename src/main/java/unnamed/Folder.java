package unnamed;

import gfx.Matrix4;
import gfx.Transform;
import java.util.ArrayList;
import java.util.List;

/**
 * A folder of the scene tree (a room, a sequence): it holds guests and has a transform, a playback mode and
 * optionally one timed entry.
 */
public class Folder extends EntryBase {

	private final SceneStore store;
	private String number;
	private Matrix4 transform;
	private PlaybackMode playbackMode = PlaybackMode.Sequenceur_Standard;
	private Entry entry;

	public Folder(SceneStore store, String name, String number, long start, Matrix4 transform) {
		super(name, null);
		this.store = store;
		this.number = number;
		this.calendar.setTimeInMillis(start);
		this.transform = transform != null ? transform : new Matrix4();
	}

	public SceneStore getStore() {
		return store;
	}

	public String getNumber() {
		return number;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	/** The guests of the folder. */
	public List<EntryBase> getEntries() {
		return items;
	}

	/** The guests of the folder and their members. */
	public List<EntryBase> getAllEntries() {
		List<EntryBase> all = new ArrayList<>();
		for (EntryBase item : items) {
			all.add(item);
			if (item instanceof Guest)
				for (EntryBase member : ((Guest) item).getMembers())
					if (!all.contains(member))
						all.add(member);
		}
		return all;
	}

	public void addEntries(List<Guest> guests) {
		for (Guest guest : guests)
			if (!items.contains(guest)) {
				items.add(guest);
				guest.parent = this;
			}
	}

	public void removeGuest(Guest guest) {
		items.remove(guest);
	}

	/** The guest with the given number (or, failing that, name). */
	public Guest findGuest(String key) {
		for (EntryBase item : items)
			if (item instanceof Guest && key != null && key.equals(((Guest) item).getNumber()))
				return (Guest) item;
		for (EntryBase item : items)
			if (item instanceof Guest && key != null && key.equals(item.getName()))
				return (Guest) item;
		return null;
	}

	public Matrix4 getTransform() {
		return transform;
	}

	public void setTransform(Matrix4 transform) {
		this.transform = transform;
	}

	/** The folder's origin as a transform. */
	public Transform getPosition() {
		return new Transform(transform);
	}

	public PlaybackMode getPlaybackMode() {
		return playbackMode;
	}

	public void setPlaybackMode(PlaybackMode playbackMode) {
		this.playbackMode = playbackMode;
	}

	/** 1 when the folder holds a timed entry, else 0. */
	public int getEntryType() {
		return entry != null ? 1 : 0;
	}

	public Entry getEntry() {
		return entry;
	}

	public void setEntry(Entry entry) {
		this.entry = entry;
	}

	/**
	 * Writes the sequence as a WAV file (8 kHz, 16-bit mono, silent): a cue point at the start of each of its
	 * guests and a label chunk with the sequence's name in the given charset.
	 *
	 * @param out the stream the file is written to
	 * @param kind the subject written beside the name
	 * @param charset the charset of the name and the subject
	 * @param from where the audio starts (null: the folder's start)
	 * @param inactive whether inactive guests get a cue point too
	 * @param until where the audio ends (null: one second after the last cue)
	 */
	public void writeTo(java.io.OutputStream out, String kind, String charset, java.util.Calendar from,
			boolean inactive, java.util.Calendar until) throws java.io.IOException {
		final int rate = 8000;
		long start = from != null ? from.getTimeInMillis() : getStartMillis();
		List<Long> cues = new ArrayList<>();
		long last = start;
		for (EntryBase item : items) {
			if (!inactive && !item.isActive())
				continue;
			long at = Math.max(start, item.getStartMillis());
			cues.add((at - start) * rate / 1000);
			last = Math.max(last, at);
		}
		long end = until != null ? until.getTimeInMillis() : last + 1000;
		int samples = (int) Math.max(0, (end - start) * rate / 1000);
		java.nio.charset.Charset cs = java.nio.charset.Charset.forName(charset);
		byte[] name = (getName() != null ? getName() : "").getBytes(cs);
		byte[] subject = (kind != null ? kind : "").getBytes(cs);
		int nameSize = name.length + 1 + (name.length + 1) % 2;
		int subjectSize = subject.length + 1 + (subject.length + 1) % 2;
		int listSize = 4 + 8 + nameSize + 8 + subjectSize;
		int cueSize = 4 + 24 * cues.size();
		int dataSize = samples * 2;
		java.nio.ByteBuffer b = java.nio.ByteBuffer.allocate(12 + 24 + 8 + cueSize + 8 + listSize + 8 + dataSize)
				.order(java.nio.ByteOrder.LITTLE_ENDIAN);
		b.put("RIFF".getBytes(java.nio.charset.StandardCharsets.US_ASCII)).putInt(b.capacity() - 8).put("WAVE".getBytes(java.nio.charset.StandardCharsets.US_ASCII));
		b.put("fmt ".getBytes(java.nio.charset.StandardCharsets.US_ASCII)).putInt(16).putShort((short) 1).putShort((short) 1).putInt(rate)
				.putInt(rate * 2).putShort((short) 2).putShort((short) 16);
		b.put("cue ".getBytes(java.nio.charset.StandardCharsets.US_ASCII)).putInt(cueSize).putInt(cues.size());
		for (int i = 0; i < cues.size(); i++)
			b.putInt(i + 1).putInt(cues.get(i).intValue()).put("data".getBytes(java.nio.charset.StandardCharsets.US_ASCII)).putInt(0).putInt(0)
					.putInt(cues.get(i).intValue());
		b.put("LIST".getBytes(java.nio.charset.StandardCharsets.US_ASCII)).putInt(listSize).put("INFO".getBytes(java.nio.charset.StandardCharsets.US_ASCII));
		b.put("INAM".getBytes(java.nio.charset.StandardCharsets.US_ASCII)).putInt(nameSize).put(name).put(new byte[nameSize - name.length]);
		b.put("ISBJ".getBytes(java.nio.charset.StandardCharsets.US_ASCII)).putInt(subjectSize).put(subject).put(new byte[subjectSize - subject.length]);
		b.put("data".getBytes(java.nio.charset.StandardCharsets.US_ASCII)).putInt(dataSize);
		out.write(b.array());
		out.flush();
	}

	/**
	 * A sequence read from a WAV file as {@link #writeTo} writes it: named by its label chunk (else by the file),
	 * starting now, with a guest at each cue point.
	 */
	public static Folder readFrom(java.nio.file.Path file) throws java.io.IOException {
		java.nio.ByteBuffer b = java.nio.ByteBuffer.wrap(java.nio.file.Files.readAllBytes(file))
				.order(java.nio.ByteOrder.LITTLE_ENDIAN);
		String name = file.getFileName().toString().replaceFirst("\\.[^.]*$", "");
		Folder folder = new Folder(null, name, "", System.currentTimeMillis(), null);
		int rate = 8000;
		List<Guest> guests = new ArrayList<>();
		for (int at = 12; at + 8 <= b.limit(); ) {
			String id = new String(b.array(), at, 4, java.nio.charset.StandardCharsets.US_ASCII);
			int size = b.getInt(at + 4), body = at + 8;
			if (id.equals("fmt "))
				rate = b.getInt(body + 4);
			else if (id.equals("cue "))
				for (int i = 0; i < b.getInt(body); i++) {
					Guest guest = new Guest(folder, null);
					guest.getCalendar().setTimeInMillis(folder.getStartMillis() + b.getInt(body + 4 + 24 * i + 20) * 1000L / rate);
					guests.add(guest);
				}
			else if (id.equals("INAM"))
				folder.setName(new String(b.array(), body, size, java.nio.charset.StandardCharsets.UTF_8).replace("\0", ""));
			at = id.equals("LIST") ? body + 4 : body + size + size % 2;
		}
		folder.addEntries(guests);
		return folder;
	}
}
