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
}
