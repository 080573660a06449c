package unnamed;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Window;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.KeyStroke;

public class DetailsDialog extends JDialog {

	public static final Dimension	MIN_SIZE		= new Dimension(350, 100);

	public static final Dimension	EXPANDED_SIZE	= new Dimension(350, 250);

	public static final Dimension	COLLAPSED_SIZE	= new Dimension(350, 100);

	public static final Dimension	MAX_SIZE		= new Dimension(800, 600);

	public static final Dimension	PREFERRED_SIZE	= new Dimension(350, 80);

	private JScrollPane				scrollPane;

	private JTextArea				detailsArea;

	/**
	 *
	 * @param title      window manager title
	 * @param label      text label displayed within dialog
	 * @param details    additional information to be displayed in text area
	 *                   within the dialog.
	 * @param parentComp if non null, the dialog is centered on the component
	 */
	public DetailsDialog(final String title, final String label, final String details, final Window parentComp) {
		super(parentComp, ModalityType.APPLICATION_MODAL);
		boolean showText = Flags.isNotSuppressed();
		if (parentComp != null)
			setLocationRelativeTo(parentComp);
		KeyStroke escapeKey = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0);
		this.getRootPane().registerKeyboardAction(closeListener, escapeKey, JComponent.WHEN_IN_FOCUSED_WINDOW);
		setMinimumSize(DetailsDialog.MIN_SIZE);
		setTitle(title);
		// Message
		JTextArea jta = new JTextArea();
		jta.setEditable(false);
		if (label != null) {
			jta.setText(label);
			if (!showText)
				jta.setText("");
		} else {
			jta.setText("");
		}
		JButton okButton = new JButton(strings[6]), detailsButton = new JButton(strings[9]);
		JPanel buttonPanel = new JPanel();
		buttonPanel.add(okButton);
		buttonPanel.add(detailsButton);
		JPanel p0 = new JPanel();
		p0.setLayout(new BorderLayout());
		p0.add(jta, strings[3]);
		p0.add(buttonPanel, strings[2]);
		getContentPane().add(p0, strings[11]);
		this.scrollPane = new JScrollPane();
		getContentPane().add(this.scrollPane, strings[8]);
		// text area
		detailsArea = new JTextArea();
		detailsArea.setEditable(false);
		if (details != null) {
			detailsArea.setText(details);
			if (!showText)
				detailsArea.setText("");
		} else {
			detailsArea.setText("");
		}
		this.scrollPane.setViewportView(detailsArea);
		this.scrollPane.setVisible(false);
		okButton.addActionListener(e -> setVisible(false));
		detailsButton.addActionListener(e -> {
			boolean doDetails = Flags.isSuppressed();
			toggle: {
				if (this.scrollPane.isVisible()) {
					this.scrollPane.setVisible(false);
					detailsButton.setText(strings[9]);
					setMinimumSize(DetailsDialog.COLLAPSED_SIZE);
					if (!doDetails)
						break toggle;
				}
				this.scrollPane.setVisible(true);
				detailsButton.setText(strings[5]);
				setMinimumSize(DetailsDialog.EXPANDED_SIZE);
				setMaximumSize(DetailsDialog.MAX_SIZE);
			}
			setPreferredSize(DetailsDialog.PREFERRED_SIZE);
			revalidate();
			repaint();
			pack();
		});
		scrollToTop();
	}

	ActionListener closeListener = e -> setVisible(false);

	public void scrollToTop() {
		detailsArea.setCaretPosition(0);
	}

	public void saveToFile(String title) {
		final boolean showText = Flags.isNotSuppressed();
		final Path dir = Environment.getInstance().getFilePath();
		final Path base = dir.getParent();
		final SimpleDateFormat sdf = new SimpleDateFormat(strings[0]);
		final String dateStr = sdf.format(new Date());
		String fileName = dateStr.replace(" ", "_").replace(":", "-");
		fileName = title + "_" + fileName + ReportWriter2.unitMeter.getSuffix();
		final Path dest = base.resolve(fileName);
		try (PrintWriter pw = new PrintWriter(new FileWriter(dest.toFile(), true))) {
			pw.println(detailsArea.getText());
			pw.flush();
		} catch (IOException ex1) {
			Log.logger.error(strings[7] + ex1.getMessage());
			Log.logger.error(Log.getStackTrace(ex1));
		}
	}

	public static void main(String[] args) {
		String details = strings[12];
		DetailsDialog d = new DetailsDialog(strings[10], strings[1], details, null);
		d.setVisible(true);
		d.dispose();
	}

	private static final String[] strings;
	// decodes the string table from two encoded blocks of length-prefixed chunks
	static {
		String[] decoded = new String[13];
		int count = 0;
		String data = "%\u0019\t^u)fq\u0004\u0014x\u0010,\u00061\r]T+\u0012\u000f\u000f\u001dB,\u000cB2\u0007PO9\u0014[9\u000e\u0015C\u0005\u000f\u000f\u0005S0\u0006\u001f\u0005\u001eS=\u0016\u0007\u0018\u0005\u0004F1\u0008X\n`\\Pc=\u0010J5\u000c\u0003\u0002\u0013+\u001c\u001f\u000f\u0005K<DE3\u0014PT9\u0012N|\u0014\u0018Bx\u0000N(\u0001\u0019K+^\u000b\u0006\u001f\u0005\u001eS=\u0016\n\u0018\u0005\u0004F1\u0008X|^N\u000c\u0018\u0005\u0004F1\u0008X|\u0004\u0015J7";
		int length = data.length();
		int chunkLength = '\u0013';
		int key = 18;
		int pos = -1;
		boolean lastBlock = false;
		while (true) {
			pos++;
			char[] chars = data.substring(pos, pos + chunkLength).toCharArray();
			int index = 0;
			do {
				int mask;
				switch (index % 7) {
				case 0:
					mask = 78;
					break;
				case 1:
					mask = 114;
					break;
				case 2:
					mask = 98;
					break;
				case 3:
					mask = 53;
					break;
				case 4:
					mask = 74;
					break;
				case 5:
					mask = 118;
					break;
				default:
					mask = 57;
					break;
				}
				chars[index] = (char) (chars[index] ^ (key ^ mask));
				index++;
			} while (index < chars.length);
			decoded[count++] = new String(chars).intern();
			if ((pos += chunkLength) < length) {
				chunkLength = data.charAt(pos);
				continue;
			}
			if (lastBlock)
				break;
			data = "SNC\u0012q\u0014QH_\u00039\u0014`QH_\u00039\u0017`QH_\u00039\u0016";
			length = data.length();
			chunkLength = '\u0005';
			key = 83;
			pos = -1;
			lastBlock = true;
		}
		strings = decoded;
	}
}
