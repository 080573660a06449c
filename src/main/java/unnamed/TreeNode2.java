package unnamed;

import annotations.Pure;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class TreeNode2
	extends Node2 implements Named, ItemCollector, Action2 {

	private long				  nodeId      = -1L;
	private Document2			  item		  = null;
	private static final String   EMPTY       = "";
	private Tree	   			  tree;
	private TreeNode2			  parent	  = null;
	private final List<TreeNode2> children = new CopyOnWriteArrayList<>();
	private static final String[] strings;

	static {
		String[] table = new String[27];
		int count = decode(table, 0, "\u001fND\u000b8ZO.\u000e\u000f\n\u001fF[*HB\u0006L\u0015^%OT\u001e\u0006ZY?YEN\u0005PG._U\u0001\u0004\u0015\\*O\u0001\u0004%]L\u000b\nk\u0014H\t\u0018ZY.X\u0008\t*NF\u001b\u001bPE?O\u0004?EQ\u000b\u00078IL\u0003\u0017GR\u0005']C\u000b\u001a", 45, 116);
		decode(table, count, "]\u000c\u0006I\u0014\u0019\u0006m\u001bCIX\u0012\u0004l\u0010\u0017\to\u0017\u0006@P#\u000cq\n\u00017\u0004`\u001d\u000cB\u0007j\u0011\rXQ\u0019\u001d,J\u0011\u0016@PW\u0007f\nCNA\u001e\u0005m^\u0017DQW\rh\n\u0002\u000cG\u0012\u001d)\u0011\u0005\u000cUW\nf\u0010\u0010XF\u0016\u0000g\n\u0007}\u0011\u000c@@\u001e\u0019\u000bm\u001b\u0010OF\u001e\u0019}\u0017\u000cB\u0004}\u001b\u001bX\u0002`\u001a\u0005o\u0017\u0006@P\t}\u0007\u0013Ix\u0016\u000bl\u0012\u0005z\n\u001a@Q\u0005}\u0017\u0017@Q,J\u0011\u0016@PW\u0007f\nCNA\u001e\u0005m^\u0017DQW\rh\n\u0002\u000cG\u0012\u001d)\u0011\u0005\u000cUW\na\u0017\u000fH\u0014\u0019\u0006m\u001b\u000cm\u001b\u0005MA\u001b\u001dE\u001f\u0001IX\u0004o\u0011\rX\n5\u000b\rGZ\u0018\u001egDC\u0005j\u0011\u000fCF\u0004h\u000c\u0004_", 17, 54);
		strings = table;
	}

	// Decodes the length-prefixed segments of one block into the table
	private static int decode(String[] table, int count, String block, int firstLength, int key) {
		int length = firstLength;
		int pos = -1;
		while (true) {
			pos++;
			char[] chars = block.substring(pos, pos + length).toCharArray();
			int index = 0;
			do {
				int mask;
				switch (index % 7) {
					case 0:
						mask = 63;
						break;
					case 1:
						mask = 72;
						break;
					case 2:
						mask = 85;
						break;
					case 3:
						mask = 26;
						break;
					case 4:
						mask = 2;
						break;
					case 5:
						mask = 65;
						break;
					default:
						mask = 95;
						break;
				}
				chars[index] = (char) (chars[index] ^ (key ^ mask));
				index++;
			} while (index < chars.length);
			table[count++] = new String(chars).intern();
			pos += length;
			if (pos >= block.length()) {
				return count;
			}
			length = block.charAt(pos);
		}
	}

	public void clearItem() {
		item = null;
	}

	public Tree getTree() {
		return tree;
	}

	public List<Constraint2> getConstraints() {
		return item != null ? item.getConstraints(Tree.childKey) : null;
	}

	@Pure
	public String typeLabel() {
		return getTypeLabel();
	}

	@Pure
	public String getItemSummary() {
		Document2 item = getItem();
		if (item == null) {
			return EMPTY;
		}
		return item.getSummary();
	}

	public String getItemDescription() {
		Document2 item = getItem();
		if (item == null) {
			return EMPTY;
		}
		return item.getDescription();
	}

	public Object readProperty(String expr) {
		Document2 in = getItem();
		if (in == null) {
			return null;
		}
		return PropertyReader.read(expr, in);
	}

	public Object readPropertyString(String expr) {
		Object value = readProperty(expr);
		if (value == null) {
			return new String(EMPTY);
		}
		return value.toString();
	}

	public String getDefaultLabel() {
		return getLabel();
	}

	public String getTypeLabel() {
		return strings[7];
	}

	public String getItemLabel() {
		Document2 it = getItem();
		String name = EMPTY;
		if (it != null) {
			name = it.getLabel();
		}
		return name;
	}

	public String getLabelPath() {
		Document2 it = getItem();
		String name = EMPTY;
		if (it != null) {
			name = it.getLabel();
		}
		if (parent == null) {
			return name;
		} else {
			return parent.getLabelPath() + EMPTY + name;
		}
	}

	public String getLabelPath(TreeNode2 until) {
		Document2 it = getItem();
		String name = EMPTY;
		if (it != null) {
			name = it.getLabel();
		}
		if (this == until) {
			return name;
		}
		if (parent == null) {
			return name;
		} else {
			return parent.getLabelPath(until) + EMPTY + name;
		}
	}

	public List<String> getLabelPathList(TreeNode2 until) {
		List<String> path = null;
		Document2 it = getItem();
		String name = EMPTY;
		if (it != null) {
			name = it.getLabel();
		}
		if (this == until || parent == null) {
			path = new ArrayList<>();
			path.add(name);
		} else {
			path = parent.getLabelPathList(until);
			List<String> newpath = new ArrayList<>();
			newpath.addAll(path);
			newpath.add(name);
			path = newpath;
		}
		return path;
	}

	public String getRelativeLabelPath() {
		Document2 it = getItem();
		String name = EMPTY;
		if (it != null) {
			name = it.getLabel();
		}
		if (parent == tree.getRoot() || parent == null) {
			return name;
		}
		return parent.getRelativeLabelPath() + EMPTY + name;
	}

	public String getIdPath() {
		String id   = String.valueOf((int) nodeId);
		if (parent == null) {
			return id;
		}
		return parent.getIdPath() + EMPTY + id;
	}

	@Override
	public Object dispatch(
		String selector,
		String... args) {
		if (selector.equals(strings[10])
				|| selector.equals(strings[13])
				|| selector.equals(strings[25])
				|| selector.equals(strings[19])
				|| selector.equals(strings[23])) {
			return EMPTY;
		}
		if (selector.equals(strings[17])) {
			return getFieldValue(args.length > 0 ? args[0] : strings[20]);
		}
		if (selector.equals(strings[1])) {
			return getName();
		}
		if (selector.equals(strings[22])) {
			return getDefaultLabel();
		}
		if (selector.equals(strings[16])) {
			return getId();
		}
		if (selector.equals(strings[6])) {
			return getLabel();
		}
		if (selector.equals(strings[4])) {
			return getTypeLabel();
		}
		if (selector.equals(strings[18])) {
			return typeLabel();
		}
		if (selector.equals(strings[14])) {
			return getItemDescription();
		}
		if (selector.equals(strings[11])) {
			Document2 it = getItem();
			return it != null ? it.getContent() : EMPTY;
		}
		if (selector.equals(strings[5])) {
			return getItemSummary();
		}
		if (selector.equals(strings[8])) {
			return getFieldText(args.length > 0 ? args[0] : strings[15]);
		}
		if (selector.equals(strings[26]) || selector.equals(strings[3])) {
			// These selectors hand all their arguments on at once
			if (args.length > 0)
				return evaluateArguments(args);
		}
		if (DebugFlags.isEnabled()) {
			Log.logger.warn(strings[0]
					+ selector
					+ strings[2]);
			return strings[24]
					+ selector
					+ strings[9];
		}
		return EMPTY;
	}

	/** The values of the given selectors, one after the other, separated by a space. */
	public String evaluateArguments(String[] args) {
		StringBuilder text = new StringBuilder();
		for (String arg : args) {
			if (text.length() > 0) {
				text.append(' ');
			}
			Object value = dispatch(arg);
			text.append(value != null ? value : EMPTY);
		}
		return text.toString();
	}

	public String getFieldValue(String fname) {
		Document2 in = getItem();
		if (in == null)
			return EMPTY;
		String s = in.getFieldValue(fname);

		return s;
	}

	public String getFieldText(String fname) {
		Document2 it = getItem();

		if (it == null)
			return EMPTY;
		String s = it.getFieldText(fname);
		return s;
	}

	public String getName() {
		Document2 it = getItem();
		if (it != null) {
			return it.getTitle();
		}
		return EMPTY;
	}

	public String getLabel() {
		Document2 it = getItem();
		if (it != null) {
			return it.getLabel();
		}
		return EMPTY;
	}
	public Object getAttribute(String who) {
	  Document2 it = getItem();
	  if (it == null) {
		return null;
	  }
	  return it.getAttributes().get(who);
	}
	public String getAttributeText(String who) {
	  Document2 it = getItem();
	  if (it == null)
		return EMPTY;
	  return it.getAttributes().getText(who);
	}

	public boolean isLeaf() {
	if (children != null && children.size() > 0)
		return false;
	return true;
	}
	public long getId() {
		return nodeId;
	}

	public TreeNode2 getParent() {
		return parent;
	}

	public Registry getRegistry() {
		return tree.getRegistry();
	}

	public List<TreeNode2> getChildren()
		{return children;}
	public void setParent(TreeNode2 nparent) {
		parent = nparent;
	}

	public Document2 getItem() {
		if (item == null) {
			// Resolve the item lazily through the node's callback
			Callback callback = AppContext.findCallback(this);
			item = callback != null ? callback.getRepository().findItem(nodeId) : null;
		}
		return item;
	}

	public TreeNode2(Tree TTree, Document2 item) {

		tree = TTree;
		this.item = item;
		nodeId = -1L;
		if (item != null) {
			nodeId = item.getId();
		}
	}

	// Remove a member from this node ...

	public void removeChild(TreeNode2 child) {

		if (child == null)
			return;

		if (children == null) {
			return;
		}

		children.remove(child);
	}

	// Remove a member and prune everything below it

	public void detachChild(TreeNode2 child) {
		removeChild(child);
		child.prune(true, true);
	}

	@Deprecated
	public void prune(boolean ref, boolean ax) {

	  if (CollectionUtils.isEmpty(children)) {
		return;
	  }

	  // Mark for removal
	  List<TreeNode2> zap = new ArrayList<>();

	  for (TreeNode2 child : children) {
		Document2 item = child.getItem();

		if (ref) {
		  if (ax) {
			zap.add(child);
		  } else {
			if (item == null || (!item.isKept() && !item.isDeferred())) {
			  zap.add(child);
			}
		  }

		  child.prune(ref, ax); // Recur
		} else {
		  if (item.hasFlag(3)) {
			zap.add(child);

			child.prune(ref, ax); // Recur
		  }
		}
	  }

	  // Remove all the marked children

	  for (TreeNode2 child : zap) {
		children.remove(child);
	  }

	  return;
	}

  public void addChild(TreeNode2 child) {
	children.add(child);
	child.setParent(this);
  }

	public void relocate(Globals ab, boolean move) {
	// The root node hands this on to the node the globals point at

	if (this == tree.getRoot() && children != null) {
		TreeNode2 newRoot = tree.findNode(ab.getTargetNodeId());
	  if (newRoot != null && newRoot != this)
		newRoot.relocate(ab, move);
	  return;
	}

	// Move this node within the tree

	if (move) {
	  tree.moveNode(this, ab);
	}
    return;
  }

public void addChild(int ax, TreeNode2 child) {
	children.add(ax, child);
	child.setParent(this);
}

////////////////////////////// Searching /////////////////////////////


// Find a node, given it's id

public TreeNode2 findById(long id) {
	TreeNode2 found = null;
	if (CollectionUtils.isEmpty(children))
		return null;
	for (TreeNode2 child : children) {
		if (child.getId() == id)
			return child;
		found = child.findById(id);
		if (found != null)
			return found;
	}
	return null;
}

// Find a node, given its item

public TreeNode2 findByItem(Document2 tag) {
	TreeNode2 found = null;

	if (tag == null)
		return null;

	if (CollectionUtils.isEmpty(children))
		return null;

		for (TreeNode2 child : children) {
			if (child.getItem() == tag)
				return child;
		found = child.findByItem(tag);
		if (found != null)
			return found;
	}
	return null;
}

	@Override
	public ArrayList<MenuEntry> collect(DockableDrag touched) {
		return new ArrayList<>();
	}

	@Override
	public boolean acceptsFrom(Action2 from) {
		if (from instanceof ColorMap)
			return true;
		if (from instanceof Globals)
			return true;
		return false;
	}

	@Override
	public boolean acceptsDropFrom(Action2 from) {
		if (from instanceof ColorMap)
			return true;
		if (from instanceof Globals)
			return true;
		return false;
	}
    @Override
    public DataSet buildDataSet(boolean s) {
      DataSet ds = new DataSet();
      ds.add(new NodeData(this));

      // Add the constraints of this node's item ...
      Document2 it = getItem();
      List<Constraint2> cis = null;

      cis = (it!= null) ?
        it.getConstraints(Tree.childKey) : null;

        if (cis != null && nodeId != -1) {
          for (Constraint2 ci2 : cis) {
            try {
              ds.add(ci2.buildDataSet(false));
            } catch (Exception exc) {
              Log.logger.error(strings[12]);
              Log.logger.error(Log.stackTraceOf(exc));
            }
          }
        }

      	if (children != null) {
	      List<TreeNode2> nChildren = new ArrayList<>();
	      List<TreeNode2> nCombos   = new ArrayList<>();
	      List<TreeNode2> cds = new ArrayList<>();

      	// Children with deferred items are added after the others

      	Iterator<TreeNode2> ci = children.iterator();
      	while (ci.hasNext()) {
      		TreeNode2 child = ci.next();
      		Document2 childItem = child.getItem();

      		if (childItem != null && childItem.isDeferred())
      			cds.add(child);
      		else
      			nChildren.add(child);
      	}

      	nCombos.addAll(nChildren);
      	nCombos.addAll(cds);

      	ci = nCombos.iterator();
      	while (ci.hasNext()) {
      		TreeNode2 child = ci.next();
      		try {
				DataSet cds2 = child.buildDataSet(false);
				ds.add(cds2);
      		}
      		catch (Exception ex) {
      			Log.logger.error(strings[21]);
      			Log.logger.error(Log.stackTraceOf(ex));
      		}
      	}
      	}

      	if (s) ds.finish();

      	return ds;
      }
}
