package unnamed;

/**
 * Takes one picked surface point; its value is the surface normal there (null where the surface gives none).
 */
public class PickInputHandler extends InputHandler {

	private Hit hit;

	@Override
	public void process(HitEvent event) {
		if (hit == null)
			hit = event.toHit();
	}

	@Override
	public boolean isComplete() {
		return hit != null;
	}

	@Override
	public int getPointCount() {
		return hit == null ? 0 : 1;
	}

	@Override
	public Object getResult() {
		return hit == null ? null : hit.getNormal();
	}
}
