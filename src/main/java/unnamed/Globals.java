package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Program-wide settings shared between the settings loader and the main window:
 * the column names read by {@link GameConfig}, and the scale and rate chosen with
 * the spinners of the main window's tool bar.
 */
public class Globals extends Constraint2 implements ItemCollector {
	/** Column names, as read by GameConfig.load. */
	public static String[] names = null;
	/** The first of {@link #names}. */
	public static String firstName = null;

	/** Scale shown in the main window's spinner (range 1..10). */
	private static double scale = 1.0;
	/** Rate shown in the main window's spinner (range 1..20). */
	private static double rate = 1.0;

	public static double getScale() {
		return scale;
	}

	public static void setScale(double scale) {
		Globals.scale = scale;
	}

	public static double getRate() {
		return rate;
	}

	public static void setRate(double rate) {
		Globals.rate = rate;
	}

	/** The id of the tree node a dropped or moved node goes under (-1: none). */
	private long targetNodeId = -1L;

	/*
	 * As a scene item (a row of the search tree table): a global element placed in the scan frames ("agents") of its
	 * model, with a chosen value among the configured menus (GameConfig.menus).
	 */
	private Session session;
	private Model2 model;
	private String parentName = "";
	private final List<FrameLoader> agents = new ArrayList<>();
	private final List<String> excluded = new ArrayList<>();
	private String value = "";
	private int index;
	/** Menu-entry flags per group (MenuEntryBase.setFlags: 1 enabled, 2 checked); all entries enabled. */
	private final int[] flags = { 1, 1, 1, 1 };

	public Globals() {
	}

	public Globals(long targetNodeId) {
		this.targetNodeId = targetNodeId;
	}

	/**
	 * A global element of the session, in the frames {@code agents} of {@code model} (less the {@code excluded}
	 * frame names), placed under the frame named {@code parentName} ("" for none).
	 */
	public Globals(Session session, Model2 model, String parentName, List<FrameLoader> agents, List<String> excluded) {
		this.session = session;
		this.model = model;
		this.parentName = parentName != null ? parentName : "";
		if (agents != null) {
			this.agents.addAll(agents);
		}
		if (excluded != null) {
			this.excluded.addAll(excluded);
		}
	}

	public long getTargetNodeId() {
		return targetNodeId;
	}

	public Session getSession() {
		return session;
	}

	public Model2 getModel() {
		return model;
	}

	public String getParentName() {
		return parentName;
	}

	public List<FrameLoader> getAgents() {
		return agents;
	}

	/** The names of the frames the element is not shown in. */
	public List<String> getExcluded() {
		return excluded;
	}

	/** The chosen menu value. */
	public String getValue() {
		return value;
	}

	/** Chooses one of the menu values. */
	public void select(String value) {
		this.value = value;
		dirty = true;
	}

	/** The index of the element's entry being edited (0: the first). */
	public void setIndex(int index) {
		this.index = index;
	}

	public int getIndex() {
		return index;
	}

	/** The menu-entry flags of the given group. */
	public int getFlags(byte group) {
		return group >= 0 && group < flags.length ? flags[group] : 1;
	}

	/** The popup entries of the element's row: those the search tree table showing it offers. */
	@Override
	public Collection<MenuEntry> collect(DockableDrag drag) {
		if (drag != null && drag.component instanceof SearchTreeTable) {
			return ((SearchTreeTable) drag.component).collect(drag);
		}
		return super.collect(drag); // elsewhere (e.g. the 3D view's rows) the entries of a scene element
	}
}
