package unnamed;

import java.awt.event.WindowEvent;
import java.awt.event.WindowFocusListener;

/** Forwards focus changes of a RouteWindow to the application controller. */
class DialogFocusListener implements WindowFocusListener {

  /** Reference to the owner of this object. */
  final RouteWindow owner;

  /** Controller of the application. */
  private final AppController context;

  /** Constructor.
   *  @param owner  a reference to the dialog owning this instance
   *  @param context  the controller of the application
   */
  DialogFocusListener( RouteWindow owner, AppController context ) {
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
// end class DialogFocusListener
