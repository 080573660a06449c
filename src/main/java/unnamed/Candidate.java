package unnamed;

/**
 * What a {@link NodeFilter} is asked to accept.
 */
public interface Candidate {
}
