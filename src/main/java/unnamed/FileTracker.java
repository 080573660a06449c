package unnamed;

/**
 * Tracks the files a session has open ({@link Session#getFileTracker}).
 */
public interface FileTracker {
}
