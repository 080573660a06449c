package unnamed;

import java.awt.datatransfer.DataFlavor;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDropEvent;
import java.io.File;
import java.util.List;

/**
 * Takes an image file dropped on the image import dialog's path field and loads it.
 */
@SuppressWarnings("serial")
class ImageDropTarget extends DropTarget {

	private final ImageImportDialog owner;

	ImageDropTarget(ImageImportDialog owner) {
		this.owner = owner;
	}

	@Override
	public synchronized void drop(DropTargetDropEvent event) {
		try {
			event.acceptDrop(DnDConstants.ACTION_COPY);
			List<?> files = (List<?>) event.getTransferable().getTransferData(DataFlavor.javaFileListFlavor);
			boolean loaded = !files.isEmpty() && owner.loadImageFile(((File) files.get(0)).toPath());
			event.dropComplete(loaded);
		} catch (Exception e) {
			Log.logger.error("Drop not taken: " + e.getMessage());
			event.dropComplete(false);
		}
	}
}
