package unnamed;

/**
 * The features of the program that the licence or the command line switch on.
 */
public enum Feature {
	EVAL,
	SMART_ONLY,
	ProtectedProjectReading,
	MSCREATOR,
	SafeMode,
	SVGIconDisplay,
	POCFeatures,
	DebugMode,
	/** The touch-screen layout: text buttons in a large font; the page views show the first page with a picture. */
	TOUCH_SCREEN,
	/** The linked POV views for high-resolution (UHD) panoramas. */
	UHDMode,
	/** The 3D view (on unless switched off). */
	view3D,
	RFTAG,
	VolumeObjectCreation,
	ImportAutoload,
	/** Export of objects to STEP files. */
	ExportFormat_STEP("STEP export", EdfMode.STANDARD, EdfMode.EXPERT, EdfMode.EDFAVANCEE),
	/** The plate detection window (MainFrame3). */
	PLATINE_DETECTION("Plate detection", EdfMode.EXPERT, EdfMode.EDFAVANCEE),
	/** The extended My4D timeline window (MainWindow2). */
	MY4D_EXTENDED("My4D extended", EdfMode.EXPERT, EdfMode.EDFAVANCEE),
	/** The demolition views of the settings dialog (its segmentation tab). */
	DEMOL_VIEW("Demolition view", EdfMode.EXPERT, EdfMode.EDFAVANCEE),
	/** Editing the demolition patches (the patch buttons of the device panel). */
	DEMOL_EDIT("Demolition editing", EdfMode.EXPERT, EdfMode.EDFAVANCEE),
	/** Segmentation of point clouds on the computing device. */
	CloudSegmentation("Cloud segmentation", EdfMode.EXPERT, EdfMode.EDFAVANCEE),
	/** Construction of objects (the object tab of the settings dialog). */
	ObjectConstruction("Object construction", EdfMode.STANDARD, EdfMode.EXPERT, EdfMode.EDFAVANCEE),
	/** Automatic detection of objects. */
	AutoDetection("Automatic detection", EdfMode.EXPERT, EdfMode.EDFAVANCEE),
	/** Sharing items with other projects (the share buttons of the item actions). */
	Sharing("Sharing", EdfMode.STANDARD, EdfMode.EXPERT, EdfMode.EDFAVANCEE);

	private boolean enabled;

	/** The title shown in the feature tables; null: the name. */
	private final String title;

	/** The licence editions that include the feature; none: only its switch turns it on. */
	private final EdfMode[] editions;

	Feature() {
		this(null);
	}

	Feature(String title, EdfMode... editions) {
		this.title = title;
		this.editions = editions;
	}

	static {
		view3D.enabled = true;
	}

	/** Whether one of the features is switched on. */
	public static boolean anyEnabled(Feature... features) {
		for (Feature feature : features) {
			if (feature.isEnabled())
				return true;
		}
		return false;
	}

	public String getName() {
		return name();
	}

	public String getTitle() {
		return title == null ? name() : title;
	}

	/** Whether the licence edition in force (see {@link LicenseEventBus}) includes the feature, or its switch is on. */
	public boolean isAvailable() {
		if (enabled) {
			return true;
		}
		EdfMode mode = LicenseEventBus.getMode();
		for (EdfMode edition : editions) {
			if (edition == mode) {
				return true;
			}
		}
		return false;
	}

	/** Whether the feature is in force now: the same as {@link #isAvailable()}. */
	public boolean isActive() {
		return isAvailable();
	}

	/** Whether the standard edition (EDFSTANDARD or STANDARD) includes the feature. */
	public boolean isStandard() {
		for (EdfMode edition : editions) {
			if (edition == EdfMode.EDFSTANDARD || edition == EdfMode.STANDARD) {
				return true;
			}
		}
		return false;
	}

	/** The feature's label in the edition lists (its title). */
	public String getLabel() {
		return getTitle();
	}

	/** The message shown when the feature is used but not available. */
	public String getMessage() {
		return getTitle() + " is not available with this licence";
	}

	/** Whether the feature is on: its switch, or the licence edition in force includes it ({@link #isAvailable()}). */
	public boolean isEnabled() {
		return isAvailable();
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}
}
