/*
 * Decides per candidate whether it passes; event handling defaults to nothing.
 */
package unnamed;

public abstract interface NodeFilter
{
  public abstract boolean accept(Candidate candidate);
  public default void handleEvent(Constraint3 event) { }
}
