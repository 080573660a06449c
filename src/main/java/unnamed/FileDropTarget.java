/*
 * Receives files dropped onto a component, copies the accepted ones into the owner's file list and
 * selects each one as it arrives.
 */
package unnamed;

import java.awt.HeadlessException;
import java.awt.datatransfer.DataFlavor;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDropEvent;
import java.io.File;
import java.util.Iterator;
import java.util.List;

class FileDropTarget extends DropTarget
{
  final DropController owner;
  
  
  FileDropTarget(DropController owner) 
    throws HeadlessException
  {
    super();
    this.owner = owner;
  }
  
  @Override
  public synchronized void drop(final DropTargetDropEvent e)
  {
    int[] flags = AudioDevice.getFlags();
    try {
      e.acceptDrop(DnDConstants.ACTION_COPY);
      Iterator<?> files = ((List<?>) e.getTransferable().getTransferData(DataFlavor.javaFileListFlavor)).iterator();
      // without flags the first entry is taken before any hasNext() check
      boolean skipCheck = (flags == null);
      while (skipCheck || files.hasNext()) {
        skipCheck = false;
        File file = (File) files.next();
        if (DropController.fileFilter.accept(file)) {
          owner.fileList.addFile(file.toPath(), false, true);
          // Selects the last list entry, so with several accepted files the final one ends up
          // selected.
          owner.selectFile(owner.fileList.getEntries().size() - 1);
        }
      }
    } 
    catch (Exception e2) {
      // Any failure, such as an unsupported data flavor, stops the loop and is only logged at
      // debug level.
      Log.logger.debug(Log.stackTrace(e2));
    }
  }
}
