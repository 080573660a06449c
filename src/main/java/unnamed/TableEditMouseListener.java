package unnamed;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Iterator;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.WindowConstants;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

import gfx.Segment;
import net.miginfocom.swing.MigLayout;

/** Implements a MouseListener on a Table of MeasuredPoint objects. */
class TableEditMouseListener implements MouseListener {

  /** Provides a reference to the owner of this instance. */
  final PathEditorFrame owner;

  /** Constructor.
   *  @param owner  a reference to the owner of this instance
   */
  TableEditMouseListener( PathEditorFrame owner ) {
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

    int row = owner.table.getSelectedRow();
    int col = owner.table.getSelectedColumn();

    if( row < 0 ) {
      return;
    }

    MeasuredPoint mp = owner.group.points.get( row );

    if( col == (Integer)owner.columnIndex.get( labels[1] ) ) {
      String message = labels[23];
      String title = labels[21];

      if( JOptionPane.showConfirmDialog( 
        owner, message, title, JOptionPane.YES_NO_OPTION ) != 0 ) {
        return;
      }
      // end if

      owner.model.removeRow( row );

      // remove the point, then renumber the remaining ones
      owner.group.removePoint( mp );

      int index = 0;

      Iterator<?> points = owner.group.getPoints().iterator();

      // without the flag the first point is taken before hasNext() is asked
      boolean first = mapFlags == 0;
      while( first || points.hasNext() ) {
        first = false;

        MeasuredPoint mPoint = (MeasuredPoint)points.next();
        mPoint.setIndex( index );
        owner.model.setValueAt( index, index, 0 );

        ++index;
      }
      // end while

      if( mapFlags != 0 ) {
        return;
      }
    }
    // end if

    if( col == (Integer)owner.columnIndex.get( labels[17] ) ) {
      // create a new window
      JFrame window = new JFrame( labels[8] );

      // set contents
      JPanel panel = new JPanel();
      JPanel gui = new JPanel();
      panel.add( gui, labels[14] );
      gui.setLayout( new MigLayout(
        "",
        labels[2], 
        labels[20] ) );
      gui.setBorder( new TitledBorder( new EtchedBorder( EtchedBorder.LOWERED, Color.DARK_GRAY, null ), labels[11], TitledBorder.CENTER, TitledBorder.TOP, null, null ) );
      JLabel labelKind = new JLabel( labels[3] );
      gui.add( labelKind, labels[4] );

      long measure = mp.getLength();
      LengthUnit unit = FormHelper.unitFor( measure );

      double display = measure/LengthUnit.toBase( 1, unit );

      JTextField inputValue = new JTextField();
      inputValue.setText( display+"" );

      int mmIs = 10;
      inputValue.setColumns( mmIs );
      gui.add( inputValue, labels[22] );

      JComboBox<LengthUnit> measureUnit = new JComboBox<>( LengthUnit.values() );
      measureUnit.setSelectedItem( unit );
      gui.add( measureUnit, labels[19] );

      String[] operationNames = new String[] {
        labels[6],
        labels[16],
        labels[24] };

      JComboBox<String> operations = new JComboBox<>( operationNames );
      gui.add( operations, labels[10] );

      JPanel buttons = new JPanel();
      panel.add( buttons, labels[15] );

      JButton okButton = new JButton( labels[0] );

      okButton.addActionListener( (ActionEvent okEvent) ->
      {
        int okFlags = RouteWindow.getInstanceId();

        double measured = Double.parseDouble(
          inputValue.getText() );
        LengthUnit u = (LengthUnit)measureUnit.getSelectedItem();

        long newMeasure = (long)LengthUnit.toBase( measured, u );

        String operation = (String)operations.getSelectedItem();
        long result = 0;

        if( operation.equals( labels[6] ) ) {
          result = newMeasure;
          if( okFlags != 0 ) {
            mp.setLength( result );

            owner.model.setValueAt( FormHelper.format(result), row, col );
            window.setVisible( false );
            return;
          }
          // end if
        }
        // end if

        if( operation.equals( labels[16] ) ) {
          result = mp.getLength() + newMeasure;
          if( okFlags != 0 ) {
            mp.setLength( result );

            owner.model.setValueAt( FormHelper.format(result), row, col );
            window.setVisible( false );
            return;
          }
          // end if
        }
        // end if

        if( operation.equals( labels[24] ) ) {
          result = mp.getLength() - newMeasure;
        }
        // end if

        mp.setLength( result );

        owner.model.setValueAt( FormHelper.format(result), row, col );
        window.setVisible( false );
      } );
      // end okButton.addActionListener()

      buttons.setLayout( new MigLayout(
        "",
        labels[18], 
        labels[9] ) );
      buttons.add( okButton, labels[5] );

      JButton cancelButton = new JButton( labels[25] );

      cancelButton.addActionListener( (ActionEvent cancelEvent) ->
      {
      
        window.setVisible( false );
    
      } );
      // end cancelButton.addActionListener()

      buttons.add( cancelButton, labels[26] );

      window.setAlwaysOnTop( true );
      window.setBounds( 100, 100, 450, 200 );
      window.add( panel );
      window.setLocationRelativeTo( null );
      window.setDefaultCloseOperation( WindowConstants.DISPOSE_ON_CLOSE );
      window.setVisible( true );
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

  // decoded strings for the edit window
  private static final String[] labels;
  static {
    String[] decoded = new String[ 27 ];
    int count = 0;
    String packed = "u2\u0001\u0019\na$*c\u001fb\u001ag\",";
    int packedLength = packed.length();
    int chunkLength = 2;
    int pos = -1;
    int key = 87;
    boolean lastBlock = false;
    while( true ) {
      ++pos;
      char[] chars = packed.substring( pos, pos + chunkLength ).toCharArray();
      int index = 0;
      do {
        int mask;
        switch( index % 7 ) {
          case 0:
            mask = 109;
            break;
          case 1:
            mask = 46;
            break;
          case 2:
            mask = 38;
            break;
          case 3:
            mask = 83;
            break;
          case 4:
            mask = 58;
            break;
          case 5:
            mask = 90;
            break;
          default:
            mask = 58;
            break;
        }
        chars[index] ^= (char)( key ^ mask );
        ++index;
      } while( index < chars.length );
      decoded[ count++ ] = new String( chars ).intern();

      pos += chunkLength;
      if( pos < packedLength ) {
        chunkLength = packed.charAt( pos );
        continue;
      }
      if( lastBlock ) {
        break;
      }
      // continue with the second packed block
      packed = "7XR=O5\u001b\u0008\u0015PQ$\u0001q\u0001F\u0008\u0015PQ$\u0001p\u0001F\u0006%PIhU.\u0003%PI\r3QT<\u0001%T\u0004TI!N/\u0002-h\u000e\u0015PQ$\u0001p\u0001G\u0019Z:N6Y\u00135]\\&F$\u0001\u0002]XhE4S\u0017AT'O\u0008%@_<S B\u0002\u00037QY\u00065PS<D3\u0005%ZH<I\u00067QYhU.\u00082@O)U(N\u0018\n-RO'V\u001cz+n`\u0008\u0015PQ$\u0001s\u0001F\u0004-hf\u0015\u000c2PQ-U$\u0001\u0006ZT&U\u000e\u0015PQ$\u0001p\u0001F\u0019Z:N6Y 2PQ-U$\u0001\u0002]T;\u00011N\u001f[IhG3N\u001b\u0015I DaQ\u0017AUw\r%@_<S B\u0002\u0015[:N,\u00065TS+D-\u0012\u0015PQ$\u0001s\u0001F\u0019Z)Q-D\u0010A\u001d}";
      packedLength = packed.length();
      chunkLength = 7;
      pos = -1;
      key = 27;
      lastBlock = true;
    }
    labels = decoded;
  }
}
