package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.jogamp.vecmath.Tuple2i;
import org.junit.jupiter.api.Test;

/** A shader tile fades in over 800 ms: its fade uniform goes from 0 to 1, then its owner lets it go. */
class FadingShapeTest {

	static class Tile extends FadingShape {
		Tile(Units owner) {
			super("textured_tile", owner);
		}

		void show() {
			visible = true;
			startFade();
		}

		float alpha() {
			return ((Number) alpha.get()).floatValue();
		}

		@Override
		public void setState(VisibilityState state) {
			this.state = state;
		}

		@Override
		public void markDirty() {
			dirty = true;
		}

		@Override
		public void setParams(float selectHighlight, float shakeT, float shakeAmt, float codeT, float drawX) {
		}

		@Override
		public void applyParams(Float sz, Float shake, Float rot, Float scale, Tuple2i c, Float highlight) {
		}
	}

	@Test
	void fadesInOver800Milliseconds() {
		Units owner = new Units();
		Tile tile = new Tile(owner);
		tile.show();
		assertEquals(0f, tile.alpha(), 1e-6);
		long start = tile.startTime;
		assertTrue(owner.updateFades(start + 400));
		assertEquals(0.5f, tile.alpha(), 1e-6);
		assertFalse(owner.updateFades(start + 800));
		assertEquals(1f, tile.alpha(), 1e-6);
	}
}
