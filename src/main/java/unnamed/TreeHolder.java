/*
 * Holds one RootItem and forwards populate calls to it; setRoot must come first, because root
 * starts out null.
 */
package unnamed;

import java.util.ArrayList;
import java.util.TreeMap;

public class TreeHolder {
	private RootItem root = null;

	public void setRoot(RootItem root) {
		this.root = root;
	}

	public RootItem getRoot() {
		return this.root;
	}

	public void populate(ArrayList<NoteItem> notes, TreeMap<String, RootItem> items, boolean categorize) {
		this.root.populate(notes, items, categorize);
	}
}
