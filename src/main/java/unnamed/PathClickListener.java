package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Opens the checked file of a {@link ResultDialog} when its name is clicked.
 */
class PathClickListener extends MouseAdapter {

	final ResultDialog owner;
	final FileResult result;

	PathClickListener(ResultDialog owner, FileResult result) {
		this.owner = owner;
		this.result = result;
	}

	@Override
	public void mouseClicked(MouseEvent e) {
		if (!Desktop2.open(result.getPath()))
			owner.setMessage("Cannot open " + result.getPath());
	}
}
