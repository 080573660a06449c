package unnamed;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetAdapter;
import java.awt.dnd.DropTargetDropEvent;
import java.io.File;
import java.util.List;
import java.util.function.Consumer;

import javax.swing.JComponent;

/**
 * Makes a component a drop target: dropped files (or a dropped path text) go to a handler.
 */
public class ButtonBinder {

	/** Receives the dropped files. */
	public interface FilesHandler {
		void accept(File[] files);
	}

	private FilesHandler filesHandler;

	private Consumer<String> textHandler;

	/** Dropped files, or a dropped path text as a file, go to {@code handler}. */
	public ButtonBinder(JComponent component, FilesHandler handler) {
		this.filesHandler = handler;
		bind(component);
	}

	/**
	 * Dropped files go to {@code handler}; while files are dragged over the component it shows {@code dragBorder}
	 * ({@code highlight} false: it keeps its own border).
	 */
	public ButtonBinder(JComponent component, javax.swing.border.Border dragBorder, boolean highlight, FilesHandler handler) {
		this.filesHandler = handler;
		if (!highlight || dragBorder == null) {
			bind(component);
		} else {
			javax.swing.border.Border own = component.getBorder();
			new DropTarget(component, DnDConstants.ACTION_COPY, new DropTargetAdapter() {
				@Override
				public void dragEnter(java.awt.dnd.DropTargetDragEvent event) {
					component.setBorder(dragBorder);
				}

				@Override
				public void dragExit(java.awt.dnd.DropTargetEvent event) {
					component.setBorder(own);
				}

				@Override
				public void drop(DropTargetDropEvent event) {
					component.setBorder(own);
					event.acceptDrop(DnDConstants.ACTION_COPY);
					event.dropComplete(handle(event.getTransferable()));
				}
			}, true);
		}
	}

	/** A dropped text, or the path of the first dropped file, goes to {@code handler}. */
	public ButtonBinder(JComponent component, Consumer<String> handler) {
		this.textHandler = handler;
		bind(component);
	}

	private void bind(JComponent component) {
		new DropTarget(component, DnDConstants.ACTION_COPY, new DropTargetAdapter() {
			@Override
			public void drop(DropTargetDropEvent event) {
				event.acceptDrop(DnDConstants.ACTION_COPY);
				boolean done = handle(event.getTransferable());
				event.dropComplete(done);
			}
		}, true);
	}

	@SuppressWarnings("unchecked")
	boolean handle(Transferable transferable) {
		try {
			if (transferable.isDataFlavorSupported(DataFlavor.javaFileListFlavor)) {
				List<File> files = (List<File>) transferable.getTransferData(DataFlavor.javaFileListFlavor);
				if (files.isEmpty())
					return false;
				if (filesHandler != null)
					filesHandler.accept(files.toArray(new File[0]));
				else
					textHandler.accept(files.get(0).getPath());
				return true;
			}
			if (transferable.isDataFlavorSupported(DataFlavor.stringFlavor)) {
				String text = ((String) transferable.getTransferData(DataFlavor.stringFlavor)).trim();
				if (filesHandler != null)
					filesHandler.accept(new File[] { new File(text) });
				else
					textHandler.accept(text);
				return true;
			}
		} catch (Exception e) {
			Log.logger.warn("Drop failed: " + e);
		}
		return false;
	}
}
