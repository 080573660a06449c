package app.cache;

/** Where a cached resource is read from. */
public enum StorageType {
	/** A file of the file system. */
	FILE,
	/** A resource of the program's class path. */
	RESOURCE
}
