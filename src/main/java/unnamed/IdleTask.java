/*
 * A Runnable whose run method does nothing when called.
 */
package unnamed;

class IdleTask implements Runnable {
  /**
   * Returns at once, with no side effects.
   */
  @Override
  public void run() {
  }
}
