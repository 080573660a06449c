package unnamed;

import java.util.Date;

/**
 * An entry of the project's item list: its dates, its link and whether it can be edited.
 */
public interface ItemEntry {

	boolean setCreationDate(Date date);

	Date getCreationDate();

	Date getLastModified();

	boolean isEditableState();

	boolean setEditableState(boolean editable, boolean undoable);

	PathHolder getHyperlink();

	boolean hasHyperlink();
}
