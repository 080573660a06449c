/*
 * Declares the checks that decide whether a handler covers a file, source or name, plus item
 * lookup and file-chooser filter setup; all the default checks end in handlesItem.
 */
package unnamed;

import java.io.File;
import java.util.List;

import javafx.stage.FileChooser;

public interface FileFilterHandler {
    Document2 findItem(FileSource fileSource);
    boolean isActive();
    default boolean handlesFile(File entry) {return handlesName(entry.getName());}
    default boolean handlesSource(FileSource source) {return handlesFile(source.getFile());}
    boolean handlesItem(FileFilter2 fileFilter);
    /**
     * Wraps the bare name in a Checksum, so implementations only need to answer handlesItem.
     */
    default boolean handlesName(String name) {return handlesItem(new Checksum(name));}
    void setSelection(List<ExtensionFilter> list, List<FileFilter2> list2);
    void setExtensionFilters(List<FileChooser.ExtensionFilter> list, List<String> list2);
}
