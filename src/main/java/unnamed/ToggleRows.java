package unnamed;

/**
 * The states of the toggle section of a property panel: the transparency and the propagate check boxes.
 */
public class ToggleRows {

	public final Availability transparency;
	public final Availability propagate;

	public ToggleRows(Availability transparency, Availability propagate) {
		this.transparency = transparency;
		this.propagate = propagate;
	}
}
