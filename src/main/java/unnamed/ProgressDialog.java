package unnamed;

import javax.swing.JLabel;
import javax.swing.JProgressBar;

public class ProgressDialog extends javax.swing.JDialog {

    private static final long serialVersionUID = 1L;

	public ProgressDialog(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        setLocationRelativeTo(parent);
    }
    
    /** A progress dialog of the session's host, placed against its frame; not modal. */
    public ProgressDialog(Sizes host) {
        this(host.getFrame(), false);
    }

    /** Shows the part done (0 to 1). */
    public void setProgress(Float value) {
        javax.swing.SwingUtilities.invokeLater(() -> {
            progressBar.setIndeterminate(false);
            progressBar.setValue(Math.round(100 * value));
        });
    }

    /** Shows the message above the bar. */
    public void setMessage(String message) {
        javax.swing.SwingUtilities.invokeLater(() -> label.setText(message));
    }

    private JProgressBar progressBar;
    private JLabel label;

    
    private void initComponents() {

        progressBar = new JProgressBar();
        label = new JLabel();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle(strings[1]);
        setResizable(false);
        setUndecorated(true);
        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);

        progressBar.setIndeterminate(true);

        label.setText(strings[0]);

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
            .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(progressBar, javax.swing.GroupLayout.PREFERRED_SIZE, 352, javax.swing.GroupLayout.PREFERRED_SIZE)
            .addContainerGap())
            .addGroup(layout.createSequentialGroup()
            .addGap(155, 155, 155)
            .addComponent(label)
            .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
            .addGap(19, 19, 19)
            .addComponent(label)
            .addGap(18, 18, 18)
            .addComponent(progressBar, javax.swing.GroupLayout.PREFERRED_SIZE, 25, javax.swing.GroupLayout.PREFERRED_SIZE)
            .addContainerGap())
        );

        pack();
    }
    private static final String[] strings;
	// decodes the packed string table
	static {
		String[] decoded = new String[2];
		int count = 0;
		String packed = "|f;h1,}[k7}lg\u0008|x1n0,._";
		int packedLength = "|f;h1,}[k7}lg\u0008|x1n0,._".length();
		char chunkLength = '\r';
		int offset = -1;

		while (true) {
			offset++;
			char[] chars = packed.substring(offset, offset + chunkLength).toCharArray();
			int index = 0;
			do {
				int mask;
				switch (index % 7) {
					case 0:
						mask = 85;
						break;
					case 1:
						mask = 115;
						break;
					case 2:
						mask = 39;
						break;
					case 3:
						mask = 112;
						break;
					case 4:
						mask = 59;
						break;
					case 5:
						mask = 48;
						break;
					default:
						mask = 36;
						break;
				}
				chars[index] = (char) (chars[index] ^ (121 ^ mask));
				index++;
			} while (index < chars.length);

			decoded[count++] = new String(chars).intern();

			if ((offset += chunkLength) < packedLength) {
				chunkLength = packed.charAt(offset);
				continue;
			}
			break;
		}
		strings = decoded;
	}

}
