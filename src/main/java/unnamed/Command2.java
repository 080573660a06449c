package unnamed;

/**
 * The kind or target of a menu entry (the element an entry acts on). Menu groups compare kinds by identity only.
 */
public interface Command2 {
}
