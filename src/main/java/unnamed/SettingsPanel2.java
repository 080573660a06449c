package unnamed;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

import net.miginfocom.swing.MigLayout;

public class SettingsPanel2 extends JPanel {
	private static final long serialVersionUID = 1L;

	public SettingsPanel2() {
		setLayout(new MigLayout("",
				s[7],
				s[13]));
		JLabel m_label;
		m_label = new JLabel(Strings2.get(s[8]));
		SpinnerNumberModel m_spinnerModel = new SpinnerNumberModel(
				Constants2.count, 3, 10, 1);
		JSpinner m_spinner = new JSpinner();
		m_spinner.setModel(m_spinnerModel);
		add(m_label, s[16]);
		add(m_spinner, s[11]);
		m_label = new JLabel(Strings2.get(s[15]));
		SpinnerNumberModel m_spinnerModelFraction = new SpinnerNumberModel(
				Constants2.fraction, 0.05, 1.0, 0.05);
		JSpinner m_spinnerFraction = new JSpinner();
		m_spinnerFraction.setModel(m_spinnerModelFraction);
		add(m_label, s[18]);
		add(m_spinnerFraction, s[3]);
		m_label = new JLabel(Strings2.get(s[1]));
		JSpinner m_spinnerShare = new JSpinner();
		SpinnerNumberModel m_spinnerModelShare = new SpinnerNumberModel(Constants2.share, 0.1, 1.0, 0.05);
		m_spinnerShare.setModel(m_spinnerModelShare);
		add(m_label, s[17]);
		add(m_spinnerShare, s[6]);
		m_label = new JLabel(Strings2.get(s[4]));
		SpinnerNumberModel m_spinnerModelK = new SpinnerNumberModel(
				Constants2.kValue, 1, 50, 1);
		JSpinner m_spinnerK = new JSpinner();
		m_spinnerK.setModel(m_spinnerModelK);
		add(m_label, s[12]);
		add(m_spinnerK, s[14]);
		// shown in milliseconds, stored in seconds
		m_label = new JLabel(Strings2.get(s[10]));
		SpinnerNumberModel m_spinnerModelH = new SpinnerNumberModel(
				Constants2.seconds*1000.0,
				0.0,
				10.0,
				0.5);
		JSpinner m_spinnerH = new JSpinner();
		m_spinnerH.setModel(m_spinnerModelH);
		add(m_label, s[9]);
		add(m_spinnerH, s[2]);
		// update values
		JButton m_button = new JButton(Strings2.get(s[0]));
		m_button.addActionListener(
				event -> {
					final int n_N = (Integer) m_spinner.getValue();
					final double n_C = (Double) m_spinnerFraction.getValue();
					final double n_o = (Double) m_spinnerShare.getValue();
					final int k_lambda = (Integer) m_spinnerK.getValue();
					final double v_msec = (Double) m_spinnerH.getValue();
					// apply relevant values
					Constants2.count = n_N;
					Constants2.fraction = (float) n_C;
					Constants2.share = (float) n_o;
					Constants2.kValue = k_lambda;
					Constants2.seconds = (float) (v_msec/1000);
				}
				);
		add(m_button, s[5]);
	}

	private static final String[] s;

	// texts are stored encoded and decoded once at class load
	static {
		String[] decoded = new String[19];
		int count = unpack("U\u0007}C |Dn\u0018n\u0006S\u001fxP1#\u000ec\u0012uNt(D4[~P;n\u001c\u000ec\u0012uNt(D1[~P;n\u001c\u0008KWoC8l\u0001:\u0015c\u0012uNt(D5[xN=~\nxWkK3q\u0010\u000ec\u0012uNt(D2[~P;n\u001c\r[*BE&v\u0013,\u0011pN8D\u0006C\u0018lL #\u0008c\u0012uNt)D4\nT\u001etGt1\ts^#\u000ec\u0012uNt(D0[~P;n\u001c\u0008c\u0012uNt)D3\u000c[*B\u007f\u000fD?],Dy\t\u000ec\u0012uNt(D3[~P;n\u001c\tF\u0005xA p\u000bnM\u0008c\u0012uNt)D0\u0008c\u0012uNt)D2", '\n', 59, decoded, 0);
		unpack("e\u0014sHr/B7", '\b', 61, decoded, count);
		s = decoded;
	}

	/**
	 * Decodes the length-prefixed segments of a packed string into {@code out},
	 * starting at {@code count}, and returns the new count.
	 */
	private static int unpack(String packed, int firstLength, int key, String[] out, int count) {
		int length = firstLength;
		int pos = 0;
		while (true) {
			char[] chars = packed.substring(pos, pos + length).toCharArray();
			int index = 0;
			do {
				chars[index] = (char) (chars[index] ^ (key ^ mask(index)));
				index++;
			} while (index < chars.length);
			out[count++] = new String(chars).intern();
			pos += length;
			if (pos >= packed.length()) {
				return count;
			}
			length = packed.charAt(pos);
			pos++;
		}
	}

	private static int mask(int index) {
		switch (index % 7) {
		case 0:
			return 59;
		case 1:
			return 76;
		case 2:
			return 34;
		case 3:
			return 25;
		case 4:
			return 111;
		case 5:
			return 34;
		default:
			return 95;
		}
	}
}
