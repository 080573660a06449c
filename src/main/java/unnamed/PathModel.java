package unnamed;

import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;

import javax.swing.DefaultComboBoxModel;

/**
 * The profile folders the image import dialog offers; a folder chosen as text selects the same path.
 */
@SuppressWarnings("serial")
class PathModel extends DefaultComboBoxModel<Path> {

	PathModel(ImageImportDialog owner, List<Path> paths) {
		super(paths.toArray(new Path[0]));
	}

	@Override
	public void setSelectedItem(Object item) {
		super.setSelectedItem(item instanceof String ? Paths.get((String) item) : item);
	}
}
