package unnamed;

/**
 * The choices of the process-settings dialog ({@link ProcessSettingsDialog}): option flags, the value text,
 * the memory and size limits and the rotation angle (radians). The defaults are those the dialog shows first.
 */
public class ProcessSettings {
	public boolean lockBox;
	public boolean optionA;
	public boolean optionB;
	public boolean optionC;
	public boolean optionE;
	public boolean optionF;
	public boolean optionG = true;
	public boolean optionH = true;
	public boolean optionK = true;
	public boolean optionL;
	public boolean optionM = true;
	public boolean optionO;
	public boolean optionP;
	public boolean optionQ = true;
	public boolean optionR;
	public boolean optionS;
	public boolean optionW;
	public boolean optionX = true;
	public boolean optionZ = true;
	public boolean dependentOption;
	public String valueField = "";
	public int heapSize = 512;
	public int maxSize = 8192;
	public int spinnerU = 255;
	public int sizeSpinner = 4096;
	public int countSpinner = 74;
	public double angle;

	public ProcessSettings() {
	}

	/** The width from which an image is ultra-high-definition (wider than a 16K panorama's 8192 px height). */
	public static int getUhdThreshold() {
		return 16384;
	}
}
