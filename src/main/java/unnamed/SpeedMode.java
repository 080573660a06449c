package unnamed;

/** How the speed is set (SettingsPanel): smoothly or by hand. */
public enum SpeedMode {
	SMOOTH,
	MANUAL
}
