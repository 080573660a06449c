/*
 * A Runnable whose run method does nothing when called.
 */
package unnamed;

/** Empty implementation. */
class EmptyTask implements Runnable {
  /**
   * Returns at once, with no side effects.
   */
  @Override
  public void run() {
  }
}
