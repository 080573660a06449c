/*
 * Declares an opener's contract: accept takes a file with a scene entity, line store and matrix
 * and returns a boolean, while the name and file checks all end in acceptsItem.
 */
package unnamed;

import java.io.File;
import java.util.List;

import javafx.stage.FileChooser;

import gfx.Matrix3;

public interface FileOpenFilter {
    /**
     * Returns false by default, so an implementation declines every PageSaver context unless it
     * overrides this.
     */
    default boolean acceptsContext(PageSaver pageSaver) {return false;}
    boolean accept(File file, SceneEntity sceneEntity, KeyedLineStore keyedLineStore, Matrix3 matrix3);
    boolean isEnabled();
    boolean acceptsItem(FileFilter2 fileFilter);
    default boolean acceptsName(String name) {return acceptsItem(new Checksum(name));}
    /**
     * Checks only the file's name, passing it through acceptsName to acceptsItem; the contents are
     * never read.
     */
    default boolean acceptsFile(File file){ return acceptsName(file.getName());}
    ExtensionFilter select(List<ExtensionFilter> list, List<FileFilter2> list2);
    FileChooser.ExtensionFilter toExtensionFilter(List<FileChooser.ExtensionFilter> list,List<String> list2);
}
