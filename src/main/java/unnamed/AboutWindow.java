package unnamed;

import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Image;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.nio.file.Path;
import java.util.Locale;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.EtchedBorder;

import net.miginfocom.swing.MigLayout;

/**
 * Undecorated window showing program information, a status line and a progress bar.
 */
public class AboutWindow extends JFrame implements Prompter, KeyFilter {
	private static final long serialVersionUID = 1L;
	private Settings context;
	static Resources resources;
	static boolean initialized;
	private ProgressPanel progress;
	private JLabel statusLabel;
	static Point dragOrigin;

	@Override
	public void setStatus(final String text) {
		statusLabel.setText(text + " ");
	}

	@Override
	public void setProgress(final double percent) {
		final int progressMax = progress.getProgressBar().getMaximum();
		final int progressMin = progress.getProgressBar().getMinimum();
		final int value = (int) ( progressMin + ( progressMax - progressMin ) * percent );
		progress.getProgressBar().setValue( value );
	}

	@Override
	public void dismiss() {
		dispose();
	}

	/**
	 * Creates the window.
	 */
	public AboutWindow(final Settings context, final String title, final FileRef messagesRef) {
		try {
			final Image icon = Toolkit.getDefaultToolkit().getImage( Resources.getAppIcon() );
			setIconImage( icon );

			this.context = context;
			final Container contentPane = getContentPane();
			setDefaultCloseOperation( JFrame.EXIT_ON_CLOSE );
			setTitle( title );
			setUndecorated( true );

			dragOrigin = null;
			addMouseListener( new PressListener(this) );
			addMouseMotionListener( new DragListener( this) );
			getContentPane().setLayout( new MigLayout( "", strings[24], strings[12] ) );

			final JPanel logoPanel = new JPanel();
			logoPanel.setBorder( new EtchedBorder( EtchedBorder.LOWERED, null, null ) );
			logoPanel.setBackground( UIManager.getColor( strings[28] ) );
			contentPane.add( logoPanel, strings[0] );
			logoPanel.setLayout( new MigLayout( "", strings[9], strings[5] ) );

			final JPanel progPanel = new JPanel();
			try {
				logoPanel.add( progPanel, strings[2] );
				progPanel.setLayout( new MigLayout( "", strings[37], strings[31] ) );
				if (messagesRef == null) {
					Log.logger.error( strings[30] );
					System.exit( 1 );
				}
			}	catch( final IllegalArgumentException e ) { throw passThrough(e); }

			final JLabel progLabel = new JLabel( messagesRef.getTitle() );
			progPanel.add( progLabel, strings[38] );
			progLabel.setHorizontalAlignment( SwingConstants.CENTER );
			progLabel.setFont( new Font( strings[40], Font.BOLD, 14 ) );

			final JLabel versionLabel = new JLabel( messagesRef.getVersion() + strings[3] + messagesRef.getBuild() );
			progPanel.add( versionLabel, strings[16] );
			versionLabel.setHorizontalAlignment( SwingConstants.CENTER );
			versionLabel.setFont( new Font( strings[11], Font.BOLD, 14 ) );

			final JLabel buildLabel = new JLabel( Strings2.get(strings[44]) + strings[33] + messagesRef.getBuild() );
			progPanel.add( buildLabel, strings[18] );
			buildLabel.setHorizontalAlignment( SwingConstants.CENTER );
			buildLabel.setFont( new Font( strings[11], Font.BOLD, 14 ) );

			// Built info panel
			final JPanel infoPanel = new JPanel();
			logoPanel.add( infoPanel, strings[49] );
			infoPanel.setLayout( new MigLayout( "", strings[19], strings[14] ) );

			final JLabel revisionLabel = new JLabel( Strings2.get(strings[10]) );
			infoPanel.add( revisionLabel, strings[21] );
			revisionLabel.setFont( new Font( strings[8], Font.PLAIN, 10 ) );

			final JLabel revisionValue = new JLabel( context.getRevision() );
			infoPanel.add( revisionValue, strings[13] );
			revisionValue.setFont( new Font( strings[35], Font.PLAIN, 10 ) );

			final JLabel nameLabel = new JLabel( Strings2.get(strings[22]) );
			infoPanel.add( nameLabel, strings[36] );
			nameLabel.setFont( new Font( strings[35], Font.PLAIN, 10 ) );

			final JLabel nameValue = new JLabel( messagesRef.getName() );
			infoPanel.add( nameValue, strings[20] );
			nameValue.setToolTipText( nameValue.getText() );
			nameValue.setFont( new Font( strings[35], Font.PLAIN, 10 ) );
			nameValue.setMaximumSize( new Dimension(430, 20) );
			UiHelper.attachPathListener(this, nameValue, messagesRef.getPath());

			final JLabel locationLabel = new JLabel( Strings2.get(strings[17]) );
			infoPanel.add( locationLabel, strings[26] );
			locationLabel.setFont( new Font( strings[35], Font.PLAIN, 10 ) );

			final Path localFilePath = context.resolveFile(messagesRef, false);
			final JLabel locationValue = new JLabel( localFilePath.toString() );
			infoPanel.add( locationValue, strings[32] );
			locationValue.setToolTipText( locationValue.getText() );
			locationValue.setFont( new Font( strings[35], Font.PLAIN, 10 ) );
			locationValue.setMaximumSize( new Dimension(430, 20) );
			UiHelper.attachPathListener(this, locationValue, localFilePath);

			// Content panel
			final JPanel iconPanel = new JPanel();
			iconPanel.setBorder( null );
			getContentPane().add( iconPanel, strings[27] );
			iconPanel.setLayout( new MigLayout( "", strings[23], strings[7] ) );

			final JLabel iconLabel = new JLabel( "" );
			iconLabel.setIcon( Resources.getIcon(false) );
			iconPanel.add( iconLabel, strings[1] );

			final Locale locale = Strings2.getLocale();
			final String localeDescription = locale.getDisplayLanguage(locale);
			final JLabel localeLabel = new JLabel();
			localeLabel.setText( localeDescription );
			localeLabel.setHorizontalAlignment( SwingConstants.LEFT );
			localeLabel.setFont( new Font( strings[11], Font.ITALIC, 9 ) );
			iconPanel.add( localeLabel, strings[39] );

			final JLabel fileLabel = new JLabel();
			String fileLabelText = Messages.format( strings[43] );
			fileLabelText += context.getStore().getRoot().getName() + strings[46];
			fileLabelText += VersionInfo2.getVersionText() + strings[46] + VersionInfo2.getTimestamp();
			if ( Feature.SafeMode.isEnabled() ) {
				fileLabelText += strings[48] + Messages.format(strings[4]) + "";
			}
			fileLabel.setText( fileLabelText );
			fileLabel.setHorizontalAlignment( SwingConstants.RIGHT );
			fileLabel.setFont( new Font( strings[11], Font.ITALIC, 9 ) );
			iconPanel.add( fileLabel, strings[15] );

			// Status panel
			final JPanel updatePanel = new JPanel();
			getContentPane().add( updatePanel, strings[34] );
			updatePanel.setLayout( new MigLayout( strings[47], strings[41], strings[6] ) );

			statusLabel = new JLabel(strings[42]);
			statusLabel.setFont( new Font( strings[35], Font.ITALIC, 10 ) );
			updatePanel.add( statusLabel, strings[45] );

			progress = new ProgressPanel();
			progress.setCursor( Cursor.getPredefinedCursor( Cursor.WAIT_CURSOR ) );
			progress.getProgressBar().setBounds(10, 260, 348, 18);
			updatePanel.add( progress.getProgressBar(), strings[29] );

			// Finish
			setSize( 508, 375 );
			pack();
			setLocationRelativeTo( null );
			if (Feature.TOUCH_SCREEN.isEnabled()) {
				setAlwaysOnTop(true);
				toFront();
			}
		} catch (final IllegalArgumentException | SecurityException ex) {
			Log.logger.error( ex.getMessage() );
			Log.logger.info( strings[25]);
			System.exit( 0 );
		}
	}

	@Override
	public boolean matches(final KeyEvent e) {
		return true;
	}

	/**
	 * Pass-through adaptor.
	 */
	private static IllegalArgumentException passThrough(final IllegalArgumentException ex) {
		return ex;
	}

	private static final String[] strings;
	static {
		final String[] buffer = new String[50];
		final char[] cipher = { 't', ' ', '+', 'g', 'k', 'E', '#' };
		final int n = cipher.length;
		String encoded = "\u0008ZX\u0014Tj\u001c[\u0013S\n\u001b-\u0014\u0008ZX\u0014Tj\u001c[\u0013\u0014\u0019\u00183[\u0005F\u0014\u000c\u001b*\u000e\u0008ZX\u0014Tj\u001c[\u0013\u0014\u001f\u00065K\u0003K\u0010\u0014\u000e\n][\r\u0000tO\nYQ\u0015\u001b>Y\u00070K[\u0008)\u0001a\u00040bo%\u00080][\u000c\u00005Q6\t8^Z\u000b'?N\u0002Y\r0XF\u0017\u0003v_\u000eQ@\u001d\u0006\u0007\u000e\n][\r\u0000tN\u000eI]\u000b\u001d5R\u0006/VU\u0014\u001b=\n0XF\u0017\u0003\u0007g6di\u0012\u0008ZX\u0014Tk\u001c[\u0013\u0014\u000f\u0019;DK\u000b\u0007H\u00080bo%/\u0007\r[\u0017\u0008ZX\u0014Th\u001c[\u0013\u0014\u0019\u00183[\u0005F\u0014\u001a\u001b.H\u0004R\u0017\u0008ZX\u0014Tj\u001cZ\u0013\u0014\u0019\u00183[\u0005G\u0014\u001b\u00114H\u000eM\u000e\n][\r\u0000tP\u0004\\U\u000c\u001d5R\u0017\u0008ZX\u0014Tj\u001cY\u0013\u0014\u0019\u00183[\u0005G\u0014\u001b\u00114H\u000eM\u00120M]\u001f\u001c.a0XF\u0017\u0003vP\u000eY@%\u0012\u0008ZX\u0014Tk\u001cZ\u0013\u0014\u000f\u0019;DK\u000b\u0007H\u0008\u0008ZX\u0014Tj\u001c[\n\n][\r\u0000tR\nRQ\n0bo\u001f\u00065K6di\u000b0XF\u0017\u0003vZ\u0002SX%\u0007.G]\u000c\u001d4[\u0008\u0008ZX\u0014Tj\u001cY\u000e\u0008ZX\u0014Tj\u001cZ\u0013S\n\u001b-D\u0010;^Z\u001d\u0018t^\n\\_\u001f\u00065I\u0005[\u000c\u000cM[\u000f\u000cv\u001c\u0003\u001f\u0005@U%%P\u0014\u0008\u00065X\u001e\\@X\u001d4Z\u0004MY\u0019\u00003S\u0005\u001fS\u0011\u0002?RG\u001fQ\u0000\u001d.U\u0005X\u00060bo%/\u0007\u0012\u0008ZX\u0014Tk\u001cY\u0013\u0014\u000f\u0019;DK\u000b\u0007H\u0002Q\u001f\u000e\u0008ZX\u0014Tj\u001cY\u0013S\n\u001b-D\u000b'JW\u0011\u0010;\u001c8^Z\u000b\u0008\u0008ZX\u0014Tj\u001cZ\u00080\\Q\u0016\u0000?N6\u0017\u0008ZX\u0014Tj\u001c[\u0013\u0014\u0019\u00183[\u0005G\u0014\u001b\u00114H\u000eM\u0017\u0008ZX\u0014Tk\u001c[\u0013\u0014\u0019\u00183[\u0005F\u0014\u001a\u001b.H\u0004R\u0006?^\\\u0017\u0019;\u00060XF\u0017\u0003\u0007\u000b8KU\n\u00003R\u000c\u0011\u001aV\n\n][\r\u0000tZ\u0002SQ\u000b\n][\r\u0000t^\u001eVX\u001c\u000b\u001cMU\u0008Xz[\u0019PC\u0000\u0003KC\u0014\u0008\u0002QG\u001d\u0000)\u001c_";
		int encodedLength = encoded.length();
		int block = '\r';
		int key = 31;
		int offset = -1;
		int index = 0;
		boolean lastPart = false;
		while (true) {
			offset++;
			final char[] kernel = encoded.substring( offset, offset + block ).toCharArray();
			// the first character is always decoded, the rest while any remain
			int j = 0;
			do {
				kernel[ j ] ^= key ^ cipher[ j % n ];
				j++;
			} while (j < kernel.length);
			buffer[ index++ ] = new String(kernel).intern();
			offset += block;
			if (offset < encodedLength) {
				block = encoded.charAt( offset );
				continue;
			}
			if (lastPart) {
				break;
			}
			// second part, decoded with another key
			encoded = "_\u0007\u0005\u0014UC\u0017\u0014";
			encodedLength = encoded.length();
			block = 2;
			key = 7;
			offset = -1;
			lastPart = true;
		}
		strings = buffer;
		resources = new Resources();
	}

}
