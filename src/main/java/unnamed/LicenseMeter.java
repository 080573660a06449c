/*
 * Extends a meter attribute with a gross-use count, taken from raw values or copied field by field
 * from a LexActivator or LexFloatClient meter attribute, and keeps a shared static label array.
 */
package unnamed;

import com.cryptlex.lexactivator.LicenseMeterAttribute;
import com.cryptlex.lexfloatclient.HostLicenseMeterAttribute;

public class LicenseMeter extends MeterAttribute {
	private int grossUses;
	private static String[] labels;

	static {
		// At class load labels is still null, so this always leaves a five-slot array of nulls.
		if (getLabels() == null) {
			setLabels(new String[5]);
		}
	}

	public LicenseMeter(String name, int totalUses, int allowedUses, int grossUses) {
		super(name, totalUses, allowedUses);
		this.grossUses = grossUses;
	}

	public LicenseMeter(LicenseMeterAttribute ma) {
		this(ma.name,
				ma.totalUses,
				ma.allowedUses,
				ma.grossUses
		);
	}

	public LicenseMeter(HostLicenseMeterAttribute hma) {
		this(hma.name,
				hma.totalUses,
				hma.allowedUses,
				hma.grossUses
		);
	}

	public int getGrossUses() {return grossUses;}

	public static void setLabels(String[] labels) {
		LicenseMeter.labels = labels;
	}

	public static String[] getLabels() {
		return labels;
	}
}
