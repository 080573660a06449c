package unnamed;

import java.awt.Color;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.KeyStroke;
import javax.swing.border.EtchedBorder;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.Style;
import javax.swing.text.StyleConstants;

import net.miginfocom.swing.MigLayout;

public class EdfModeDialog extends JDialog {

	private static final long serialVersionUID = -1385175209613859822L;
	
	public Style defaultStyle; 
	public Style monoStyle;
	public Style errorStyle;
	
	public int result = JOptionPane.CANCEL_OPTION;
	
	JRadioButton standardRadio;
	JRadioButton advancedRadio;
	
	private JPanel actionPanel;

	private JPanel modePanel;

	private HeaderPanel infoPanel;
	
	private JButton okButton;
	
	private final ButtonGroup modeGroup = new ButtonGroup();

	public String inputText = "";
	private EdfMode mode = EdfMode.UNDEFINED;

	ActionListener escapeListener = new ActionListener() {
		public void actionPerformed(ActionEvent e) {
			cancel();
		}
	};
	private JTextPane textPane;
	private JScrollPane scrollPane;
	
	public EdfModeDialog(JDialog parent, EdfMode sessionEdfMode) {
		super(parent, ModalityType.APPLICATION_MODAL);

		KeyStroke stroke = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0);
		rootPane.registerKeyboardAction(escapeListener, stroke, JComponent.WHEN_IN_FOCUSED_WINDOW);	
		
		setIconImage(Toolkit.getDefaultToolkit().getImage(EdfModeDialog.class.getResource(strings[20])));
		mode = sessionEdfMode;
		boolean noCounters = AppInfo.getCounters() == null;
		addWindowListener(new RadioDefaultWindowListener(this, sessionEdfMode));
		setTitle(strings[39]);		
		setSize(380, 407);
		getContentPane().setLayout(new MigLayout("", strings[1], strings[21]));

		infoPanel = new HeaderPanel(false);		
		getContentPane().add(infoPanel, strings[2]);
		
		modePanel = new JPanel();
		modePanel.setBorder(new EtchedBorder(EtchedBorder.LOWERED, null, null));

		getContentPane().add(modePanel, strings[26]);

		modePanel.setLayout(new MigLayout("", strings[24], strings[19]));
		standardRadio = new JRadioButton(strings[12]);
		standardRadio.setFont(new Font(strings[14], Font.PLAIN, 12));
		standardRadio.addActionListener(e -> populateReport());
		
		modeGroup.add(standardRadio);
		standardRadio.setSelected(true);
		
		modePanel.add(standardRadio, strings[23]);
		
		advancedRadio = new JRadioButton(strings[30]);
		advancedRadio.setFont(new Font(strings[10], Font.PLAIN, 12));
		advancedRadio.addActionListener(e -> populateReport());
		
		modeGroup.add(advancedRadio);
		
		modePanel.add(advancedRadio, strings[16]);
		
		actionPanel = new JPanel();
		actionPanel.setBorder(null);
		getContentPane().add(actionPanel, strings[28]);
		actionPanel.setLayout(new MigLayout(strings[31], strings[41], strings[32]));
		
		JPanel buttonPanel = new JPanel();
		actionPanel.add(buttonPanel, strings[22]);
		buttonPanel.setLayout(new MigLayout(strings[7], strings[0], strings[33]));
		
		JButton cancelButton = new JButton(strings[8]);
		cancelButton.setActionCommand(strings[37]);
		cancelButton.setIcon(IconLoader.loadIconFromParts(strings[36],strings[15],16));
		cancelButton.addActionListener(e -> cancel());
		
		buttonPanel.add(cancelButton, strings[35]);
		
		okButton = new JButton(strings[40]);
		okButton.setFont(new Font(strings[10], Font.BOLD, 11));
		okButton.setActionCommand(strings[17]);
		okButton.setIcon(IconLoader.loadIconFromParts(strings[34], strings[29], 16));
		okButton.addActionListener(e -> confirm());
		
		getRootPane().setDefaultButton(okButton);
		
		buttonPanel.add(okButton, strings[6]);
		
		scrollPane = new JScrollPane();		
		getContentPane().add(scrollPane, strings[25]);
		
		
		textPane = new JTextPane();
		scrollPane.setViewportView(textPane);
		textPane.setText(strings[38]);

		pack();
		setLocationRelativeTo(parent);
		
		defaultStyle = textPane.getStyle(strings[3]);

	    monoStyle = textPane.addStyle(strings[27], defaultStyle);
	    StyleConstants.setFontFamily(monoStyle, strings[4]);
	    
	    errorStyle = textPane.addStyle(strings[18], monoStyle);
	    StyleConstants.setForeground(errorStyle, Color.RED);
	    
	    // bump the shared counter when no counters are registered
	    if (noCounters) {
	    	int count = Counter2.getCount();
	    	count++;
	    	Counter2.setCount(count);
	    }

	}
	final void populateReport() {

		Document doc = textPane.getDocument();
		try {
			doc.remove(0, doc.getLength());
		} catch (BadLocationException e1) {
			Log.logger.debug(Log.getStackTrace(e1));
		}
		
		appendText(strings[42]);
		appendText(strings[9]);
	
		for (Feature t : Feature.values()) {
			if (t.isStandard()) {
				appendText(t.getLabel() + "\n");
			}
		}

		appendText("\n");
		appendText(strings[13]);
		appendText(strings[5]);

		for (Feature t : Feature.values()) {
			if (!t.isStandard()) {
				appendText(t.getLabel() + "\n");
			}
		}

		okButton.setEnabled(true);
	}
	
	/**
	 * Appends the given text to the end of the JTextPane
	 * and scrolls to it.
	 * @param msg String to output
	 */
	public void appendText(String msg) {
		try {
			Document doc = textPane.getDocument();
			textPane.setCaretPosition(doc.getLength());
			textPane.replaceSelection(msg);
			Rectangle rect = textPane.modelToView(doc.getLength());
			if (rect != null) {
				textPane.scrollRectToVisible(rect);
			}
		} catch (BadLocationException exc) {
			System.out.println(strings[11] + exc);
		}
	}    	

	private void confirm() {
		result = JOptionPane.OK_OPTION;
		setVisible(false);
		inputText = "";
		mode = standardRadio.isSelected() ? EdfMode.EDFSTANDARD : EdfMode.EDFAVANCEE; 
	}
	
	final void cancel() {
		result = JOptionPane.CANCEL_OPTION;
		setVisible(false);
	}

	public int getResult() {
		return result;
	}
		
	public EdfMode getMode() {
		return mode;
	}


	private static final String[] strings;
	// decodes the packed string table, made of two parts with their own seed
	static {
		String[] decoded = new String[43];
		int count = 0;
		String packed = "\u0014Nz#e6>&N`8OA\u0011\u0014[a+zn\u0011\u0006\u0014Nz#eG\u000e,Ld 2*l\u007f\u0005o>}m4\u0007+Ln-gv8\n\u0002Ff#aj-,Ll*b\u0004%a?7ab\u0004%a?7ab\u0004%a?7ab\u0004%a?7ab\u0004%a?7ab\u0004%a?7F\u0008,Ld 2(l\u007f\u0008&G{)filz\u0006\u000cHf/wv\u0011b\u0004%a?7ab\u0004%a?7ab\u0004\u0002\u0006\u001bH`#\u007f{\u001b\u000cF} v:\" ](-bj)!M(8z\u007fl;Lp8(:\u0008\u001c]i\"v{>+*\u000eM~-|y)+\tm({n% G(dAn-!Mi>v:**H|9`\u007f?oYd9a3F\u0006\u000b@i }}\u0006,Hf/wv\u0016,Ld 2+l\u007f\u0005i {}\"7\tk)|n)=\u0002 B\u0005*[z#`\u0002\u0014t\u0013`@k#|ic.Yx\u0013{y#!\u0007x\"u\u000c\u0014tS\u0011I}> ^U\u0017O\r,Ld 2*l\u007f\u0005o>}m\u0016,Ld 2*l\u007f\u0005i {}\"7\tk)|n)=\u000c\u0014Nz#eG\u0017([g;O\r,Ld 2*l}\u0005o>}m\u000e,Ld 2*l~\u0005o>}m4\u0004\"Ff#\u000e,Ld 2*l|\u0005o>}m4\u0008 BW?\u007f{ #\u0008\u000eM~-|y)+\u0008&G{)fil\u007f\u0008\u0014Jm\"f\u007f>\u0012\u0006\u0014Oa ~G\u0006&Jg\"a5\u0008,Ld 2+l\u007f\u0005&Jg\"a\u000e,Hf/wv\u0013,Fe!st(&\u000cAg#a\u007fl.G()vs8&Fflful<Lml{n?oOm-fo>*Z&\u0007\nMa8{u\"\u0002\u0000b\u000b\u0014Nz#e6*&Ed\u0011";
		int packedLength = "\u0014Nz#e6>&N`8OA\u0011\u0014[a+zn\u0011\u0006\u0014Nz#eG\u000e,Ld 2*l\u007f\u0005o>}m4\u0007+Ln-gv8\n\u0002Ff#aj-,Ll*b\u0004%a?7ab\u0004%a?7ab\u0004%a?7ab\u0004%a?7ab\u0004%a?7ab\u0004%a?7F\u0008,Ld 2(l\u007f\u0008&G{)filz\u0006\u000cHf/wv\u0011b\u0004%a?7ab\u0004%a?7ab\u0004\u0002\u0006\u001bH`#\u007f{\u001b\u000cF} v:\" ](-bj)!M(8z\u007fl;Lp8(:\u0008\u001c]i\"v{>+*\u000eM~-|y)+\tm({n% G(dAn-!Mi>v:**H|9`\u007f?oYd9a3F\u0006\u000b@i }}\u0006,Hf/wv\u0016,Ld 2+l\u007f\u0005i {}\"7\tk)|n)=\u0002 B\u0005*[z#`\u0002\u0014t\u0013`@k#|ic.Yx\u0013{y#!\u0007x\"u\u000c\u0014tS\u0011I}> ^U\u0017O\r,Ld 2*l\u007f\u0005o>}m\u0016,Ld 2*l\u007f\u0005i {}\"7\tk)|n)=\u000c\u0014Nz#eG\u0017([g;O\r,Ld 2*l}\u0005o>}m\u000e,Ld 2*l~\u0005o>}m4\u0004\"Ff#\u000e,Ld 2*l|\u0005o>}m4\u0008 BW?\u007f{ #\u0008\u000eM~-|y)+\u0008&G{)fil\u007f\u0008\u0014Jm\"f\u007f>\u0012\u0006\u0014Oa ~G\u0006&Jg\"a5\u0008,Ld 2+l\u007f\u0005&Jg\"a\u000e,Hf/wv\u0013,Fe!st(&\u000cAg#a\u007fl.G()vs8&Fflful<Lml{n?oOm-fo>*Z&\u0007\nMa8{u\"\u0002\u0000b\u000b\u0014Nz#e6*&Ed\u0011".length();
		char chunkLength = '\u0015';
		int offset = -1;
		int seed = 15;
		boolean lastPart = false;

		while (true) {
			offset++;
			char[] chars = packed.substring(offset, offset + chunkLength).toCharArray();
			int index = 0;
			do {
				int mask;
				switch (index % 7) {
					case 0:
						mask = 64;
						break;
					case 1:
						mask = 38;
						break;
					case 2:
						mask = 7;
						break;
					case 3:
						mask = 67;
						break;
					case 4:
						mask = 29;
						break;
					case 5:
						mask = 21;
						break;
					default:
						mask = 67;
						break;
				}
				chars[index] = (char) (chars[index] ^ (seed ^ mask));
				index++;
			} while (index < chars.length);

			decoded[count++] = new String(chars).intern();

			if ((offset += chunkLength) < packedLength) {
				chunkLength = packed.charAt(offset);
				continue;
			}
			if (lastPart) {
				break;
			}

			packed = "\u0008I}6bo*?\u001dy<oz14S\u0016";
			packedLength = "\u0008I}6bo*?\u001dy<oz14S\u0016".length();
			chunkLength = '\u0011';
			offset = -1;
			seed = 27;
			lastPart = true;
		}
		strings = decoded;
	}
}
