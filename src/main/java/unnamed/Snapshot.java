package unnamed;

/**
 * A saved state of a session's host, handed back to the session to restore.
 */
public class Snapshot {
}
