package unnamed;

/**
 * The custom fields of a project licence (read by name through {@link LicenseParser#getField}).
 */
public enum LicenseField {
	PROJECTID,
	LICCODE,
	LICDNS,
	LICHWID,
	KEYSTRING
}
