package cache;

/**
 * Versions of the cache's scan and point files.
 */
public enum FileFormat {
	FORMAT_V1
}
