package app.cache;

import unnamed.Settings3;

/** The OpenCL resources cached for one file's settings. */
public class ClResourceValue extends CacheValue<Settings3> {

	private final Settings3 settings;

	private ClResourceValue(Settings3 settings) {
		this.settings = settings;
	}

	public static ClResourceValue create(Settings3 settings) {
		return new ClResourceValue(settings);
	}

	public Settings3 getSettings() {
		return settings;
	}

	@Override
	public long getByteSize(boolean loadedOnly) {
		return 0;
	}

	@Override
	public void release() {
	}
}
