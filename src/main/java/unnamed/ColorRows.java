package unnamed;

/**
 * The states of the colour section of a property panel: localize button, colour, drawn, drawn in the map, drawn in
 * 3D, and the date row.
 */
public class ColorRows {

	public final Availability localize;
	public final Availability color;
	public final Availability drawn;
	public final Availability drawnInMap;
	public final Availability drawnIn3d;
	public final Availability date;

	public ColorRows(Availability localize, Availability color, Availability drawn, Availability drawnInMap,
			Availability drawnIn3d, Availability date) {
		this.localize = localize;
		this.color = color;
		this.drawn = drawn;
		this.drawnInMap = drawnInMap;
		this.drawnIn3d = drawnIn3d;
		this.date = date;
	}
}
