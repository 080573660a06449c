package unnamed;

import java.awt.BorderLayout;
import java.awt.Desktop;
import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLEncoder;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;
import javax.swing.border.EmptyBorder;

import net.miginfocom.swing.MigLayout;

/**
 * Dialog for choosing how to report a problem.
 */
public class SupportDialog extends JDialog  {

	protected final JPanel panel = new JPanel();
	/** The ticket number included in the report. */
	public String ticket = "";

	//Groups the options radio buttons together to make them act as a single unit
	protected final ButtonGroup optionGroup = new ButtonGroup();

	private JDialog parentDialog;
	private static final long serialVersionUID = 1L;

	private static final String[] STRINGS;

	// Decodes the string table
	static {
		String[] decoded = new String[61];
		int count = 0;
		String encoded = "o\u0006\u001a6y3*6Oe!e\"66Z?\u000cb0.+Hr\u0011e,4*\u001c6y3*6Oe!e\"66Z?\u0016i->0SvK~&*6Oe\u0008\u0006i/6y\u000c1V\u000bY#!de\u0012y\u0011a/d\u00186y3*6Oe!e\"66Z?\n|736S?\u0012i!\u00176y3*6Oe!e\"66Z?\u0016i->wPp\u000c`\u001e6y3*6Oe!e\"66Z?\u0016y!0<^eK`*9<Sb\u0000h\u00186y3*6Oe!e\"66Z?\u0015m0.<\u0013\u007f\nx&\u001d6y3*6Oe!e\"66Z?\u000bc7?wH\u007f\te ?7Nt\u0001\u0001o &c66=\u001d\u007f\nxc5)X\u007fEx+?yPp\u000c`c95Tt\u000bxyz\t\u0006i/6y\u000c1T=\u0008\u0006i/6y\u000c1P\u000c\u0006i/6y\r1],qzh\u0008\u0006i/6y\u000c1Q\u001c6y3*6Oe!e\"66Z?\u0015m0.<\u0013}\u000co&4*Xu\u0008\u0006i/6y\u000c1R\u000c\u0006i/6y\r1T,qzh\u00176y3*6Oe!e\"66Z?\u0008m;t)\\b\u0011i 6y3*6Oe!e\"66Z?\u0016y!0<^eKy-60^t\u000b\u007f&>\t!i7;0Qb_,\"6y3*6Oe!e\"66Z?\u0011d\"42\u0013h\nym/7Qx\u0006i-)<Y\u0002*G\u0006Yd775\u0003\u00106y3*6Oe!e\"66Z?\ng\u001b6y3*6Oe!e\"66Z?\u000bc7?wQx\u0006i-)<Y\u0012\u0016y3*6Oe%c!6<K~Ko,7\u0003@>s\u00196y3*6Oe!e\"66Z?\n|736S?\u0008m*6\u00050X\u0005wa\u000c\u0006i/6y\r1U,qzh\u0005\u000co,4*\u0008\u0006i/6y\u000c1U\t\u0006i/6y\u000c1T<\u001d&c66=\u001d\u007f\nxc5)X\u007fEx+?yJt\u0007,3;>X+E\u00176y3*6Oe!e\"66Z?\u0011d\"42\u0013h\ny\u0008\u0006i/6y\u000c1\\\u0002>Q\u0008\u0006i/6y\u000c1S\u0006&i-.<O\u00136y3*6Oe!e\"66Z?\u0011e76<\u00056c6.1\u0008>k15.`J8\u001d6y3*6Oe!e\"66Z?\u0007c'#wH\u007f\te ?7Nt\u0001\u00081e 1<I+E\u0004E0!d\u0002\ng\u0016,b5;5TuEa\"35\u001dp\u0001h1?*N+E\u000e\u0006i/6y\u000c1W $(6Ji\u0018>Q\u0018\u0007\u0002`J8W\u001e\u0001\u0004fL>Q\u0018\u0007\u0002`J8W\u001e\u00146y3*6Oe!e\"66Z?\u0011e 1<I\u001e6y3*6Oe!e\"66Z?\u0015m0.<\u0013d\u000b`*9<Sb\u0000h\u00166y3*6Oe!e\"66Z?\n|&4wJt\u0007\u001b6y3*6Oe!e\"66Z?\u0007c'#wQx\u0006i-)<Y\t3i1)0R\u007f_,\u0013\u0006i/6y\r1W \"60Z\u007f\u001c,75)\u001c\u0008m*6-R+@\u007f|),_{\u0000o7g|N7\u0007c'#d\u0018b";
		int encodedLength = "o\u0006\u001a6y3*6Oe!e\"66Z?\u000cb0.+Hr\u0011e,4*\u001c6y3*6Oe!e\"66Z?\u0016i->0SvK~&*6Oe\u0008\u0006i/6y\u000c1V\u000bY#!de\u0012y\u0011a/d\u00186y3*6Oe!e\"66Z?\n|736S?\u0012i!\u00176y3*6Oe!e\"66Z?\u0016i->wPp\u000c`\u001e6y3*6Oe!e\"66Z?\u0016y!0<^eK`*9<Sb\u0000h\u00186y3*6Oe!e\"66Z?\u0015m0.<\u0013\u007f\nx&\u001d6y3*6Oe!e\"66Z?\u000bc7?wH\u007f\te ?7Nt\u0001\u0001o &c66=\u001d\u007f\nxc5)X\u007fEx+?yPp\u000c`c95Tt\u000bxyz\t\u0006i/6y\u000c1T=\u0008\u0006i/6y\u000c1P\u000c\u0006i/6y\r1],qzh\u0008\u0006i/6y\u000c1Q\u001c6y3*6Oe!e\"66Z?\u0015m0.<\u0013}\u000co&4*Xu\u0008\u0006i/6y\u000c1R\u000c\u0006i/6y\r1T,qzh\u00176y3*6Oe!e\"66Z?\u0008m;t)\\b\u0011i 6y3*6Oe!e\"66Z?\u0016y!0<^eKy-60^t\u000b\u007f&>\t!i7;0Qb_,\"6y3*6Oe!e\"66Z?\u0011d\"42\u0013h\nym/7Qx\u0006i-)<Y\u0002*G\u0006Yd775\u0003\u00106y3*6Oe!e\"66Z?\ng\u001b6y3*6Oe!e\"66Z?\u000bc7?wQx\u0006i-)<Y\u0012\u0016y3*6Oe%c!6<K~Ko,7\u0003@>s\u00196y3*6Oe!e\"66Z?\n|736S?\u0008m*6\u00050X\u0005wa\u000c\u0006i/6y\r1U,qzh\u0005\u000co,4*\u0008\u0006i/6y\u000c1U\t\u0006i/6y\u000c1T<\u001d&c66=\u001d\u007f\nxc5)X\u007fEx+?yJt\u0007,3;>X+E\u00176y3*6Oe!e\"66Z?\u0011d\"42\u0013h\ny\u0008\u0006i/6y\u000c1\\\u0002>Q\u0008\u0006i/6y\u000c1S\u0006&i-.<O\u00136y3*6Oe!e\"66Z?\u0011e76<\u00056c6.1\u0008>k15.`J8\u001d6y3*6Oe!e\"66Z?\u0007c'#wH\u007f\te ?7Nt\u0001\u00081e 1<I+E\u0004E0!d\u0002\ng\u0016,b5;5TuEa\"35\u001dp\u0001h1?*N+E\u000e\u0006i/6y\u000c1W $(6Ji\u0018>Q\u0018\u0007\u0002`J8W\u001e\u0001\u0004fL>Q\u0018\u0007\u0002`J8W\u001e\u00146y3*6Oe!e\"66Z?\u0011e 1<I\u001e6y3*6Oe!e\"66Z?\u0015m0.<\u0013d\u000b`*9<Sb\u0000h\u00166y3*6Oe!e\"66Z?\n|&4wJt\u0007\u001b6y3*6Oe!e\"66Z?\u0007c'#wQx\u0006i-)<Y\t3i1)0R\u007f_,\u0013\u0006i/6y\r1W \"60Z\u007f\u001c,75)\u001c\u0008m*6-R+@\u007f|),_{\u0000o7g|N7\u0007c'#d\u0018b".length();
		char partLength = '\u0002';
		int position = -1;
		outer: while (true) {
			int key = 95;
			position++;
			String part = encoded.substring(position, position + partLength);
			int section = -1;
			while (true) {
				char[] chars = part.toCharArray();
				int index = 0;
				boolean checkDone = chars.length > 1;
				while (true) {
					if (checkDone) {
						if (chars.length <= index) {
							String value = new String(chars).intern();
							switch (section) {
							case 0:
								decoded[count++] = value;
								if ((position += partLength) < encodedLength) {
									partLength = encoded.charAt(position);
									break;
								}
								STRINGS = decoded;
								break outer;
							default:
								decoded[count++] = value;
								if ((position += partLength) < encodedLength) {
									partLength = encoded.charAt(position);
									continue outer;
								}
								encoded = "\u0019V\u001c\u0005\u0019`J\u000eJ\r\u0019\u0019u\u0010'B\u0005\u0019X|Q>F\u0008\u0011~7\u0012\u0004}I\u0017\"\u0019V\u001c\u0005\u0019`J\u000eJ\r\u0019\u0019u\u00109F\u0002\u0011X\u007f_#OB\u0000\u0018~W)F\u0002\u0006\u0013v";
								encodedLength = "\u0019V\u001c\u0005\u0019`J\u000eJ\r\u0019\u0019u\u0010'B\u0005\u0019X|Q>F\u0008\u0011~7\u0012\u0004}I\u0017\"\u0019V\u001c\u0005\u0019`J\u000eJ\r\u0019\u0019u\u00109F\u0002\u0011X\u007f_#OB\u0000\u0018~W)F\u0002\u0006\u0013v".length();
								partLength = '\u0017';
								position = -1;
								break;
							}
							key = 112;
							position++;
							part = encoded.substring(position, position + partLength);
							section = 0;
							break;
						}
						checkDone = false;
						continue;
					}
					int currentKey = key;
					int slot = index;
					while (true) {
						int mask;
						switch (index % 7) {
						case 0:
							mask = 58;
							break;
						case 1:
							mask = 83;
							break;
						case 2:
							mask = 28;
							break;
						case 3:
							mask = 5;
							break;
						case 4:
							mask = 6;
							break;
						case 5:
							mask = 98;
							break;
						default:
							mask = 78;
							break;
						}
						chars[slot] = (char) (chars[slot] ^ (currentKey ^ mask));
						index++;
						if (key != 0) {
							checkDone = true;
							break;
						}
						currentKey = key;
						slot = key;
					}
				}
			}
		}
	}

	/**
	 * Build a URI from the address, subject and body and open it with the desktop.
	 *
	 * @param address destination address
	 * @param subject message subject
	 * @param body message body
	 * @throws IOException if opening the URI fails
	 * @throws URISyntaxException if the built string is not a valid URI
	 */
	public static void openMailClient(String address, String subject, String body)
			throws IOException, URISyntaxException {
		String uriStr = String.format(STRINGS[57], address, encodeParam(subject), encodeParam(body));
		Desktop.getDesktop().browse(new URI(uriStr));
	}

	/** Encode string for using in destination uri string. */
	private static final String encodeParam(String value) {
		try {
			return URLEncoder.encode(value, STRINGS[30]).replace("+", STRINGS[28]);
		} catch (UnsupportedEncodingException e) {
			throw new RuntimeException(e);
		}
	}


	public SupportDialog(JDialog parentDialog, boolean licensed,
			String error, String ticket, AppInfo appInfo) {

		super(parentDialog);
		setResizable(false);

		setType(Type.UTILITY);
		setTitle(Messages.getString(STRINGS[41]));
		this.parentDialog = this;
		setModalityType(ModalityType.APPLICATION_MODAL);
		setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);

		this.ticket = ticket;
		layoutContent(licensed, error, appInfo);

		pack();

		setLocationRelativeTo(parentDialog);
	}

	protected void layoutContent(boolean licensed, String error, AppInfo appInfo) {
		setBounds(100, 100, 672, 425);

		getContentPane().setLayout(new BorderLayout());

		panel.setBorder(new EmptyBorder(5, 5, 5, 5));
		getContentPane().add(panel, STRINGS[40]);
		panel.setLayout(new MigLayout("", STRINGS[59], STRINGS[50]));

		String message = Messages.getString(STRINGS[36]);
		if(!licensed) {
			message = Messages.getString(STRINGS[22]);
		}
		JLabel lblThankYou = new JLabel(message);
		panel.add(lblThankYou, STRINGS[31]);

		addHeader(licensed, error, appInfo);
		addButtons();
	}

	protected void addButtons() {
		JPanel buttonPane = new JPanel();
		getContentPane().add(buttonPane, STRINGS[42]);

		JButton okButton = new JButton(Messages.getString(STRINGS[25]));
		okButton.setActionCommand(STRINGS[23]);
		okButton.addActionListener(e -> parentDialog.dispose());
		buttonPane.setLayout(new MigLayout("", STRINGS[43],  STRINGS[38]));
		okButton.setIcon(IconLoader.loadIconFromParts(STRINGS[32], STRINGS[47], 16));
		buttonPane.add(okButton, STRINGS[33]);
		getRootPane().setDefaultButton(okButton);
	}

	private void addHeader(boolean licensed, String error, AppInfo appInfo) {

		JLabel lblTicketNumber = new JLabel(Messages.getString(STRINGS[51]));
	    panel.add(lblTicketNumber, STRINGS[18]);

		addOptions(licensed, appInfo);
		addAlternatives(licensed, error, appInfo);
	}

	/** Adds the option with a button that opens the support web page. */
	protected void addOptions(boolean licensed, AppInfo appInfo) {
		//pre-selected option of the group
		JRadioButton noneOption = new JRadioButton(Messages.getString(STRINGS[5]));
		noneOption.setSelected(true);
		optionGroup.add(noneOption);
		panel.add(noneOption, STRINGS[56]);

		URL url = appInfo.getSupportUrl(licensed);
		String label = STRINGS[24]+Messages.getString(STRINGS[53])+
				STRINGS[46]+url.getHost()+STRINGS[4];
		JButton webButton = new JButton(label);
		webButton.setVerticalAlignment(SwingConstants.TOP);
		webButton.addActionListener(e -> copyAndOpen(url, appInfo.getPasteText(licensed)));
	    panel.add(webButton, STRINGS[49]);

		JLabel lblInstructions = new JLabel(Messages.getString(STRINGS[1]));
	    panel.add(lblInstructions, STRINGS[3]);

		JLabel lblMaxPastePer = new JLabel(Messages.getString(STRINGS[19]));
	    panel.add(lblMaxPastePer, STRINGS[15]);

		String message = Messages.getString(STRINGS[16]);
		if(!licensed) {
			message = Messages.getString(STRINGS[52]);
		}
		JLabel label_2 = new JLabel(message);
	    panel.add(label_2, STRINGS[13]);

		JLabel label_1 = new JLabel(Messages.getString(STRINGS[8]));
	    panel.add(label_1, STRINGS[39]);

		JLabel lblNoteYouMay = new JLabel(
				licensed ? Messages.getString(STRINGS[26]) : Messages.getString(STRINGS[9]));
	    panel.add(lblNoteYouMay, STRINGS[17]);
	}

	/**
	 * Copy the ticket string to clipboard and open URL in default browser.
	 *
	 * @param url A URL to open in the default browser.
	 * @param ticket The text copied to the clipboard.
	 */
	protected void copyAndOpen(URL url, String ticket) {

		StringSelection selection = new StringSelection(ticket);
		Toolkit.getDefaultToolkit().getSystemClipboard().setContents(selection, null);

		try {
			URI uri = url.toURI();

			Desktop desktop = Desktop.isDesktopSupported() ? Desktop.getDesktop() : null;
			if ((desktop != null) && desktop.isSupported(Desktop.Action.BROWSE)) {

				desktop.browse(uri);
				parentDialog.setVisible(false);
			}

		} catch (Exception e) {
			Log.logger.error(STRINGS[35] + e.getMessage());
		}
	}

	/** Adds the option of sending the report by e-mail. */
	protected void addAlternatives(boolean licensed, String error, AppInfo appInfo) {
		JRadioButton dontLinkOption = new JRadioButton(Messages.getString(STRINGS[29]));
		optionGroup.add(dontLinkOption);
	    panel.add(dontLinkOption, STRINGS[14]);

		JLabel lblDontSend = new JLabel(Messages.getString(STRINGS[58]));
	    panel.add(lblDontSend, STRINGS[37]);

		String label = Messages.getString(STRINGS[6]);
		if(!licensed) {
			label = Messages.getString(STRINGS[60]);
		}
		JButton sendButton = new JButton(label);
		sendButton.addActionListener(e -> sendReport(licensed, error, appInfo));
	    panel.add(sendButton, STRINGS[34]);

		JLabel lblSendingAReport = new JLabel(Messages.getString(STRINGS[2]));
	    panel.add(lblSendingAReport, STRINGS[12]);
	}

	/** Open a mail client with a collated report. */
	protected void sendReport(boolean licensed, String error, AppInfo appInfo){
		Counter2[] counters = AppInfo.getCounters();
		String recipient = STRINGS[27];

		String subject = "";
		if(!licensed) {
			subject = String.format(Messages.getString(STRINGS[20]), appInfo.getProductName());
		}else {
			subject = String.format(Messages.getString(STRINGS[7]), appInfo.getProductName());
			if(counters==null) {
				subject = String.format(Messages.getString(STRINGS[20]), appInfo.getProductName());
			}
		}

		try {
			String body = buildReportBody(licensed, error, appInfo);
			openMailClient(recipient, subject, body);

		} catch (IOException e) {
			Log.logger.error(STRINGS[11] + e.getMessage());
		} catch (URISyntaxException e) {
			Log.logger.error(STRINGS[48] + e.getMessage());
		}
	}

	/** Collate the pieces of a ticket. */
	protected String buildReportBody(boolean licensed, String error, AppInfo appInfo){
		Counter2[] counters = AppInfo.getCounters();

		StringBuilder sb = new StringBuilder();

		if(!licensed) {
			sb.append(String.format(Messages.getString(STRINGS[44]), appInfo.getProductName()));
		}else {
			sb.append(String.format(Messages.getString(STRINGS[54]), appInfo.getProductName()));
			if(counters==null) {
				sb.append(String.format(Messages.getString(STRINGS[44]), appInfo.getProductName()));
			}
		}
		sb.append(STRINGS[0]);
		sb.append(STRINGS[55]);
		sb.append(VersionInfo2.getVersionText());
		sb.append(" ");
		sb.append(VersionInfo2.getTimestamp());
		sb.append(STRINGS[10]);
		sb.append(appInfo.getSystemInfo());
		sb.append(STRINGS[10]);
		sb.append(appInfo.getConfigInfo());
		sb.append(STRINGS[10]);

		sb.append(STRINGS[21]);
		sb.append(error);
		sb.append(STRINGS[10]);

		sb.append(STRINGS[45]);
		sb.append(ticket);
		sb.append(STRINGS[10]);

		return sb.toString();
	}
}
