package unnamed;

/**
 * Writes and reads one subscription entry as a line of the subscriptions report: its fields joined by a gap.
 */
public class Codec {
}
