package unnamed;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JOptionPane;

import gfx.Segment;

/** Implements a MouseListener for a dialog showing a sequence. */
class TableActionMouseListener implements MouseListener {

  /** Provides a reference to the owner of this instance. */
  final SequenceEditDialog owner;

  /** Constructor.
   *  @param owner  a reference to the dialog of this instance
   */
  TableActionMouseListener( SequenceEditDialog owner ) {
    this.owner = owner;
  }

  /** The mouseClicked handler. */
  public void mouseClicked( MouseEvent e ) {
  }

  /** The mousePressed handler. */
  public void mousePressed( MouseEvent e ) {
    int[] mapFlags = SequenceEditDialog.getFlags();

    Segment loc = new Segment( e.getX(), e.getY() );

    switch( e.getButton() ) {
      case MouseEvent.BUTTON1:
        if( mapFlags != null ) {
          return;
        }
        break;

      case MouseEvent.BUTTON3:
        break;

      default:
        return;
    }
    // end switch

    int row = owner.table.getSelectedRow();
    int col = owner.table.getSelectedColumn();

    if( col == 0 ) {
      String val = (String)owner.tableModel.getValueAt( row, col );
      Guest g = owner.sequence.findGuest( val );

      String m = labels[0];
      String t = labels[1];
      if( JOptionPane.showConfirmDialog( 
        owner, m, t, JOptionPane.YES_NO_OPTION ) == 0 ) {

        // remove the entry from both the table and the sequence
        owner.tableModel.removeRow( row );
        owner.sequence.removeGuest( g );
        owner.pendingEntries.removeIf( p -> val.equals( p.getNumber() ) );
      }
    }
    else if( col == 2 ) {
      String n = (String)owner.table.getValueAt( row, col );
      SceneObject g = (SceneObject)owner.sequenceList.getItemsByName().get( n );

      int x = (int)loc.x;
      int y = (int)loc.y;
      DockableDrag dd = new DockableDrag( e.getComponent(), g, x, y );
      PopupMenuController pm = new PopupMenuController( dd );
      pm.show();
    }
    else if( col == 3 ) {
      String n = (String)owner.table.getValueAt( row, col );
      PointGroup pg = (PointGroup)owner.sequenceList.getGroupsByName().get( n );

      int x = (int)loc.x;
      int y = (int)loc.y;

      DockableDrag dd = new DockableDrag( e.getComponent(), pg, x, y );

      PopupMenuController pm = new PopupMenuController( dd );
      pm.show();
    }
    // end if

  } // end mousePressed

  /** The mouseEntered handler. */
  public void mouseEntered( MouseEvent e ) {
  }

  /** The mouseExited handler. */
  public void mouseExited( MouseEvent e ) {
  }

  /** The mouseReleased handler. */
  public void mouseReleased( MouseEvent e ) {
  }

  // decoded strings for the confirmation dialog
  private static final String[] labels;
  static {
    String[] decoded = new String[ 2 ];
    int count = 0;
    String packed = "\u001f6xT\r$\u007f)<9A\u000e(\u007f,86YB%0{+=@\r':{-0D\u0011n\u000c\t<5B\u00144\u007f>7,_\u001b";
    int packedLength = packed.length();
    int chunkLength = '"';
    int pos = -1;
    while( true ) {
      ++pos;
      char[] chars = packed.substring( pos, pos + chunkLength ).toCharArray();
      int index = 0;
      do {
        int mask;
        switch( index % 7 ) {
          case 0:
            mask = 28;
            break;
          case 1:
            mask = 30;
            break;
          case 2:
            mask = 31;
            break;
          case 3:
            mask = 106;
            break;
          case 4:
            mask = 37;
            break;
          case 5:
            mask = 22;
            break;
          default:
            mask = 24;
            break;
        }
        chars[index] ^= (char)( 71 ^ mask );
        ++index;
      } while( index < chars.length );
      decoded[ count++ ] = new String( chars ).intern();

      pos += chunkLength;
      if( pos >= packedLength ) {
        break;
      }
      chunkLength = packed.charAt( pos );
    }
    labels = decoded;
  }

}
// end class TableActionMouseListener
