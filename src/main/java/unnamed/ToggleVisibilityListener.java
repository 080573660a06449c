package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;
import javax.swing.JPanel;

/** Implements the ActionListener that toggles CameraPanel visibility. */
class ToggleVisibilityListener implements ActionListener { 

  /** A reference to the dialog that owns this listener. */ 
  final SequenceEditDialog owner;

  /** The panel to which the camera panel is added or from which it is removed. */
  private final JPanel panel;

  /** Constructor.
   *  @param owner  a reference to the SequenceEditDialog that owns this instance
   *  @param panel  the panel holding the camera panel
   */
  ToggleVisibilityListener( SequenceEditDialog owner, JPanel panel ) {
    this.owner = owner;
    this.panel = panel;
  }

  /** Handles toggling the visibility of the JPanel holding camera properties.
   *  @param e  the ActionEvent sent by the check box
   */
  @Override
  public void actionPerformed( ActionEvent e ) {
    int[] mapFlags = SequenceEditDialog.getFlags();

    JCheckBox target = (JCheckBox)e.getSource();

    if( !target.isSelected() ) {
      panel.remove( owner.cameraPanel );
      if( mapFlags == null )
      panel.add( owner.cameraPanel, constraint );
    }
    else {
      panel.add( owner.cameraPanel, constraint );
    }

    panel.validate();
    panel.repaint( 50 );
    panel.getParent().validate();
    panel.getParent().repaint( 50 );
  }

  // constraint used when adding the camera panel
  private static final String constraint;
  static {
    char[] chars = "s(\u0017\u000b\nk\u000b\"mOG\u001bwLb\"\u000c".toCharArray();
    int index = 0;
    do {
      int mask;
      switch( index % 7 ) {
        case 0:
          mask = 77;
          break;
        case 1:
          mask = 16;
          break;
        case 2:
          mask = 38;
          break;
        case 3:
          mask = 58;
          break;
        case 4:
          mask = 119;
          break;
        case 5:
          mask = 6;
          break;
        default:
          mask = 118;
          break;
      }
      chars[index] ^= (char)( 93 ^ mask );
      ++index;
    } while( index < chars.length );
    constraint = new String( chars ).intern();
  }
 
}
// end class  ToggleVisibilityListener
