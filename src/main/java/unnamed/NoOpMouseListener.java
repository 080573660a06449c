package unnamed;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import gfx.Segment;

/** Implements a MouseListener for a RouteWindow that ignores all events. */
class NoOpMouseListener implements MouseListener {

  /** Provides a reference to the owner of this instance. */
  final RouteWindow owner;

  /** Constructor.
   *  @param owner  a reference to the owner of this instance
   */
  NoOpMouseListener( RouteWindow owner ) {
    this.owner = owner;
  }

  /** The mouseClicked handler. */
  public void mouseClicked( MouseEvent e ) {
  }

  /** The mousePressed handler. */
  public void mousePressed( MouseEvent e ) {
    RouteWindow.getInstanceId();

    Segment loc = new Segment( e.getX(), e.getY() );

    switch( e.getButton() ) {
      default:
        break;
    }
  }

  /** The mouseEntered handler. */
  public void mouseEntered( MouseEvent e ) {
  }

  /** The mouseExited handler. */
  public void mouseExited( MouseEvent e ) {
  }

  /** The mouseReleased handler. */
  public void mouseReleased( MouseEvent e ) {
  }

}
// end class NoOpMouseListener
