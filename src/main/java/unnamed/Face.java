package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A measured face: a closed outline of points (a fitted circle section) with its radius and area.
 */
public class Face extends Constraint2 {

	protected List<gfx.Point32> points = new ArrayList<>();

	public Face(Object session, Context context) {
		super(session, context);
	}
}
