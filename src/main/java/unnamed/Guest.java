package unnamed;

import gfx.Matrix4;
import gfx.Point32;
import gfx.Transform;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * An item of a folder (a camera of a sequence, a guest of a room): the scene object it shows, its point group,
 * position and offset, its members and companions, and its records, reservations and locks.
 */
public class Guest extends Entry implements ItemCollector {

	private static int nextId = 1;

	private final int id;
	private final SceneStore store;
	private String number;
	private SceneObject object;
	private PointGroup group;
	private long value;
	private Transform position = new Transform();
	private final Transform origin = new Transform();
	private Point32 offset = new Point32();
	private Item2 target;
	private ConfigStore2 renderer;
	private String ownerId;
	private Guest parentGuest;
	private final List<EntryBase> members = new ArrayList<>();
	private final List<EntryBase> pendingMembers = new ArrayList<>();
	private final List<Guest> companions = new ArrayList<>();
	private final List<Record> records = new ArrayList<>();
	private final List<Reservation> reservations = new ArrayList<>();
	private final List<Lockable> locks = new ArrayList<>();
	private final Map<String, String> fields = new HashMap<>();
	private final Map<String, String> options = new HashMap<>();
	private final Config config = new Config();
	private final View view = new View();
	private final Anchor anchor = new Anchor();
	private final Plan plan = new Plan();
	private String pitchStart = "", yawStart = "", rollStart = "";
	private Date arrival, departure;

	public Guest(Folder folder, SceneStore store) {
		super("", folder);
		this.id = nextId++;
		this.store = store;
		this.number = String.valueOf(id);
		if (folder != null)
			origin.set(folder.getTransform());
		else
			origin.setIdentity();
		position.setIdentity();
	}

	public int getId() {
		return id;
	}

	public String getNumber() {
		return number;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public SceneStore getStore() {
		return store;
	}

	/** The folder that holds the guest. */
	public EntryBase getFolder() {
		return parent;
	}

	/** The folder (room) of the guest. */
	public Folder getRoom() {
		return (Folder) parent;
	}

	/** The guest's entries: its members. */
	public List<EntryBase> getEntries() {
		return members;
	}

	public List<EntryBase> getMembers() {
		return members;
	}

	/** Adds a member; it is kept once {@link #commitEntries()} is called. */
	public void addMember(Entry member) {
		if (!pendingMembers.contains(member))
			pendingMembers.add(member);
	}

	public void removeMember(Entry member) {
		members.remove(member);
		pendingMembers.remove(member);
	}

	public void commitEntries() {
		for (EntryBase member : pendingMembers)
			if (!members.contains(member))
				members.add(member);
		pendingMembers.clear();
	}

	public void addCompanion(Guest companion) {
		if (!companions.contains(companion))
			companions.add(companion);
	}

	public List<Guest> getCompanions() {
		return companions;
	}

	public Guest getParentGuest() {
		return parentGuest;
	}

	public void setParentGuest(Guest parentGuest) {
		this.parentGuest = parentGuest;
	}

	public SceneObject getObject() {
		return object;
	}

	public void setObject(SceneObject object) {
		this.object = object;
	}

	public SceneObject getItem() {
		return object;
	}

	public SceneObject getSceneObject() {
		return object;
	}

	public PointGroup getGroup() {
		return group;
	}

	public void setGroup(PointGroup group) {
		this.group = group;
	}

	public long getValue() {
		return value;
	}

	public void setValue(long value) {
		this.value = value;
	}

	public Transform getPosition() {
		return position;
	}

	public void setPosition(Transform position) {
		this.position = position;
	}

	/** The origin of the guest: the transform of its folder when it was made. */
	public Transform getOrigin() {
		return origin;
	}

	public Point32 getOffset() {
		return offset;
	}

	public void setOffset(Point32 offset) {
		this.offset = offset;
	}

	public Item2 getTarget() {
		return target;
	}

	public void setTarget(Item2 target) {
		this.target = target;
	}

	public ConfigStore2 getRenderer() {
		return renderer;
	}

	public void setRenderer(ConfigStore2 renderer) {
		this.renderer = renderer;
	}

	public String getOwnerId() {
		return ownerId;
	}

	public void setOwnerId(String ownerId) {
		this.ownerId = ownerId;
	}

	/** The guest's transform: its origin followed by its position and offset. */
	public Transform getTransform() {
		Transform t = new Transform(origin);
		t.mul(position);
		Transform move = new Transform();
		move.setIdentity();
		move.setTranslation(new org.jogamp.vecmath.Vector3f((float) offset.x, (float) offset.y, (float) offset.z));
		t.mul(move);
		return t;
	}

	/** Applies the guest's transform to its scene object. */
	public void applyTransform() {
		if (object != null)
			object.applyState(new gfx.Matrix3(getTransform()), renderer, false, true, true, true);
	}

	public Anchor getAnchor() {
		return anchor;
	}

	public View getView() {
		return view;
	}

	public Plan getPlan() {
		return plan;
	}

	public Config getConfig() {
		return config;
	}

	public String getPitchStart() {
		return pitchStart;
	}

	public String getYawStart() {
		return yawStart;
	}

	public String getRollStart() {
		return rollStart;
	}

	public void setStartAngles(String pitch, String yaw, String roll) {
		this.pitchStart = pitch;
		this.yawStart = yaw;
		this.rollStart = roll;
	}

	public Date getArrival() {
		return arrival;
	}

	public Date getDeparture() {
		return departure;
	}

	public void setStay(Date arrival, Date departure) {
		this.arrival = arrival;
		this.departure = departure;
	}

	public String getField(String key) {
		return fields.get(key);
	}

	public void setField(String key, String value) {
		fields.put(key, value);
	}

	public String getOption(String key) {
		return options.get(key);
	}

	public void setOption(String key, String value) {
		options.put(key, value);
	}

	public List<Record> getRecords() {
		return records;
	}

	public List<Reservation> getReservations() {
		return reservations;
	}

	public List<Lockable> getLocks() {
		return locks;
	}

	/** Brings the guest back to its origin: no position change, no offset. */
	public void reset() {
		position.setIdentity();
		offset = new Point32();
		applyTransform();
	}

	/** The anchor of a guest: the label of the point it is attached to. */
	public static class Anchor {
		private String label = "";

		public String getLabel() {
			return label;
		}

		public void setLabel(String label) {
			this.label = label;
		}
	}

	/** The view of a guest (camera): its coordinates text and zoom. */
	public static class View {
		private String coordinates = "";
		private double zoom = 1;

		public String getCoordinates() {
			return coordinates;
		}

		public double getZoom() {
			return zoom;
		}

		public void set(String coordinates, double zoom) {
			this.coordinates = coordinates;
			this.zoom = zoom;
		}
	}

	/** The plan of a guest: its code. */
	public static class Plan {
		private String code = "";

		public String getCode() {
			return code;
		}

		public void setCode(String code) {
			this.code = code;
		}
	}

	/** The configuration of a guest: its matrix. */
	public static class Config {
		private Matrix4 matrix = new Matrix4();

		public Matrix4 getMatrix() {
			return matrix;
		}

		public void setMatrix(Matrix4 matrix) {
			this.matrix = matrix;
		}
	}

	/** The popup entries of the guest's row: the first commit names none for a guest. */
	@Override
	public java.util.Collection<MenuEntry> collect(DockableDrag drag) {
		return java.util.Collections.emptyList();
	}
}
