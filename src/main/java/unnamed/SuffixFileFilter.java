/*
 * Accepts every directory, plus any file whose lowercased name ends with the extension reported by
 * FrameLoader.FORMAT; all other files are rejected.
 */
package unnamed;

import java.io.File;
import java.io.FileFilter;

class SuffixFileFilter implements FileFilter {
    @Override
    public boolean accept(File file) {
        if (file.isDirectory())
            return true;
        if (file.getName().toLowerCase().endsWith(FrameLoader.FORMAT.getExtension()))
            return true;
        return false;
    }

}
