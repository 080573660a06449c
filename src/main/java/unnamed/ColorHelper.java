package unnamed;

import java.util.ArrayList;
import java.util.List;

/** Keeps the palette presets a colour settings panel has shown. */
public class ColorHelper {
	private final List<Dimensioned> presets = new ArrayList<>();

	/** Remembers a preset (once). */
	public void register(Dimensioned preset) {
		if (!this.presets.contains(preset)) {
			this.presets.add(preset);
		}
	}
}
