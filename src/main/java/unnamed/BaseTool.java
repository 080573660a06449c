package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import javax.swing.JToolBar;

/**
 * Base of the scene tools: while a tool runs ({@link #begin} to {@link #end}) the user picks items in the views,
 * which the tool keeps as its nodes, and the tool computes its result from them ({@link #computeResult}). Its
 * buttons ({@link #getButtons}) name the kinds of node each accepts; they go to the tool bar or the menu entries the
 * tool was made with, usable while the tool is active.
 */
public abstract class BaseTool {

	/** The picked items the tool keeps. */
	protected final List<Node4> nodes = new ArrayList<>();
	/** The number of kept items. */
	protected int nodeCount;

	private final int mode;
	private final List<ButtonFactory> factories;
	private final List<MenuEntry> entries;
	private final JToolBar toolBar;
	private boolean active;
	private Object text;
	private Function<Object, Context2> context;

	protected BaseTool() {
		this(0, null, null, null);
	}

	protected BaseTool(int mode, List<ButtonFactory> factories) {
		this(mode, factories, null, null);
	}

	protected BaseTool(List<MenuEntry> entries, int mode) {
		this(mode, null, entries, null);
	}

	protected BaseTool(JToolBar toolBar, int mode) {
		this(mode, null, null, toolBar);
	}

	private BaseTool(int mode, List<ButtonFactory> factories, List<MenuEntry> entries, JToolBar toolBar) {
		this.mode = mode;
		this.factories = factories;
		this.entries = entries;
		this.toolBar = toolBar;
	}

	/** The buttons of the tool: the node kinds each accepts and its label. */
	public abstract List<ModuleDescriptor> getButtons();

	public abstract Messages getTitle();

	public abstract String getName();

	/** The result of the tool from its nodes, null if there is none. */
	public abstract Object computeResult();

	public int getMode() {
		return mode;
	}

	public boolean isActive() {
		return active;
	}

	/** Makes the tool usable or not: its buttons (in its tool bar, its button factories) follow. */
	public void setActive(boolean active) {
		this.active = active;
		if (toolBar != null) {
			for (java.awt.Component c : toolBar.getComponents())
				c.setEnabled(active);
		}
		if (factories != null) {
			for (ButtonFactory f : factories)
				f.getAction().setEnabled(active);
		}
		if (entries != null) {
			for (MenuEntry e : entries) {
				if (e instanceof MenuEntryBase)
					((MenuEntryBase) e).setEnabled(active);
			}
		}
	}

	/** Whether the tool takes the picked candidate: a node of a kind one of its buttons accepts. */
	public boolean acceptsCandidate(Object candidate) {
		return candidate instanceof Node4 && acceptsNode((Node4) candidate);
	}

	/** Whether a button of the tool accepts the node's kind. */
	protected boolean acceptsNode(Node4 node) {
		for (ModuleDescriptor button : getButtons()) {
			for (Class<? extends Node4> type : button.getTypes()) {
				if (type.isInstance(node))
					return true;
			}
		}
		return false;
	}

	/** Whether the tool takes more nodes than it has buttons. */
	protected boolean isExpandable() {
		return false;
	}

	/** Starts the tool: no nodes yet; {@code text} and {@code context} describe what it works on. */
	public void begin(Object text, Function<Object, Context2> context) {
		this.text = text;
		this.context = context;
		nodes.clear();
		nodeCount = 0;
		setActive(true);
	}

	/** Ends the tool: it drops its nodes and becomes inactive. */
	protected void end() {
		setActive(false);
		nodes.clear();
		nodeCount = 0;
		text = null;
		context = null;
	}

	/** Takes a picked item as a node; false if it was not taken. */
	protected boolean addItem(PlacedItem item) {
		return false;
	}

	/** Records a picked item without keeping it as a node (a recording tool); false if it does not record. */
	protected boolean recordItem(PlacedItem item) {
		return false;
	}

	/** Drops the node kept last (the tool's undo). */
	protected void removeLastNode() {
		if (!nodes.isEmpty())
			nodes.remove(nodes.size() - 1);
		nodeCount = nodes.size();
	}

	/** Keeps a node. */
	protected void addNode(Node4 node) {
		nodes.add(node);
		nodeCount = nodes.size();
	}
}
