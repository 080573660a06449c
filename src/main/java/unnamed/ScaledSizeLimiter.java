/*
 * Derives its extent as four fifths of the parent's, e.g. 250 gives 200, and caches it once
 * positive.
 */
package unnamed;

import layout.SizePolicy;

final class ScaledSizeLimiter extends SizePolicy {
	private boolean reentering;
	private int cachedSize;

	public ScaledSizeLimiter() {
		setDerived(true);
	}

	// not available while the parent extent is being measured
	@Override
	protected boolean isAvailable() {
		return !reentering;
	}

	@Override
	public int getExtent() {
		if (cachedSize <= 0 && parent != null) {
			try {
				// isAvailable reads false during the parent call so its measuring can skip this
				// policy; finally clears it on throw.
				reentering = true;

				cachedSize = parent.getExtent() * 4 / 5;
			}

			finally {
				reentering = false;
			}
		}

		return cachedSize;
	}

	@Override
	public int getMinimumExtent() {
		return 1;
	}

	@Override
	protected int getPadding() {
		return 0;
	}
}
