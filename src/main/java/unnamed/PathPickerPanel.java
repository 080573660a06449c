package unnamed;

import annotations.NonNull;
import annotations.Nullable;

import java.awt.Dimension;
import java.io.File;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javafx.stage.FileChooser;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.border.TitledBorder;

import net.miginfocom.swing.MigLayout;

public class PathPickerPanel extends JPanel {

	@NonNull
	protected final Config config;

	protected JButton resetButton;
	@NonNull
	protected Path selectedPath;
	private JPanel contentPanel;
	private JTextArea summaryArea;
	private static final long serialVersionUID = 1L;

	public PathPickerPanel(final @NonNull Config config) {

		super();
		this.config = Objects.requireNonNull(config);
		buildUi();

	}


	public final JPanel buildUi() {

		this.getSelectedPath();

		setLayout(new BoxLayoutFactory(strings[2], strings[0], strings[7]).build());

		// enable checkbox
		JCheckBox enableBox = new JCheckBox((Icon) null, config.isChecked());
		enableBox.setText(Messages.format(strings[8], new Object[0]));
		enableBox.setToolTipText(Messages.format(strings[3], new Object[0]));
		enableBox.addActionListener(e -> applyState(enableBox.isSelected()));
		add(enableBox);

		// main container under enable checkbox
		contentPanel = new JPanel();
		TitledBorder border = new TitledBorder(null, "", TitledBorder.LEADING, TitledBorder.TOP, null, null);
		contentPanel.setBorder(border);
		contentPanel.setLayout(new MigLayout(strings[9], strings[12], strings[1]));
		add(contentPanel);

		// file selector row
		List<FileChooser.ExtensionFilter> filters = new ArrayList<>();
		filters.add(new FileChooser.ExtensionFilter(strings[4], new String[]{strings[5]}));
		FilterRegistry.register(filters);

		FileChooserField field = new FileChooserField(
				selectedPath,
				new Messages(strings[11]),
				filters,
				this::acceptPath);
		contentPanel.add(field);

		// button row applying the selected file
		resetButton = new JButton(Messages.format(strings[10], new Object[0]));
		resetButton.setToolTipText(strings[6]);
		resetButton.addActionListener(e -> saveFile());
		contentPanel.add(resetButton);


		summaryArea = new JTextArea("");

		JScrollPane summaryScrollPane = new JScrollPane(summaryArea);
		summaryScrollPane.setPreferredSize(new Dimension(300, 200));
		contentPanel.add(summaryScrollPane);

		this.applyState(config.isChecked());
		return this;

	}


	private void applyState(boolean selected) {
		config.setChecked(selected);

		summaryArea.setText(config.getPreview().toText());
		UiHelper.setEnabledRecursive(contentPanel, selected);
	}




	private boolean acceptPath(@Nullable final Path path) {
		return storePath(path);
	}

	private boolean storePath(@Nullable final Path path) {
		if (path == null) {
			return false;
		}
		this.selectedPath = path;
		return true;
	}


	private void saveFile() {
		config.setFile(
				selectedPath.toFile());
		summaryArea.setText(config.getPreview().toText());
	}


	@NonNull
	public Path getSelectedPath() {
		File srcFile = this.config.getFile();
		selectedPath = srcFile != null ? srcFile.toPath() : Paths.get("");

		return selectedPath;
	}

	private static final String[] strings;
	
	static {
		String[] decoded = new String[13];
		int count = 0;
		String encoded = "6C\u0008\u000c\u0004x\u0001\u000bM\u0016\u000f.\n6y!>(3S\u0002S'\u000e\u0004J\t\u0006\u0007'\u0001]\u0008Z\u0014\u00015Q\u001e\u001eA\u000e\u0017\u001a:F\u001e\n\u0008\u0006\u0003;S\u0019\n\u001f\r\u00126M\u0008\n\u000e\u000c\u001c8U\u0004T\u0015.K\u0014\u0005\u001a3T\u001fE\u000e\n\u001c:\u0001\u001eG\u0008\n\u0003 R\u0005G\n\u0019\u0005\u0014";
		int encodedLength = encoded.length();
		int chunkLength = 12;
		int position = -1;
		int key = 68;
		boolean secondPart = false;
		while (true) {
			position++;
			char[] chars = encoded.substring(position, position + chunkLength).toCharArray();
			int index = 0;
			// each character is masked with the part's key and a repeating 7-entry table
			do {
				int mask;
				switch (index % 7) {
				case 0:
					mask = 41;
					break;
				case 1:
					mask = 96;
					break;
				case 2:
					mask = 62;
					break;
				case 3:
					mask = 39;
					break;
				case 4:
					mask = 55;
					break;
				case 5:
					mask = 16;
					break;
				default:
					mask = 101;
					break;
				}
				chars[index] = (char) (chars[index] ^ (key ^ mask));
				index++;
			} while (index < chars.length);
			decoded[count++] = new String(chars).intern();
			position += chunkLength;
			if (position < encodedLength) {
				// the length of the next chunk is stored in front of it
				chunkLength = encoded.charAt(position);
				continue;
			}
			if (secondPart) {
				break;
			}
			secondPart = true;
			encoded = "\u0002m%y=\u0006~wm%5,\ro2z`? \u0002~wx/+i\u001as2>2<9\u0001i#mn\u0008\u000cC\u001b>;\u0001l\n\u0016${4- \u0000|$02<9\u0001i#0%7(\u000cw2\u000e>p3<=\u001d;c2`.;\u000fk\u0015${4- \u0000|$02<9\u0001i#0!)9\u0002b\u0014${4- \u0000|$02<9\u0001i#0&0%\u000b\u0006\u000cy26>3";
			encodedLength = encoded.length();
			chunkLength = 38;
			position = -1;
			key = 126;
		}
		strings = decoded;
	}
}
