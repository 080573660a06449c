/*
 * A Runnable whose run method performs no work.
 */
package unnamed;

/** Empty implementation. */
class PlaceholderTask implements Runnable {
  /**
   * Every call returns immediately, changing no state.
   */
  @Override
  public void run() {
  }
}
