package unnamed;

import java.awt.event.WindowEvent;
import java.awt.event.WindowFocusListener;

/** Forwards focus changes of a PointTableFrame to the application controller. */
class FrameFocusListener implements WindowFocusListener {

  /** Reference to the owner of this object. */
  final PointTableFrame owner;

  /** Context of this instance. */
  private final AppController context;

  /** Constructor.
   *  @param owner  a reference to the frame owning this instance
   *  @param context  the controller of the application
   */
  FrameFocusListener( PointTableFrame owner, AppController context ) {
    this.owner = owner;
    this.context = context;
  }

  /** Invoked when this instance loses focus. */
  @Override
  public void windowLostFocus( WindowEvent e ) {
    context.getWindowTracker().focusLost( this.owner );
  }

  /** Invoked when this instance gains focus. */
  @Override
  public void windowGainedFocus( WindowEvent e ) {
    context.getWindowTracker().focusGained( this.owner );
  }

}
// end class FrameFocusListener
