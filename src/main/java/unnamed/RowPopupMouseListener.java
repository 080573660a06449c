package unnamed;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import gfx.Segment;

/** Implements a MouseListener for a Table of Locations in PointTableFrame. */
class RowPopupMouseListener implements MouseListener {

  /** Provides a reference to the owner of this instance. */
  final PointTableFrame owner;

  /** Constructor.
   *  @param owner  a reference to a Frame of points
   */
  RowPopupMouseListener( PointTableFrame owner ) {
    this.owner = owner;
  }

  /** The mouseClicked handler. */
  public void mouseClicked( MouseEvent e ) {
  }

  /** The mousePressed handler. */
  public void mousePressed( MouseEvent e ) {
    int mapFlags = RouteWindow.getInstanceId();

    Segment loc = new Segment( e.getX(), e.getY() );

    switch( e.getButton() ) {
      case MouseEvent.BUTTON1:
        if( mapFlags != 0 ) {
          return;
        }
        break;

      case MouseEvent.BUTTON3:
        break;

      default:
        return;
    }
    // end switch

    int row = owner.pointTable.getSelectedRow();
    int col = owner.pointTable.getSelectedColumn();

    if( col == 0 ) {
      int val = (int)owner.pointTable.getValueAt( row, col );
      Guest g = owner.selection.findGuest( val+"" );

      int x = (int)loc.x;
      int y = (int)loc.y;

      DockableDrag dd = new DockableDrag( owner.pointTable, 
        ItemCollector.collect( java.util.List.of() ), x, y );

      PopupMenuController pm = new PopupMenuController( dd );
      pm.show();
    }
    else if( col == 1 ) {
      String val = (String)owner.pointTable.getValueAt( row, col );
      SceneObject o = owner.objectsByName.get( val );

      int x = (int)loc.x;
      int y = (int)loc.y;

      DockableDrag dd = new DockableDrag( owner.pointTable, 
        ItemCollector.collect( java.util.List.of() ), x, y );

      PopupMenuController pm = new PopupMenuController( dd );
      pm.show();
    }
    else if( col == 2 ) {

      String groupName = (String)owner.pointTable.getValueAt( row, col );
      PointGroup pg = owner.groupsByName.get( groupName );
      RouteWindow rw = new RouteWindow( owner.project, pg );
      rw.setVisible( true );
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

}
// end class RowPopupMouseListener
