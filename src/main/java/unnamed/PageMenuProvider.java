package unnamed;

import java.util.Collection;

/**
 * Supplies the popup menu entries of a page node.
 */
public interface PageMenuProvider {

	/**
	 * @param compact whether to give the short form of the menu
	 * @param page the page the menu is for
	 * @return the menu entries
	 */
	Collection<MenuEntry> createEntries(boolean compact, PageNode page);
}
