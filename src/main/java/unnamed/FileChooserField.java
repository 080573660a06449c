package unnamed;

import java.nio.file.Path;
import java.util.List;
import java.util.function.Predicate;

import javafx.stage.FileChooser;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.filechooser.FileNameExtensionFilter;

import net.miginfocom.swing.MigLayout;

/** A labelled file path with a browse button; a chosen file is offered to {@code accept} and shown if taken. */
public class FileChooserField extends JPanel {
	private static final long serialVersionUID = 1L;

	private final JTextField pathField;

	public FileChooserField(Path path, Messages label, List<FileChooser.ExtensionFilter> filters, Predicate<Path> accept) {
		setLayout(new MigLayout("insets 0", "[][grow][]", "[]"));
		add(new JLabel(label.toString()));
		pathField = new JTextField(path == null ? "" : path.toString());
		pathField.setEditable(false);
		add(pathField, "growx");
		JButton browse = new JButton("...");
		browse.addActionListener(e -> {
			JFileChooser chooser = new JFileChooser(path == null ? null : path.toAbsolutePath().getParent().toFile());
			for (FileChooser.ExtensionFilter filter : filters) {
				String[] extensions = filter.getExtensions().stream().map(x -> x.replace("*.", "")).toArray(String[]::new);
				chooser.addChoosableFileFilter(new FileNameExtensionFilter(filter.getDescription(), extensions));
			}
			if (!filters.isEmpty())
				chooser.setFileFilter(chooser.getChoosableFileFilters()[chooser.getChoosableFileFilters().length - 1]);
			if (chooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
				Path chosen = chooser.getSelectedFile().toPath();
				if (accept.test(chosen))
					pathField.setText(chosen.toString());
			}
		});
		add(browse);
	}
}
