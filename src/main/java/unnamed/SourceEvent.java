package unnamed;

import java.util.EventObject;

/** The source of a page changed (another page or file is shown). */
public class SourceEvent extends EventObject {

	public SourceEvent(Object source) {
		super(source);
	}
}
