package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.EventQueue;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;


/**
 * A configuration script, the file chosen in the settings' report panel (PathPickerPanel, read by ScriptParser.parseFile
 * through Config.visit), declares an attribute and, under conditions, the extra rows of the property panels; the
 * panel of an element (BasePropertyGroup) then shows them; in the program, the script chosen in the 3D view's settings
 * puts its rows, with the element's own state, into the main window's value panel.
 */
class ScriptParserTest {

	@TempDir
	Path dir;

	@Test
	void scriptFileGivesThePropertyRowsOfAnElement() throws Exception {
		Files.writeString(dir.resolve("makers.cfg"), "alias makers [acme, bolt]\n", StandardCharsets.UTF_8);
		File file = dir.resolve("panels.cfg").toFile();
		Files.writeString(file.toPath(), String.join("\n",
				"# extra rows of the property panels",
				"version survey",
				"import makers.cfg",
				"instantiate attribute thickness",
				"  label = \"Wall thickness\"",
				"  display = hide",
				"end",
				"if prop(creator) in makers and name contains \"main\"",
				"  property(lock)",
				"else",
				"  property(export)",
				"end",
				"if name equals [** / \"branch\"]",
				"  property(lock)",
				"end",
				""), StandardCharsets.UTF_8);
		// the settings' report panel: the file chosen, the setting enabled, the file applied
		Config config = Config.getDefaults();
		boolean wasChecked = config.isChecked();
		File wasFile = config.getFile();
		PathPickerPanel panel = new PathPickerPanel(config);
		try {
			panel.selectedPath = file.toPath();
			for (java.awt.Component part : panel.getComponents())
				if (part instanceof javax.swing.JCheckBox && !((javax.swing.JCheckBox) part).isSelected())
					((javax.swing.JCheckBox) part).doClick();
			panel.resetButton.doClick();
			assertEquals(file, config.getFile());
			assertTrue(config.getPreview().toText().contains("instantiate attribute thickness"));

			// a property panel then shows the rows the script names (the script is read when it is first needed)
			assertEquals(List.of("LOCK: true"), rows("main line", "bolt"));
			assertEquals(List.of("EXPORT: false"), rows("main line", "other"));
			assertEquals(List.of("EXPORT: false", "LOCK: true"), rows("branch", "acme")); // ** matches no item
			Statement2 thickness = Statement2.getAll().stream().filter(s -> s.name().equals("thickness")).findFirst()
					.orElseThrow();
			assertEquals("Wall thickness", thickness.getLabel());
			assertEquals(DisplayMode.HIDE, thickness.getDisplayMode());
		} finally {
			config.clearScript();
			config.setFile(wasFile);
			config.setChecked(wasChecked);
		}
	}

	@Test
	void scriptChosenInTheViewSettingsShowsItsRowsInTheValuePanel() throws Exception {
		Path script = Files.writeString(dir.resolve("rows.cfg"), "property(lock)\nproperty(export)\n", StandardCharsets.UTF_8);
		Config config = Config.getDefaults();
		boolean wasChecked = config.isChecked();
		File wasFile = config.getFile();
		EdfMode edition = LicenseEventBus.getMode();
		LicenseEventBus.post(EdfMode.STANDARD);
		DialogRegistry session = OpenedProject.open(dir.resolve("site"));
		Application application = session.getApplication();
		try {
			DividerToolbar bar = OpenedProject.find(session.getFrame(), DividerToolbar.class, b -> true);
			EventQueue.invokeAndWait(() -> tool(bar, "toolbar.view3d").doClick());
			ViewPanel view = application.getView(0);
			AnnotationDialogTest.press(view, "view.window");
			SettingsDialog2 settings = OpenedProject.window(SettingsDialog2.class, w -> true);
			EventQueue.invokeAndWait(() -> {
				JTabbedPane tabs = OpenedProject.find(settings, JTabbedPane.class, t -> true);
				tabs.setSelectedIndex(tabs.indexOfTab("Report"));
				JCheckBox enable = OpenedProject.find(settings, JCheckBox.class, b -> "Write a report".equals(b.getText()));
				if (!enable.isSelected())
					enable.doClick();
			});
			EventQueue.invokeLater(OpenedProject.button(settings, "...")::doClick);
			JFileChooser chooser = OpenedProject.find(OpenedProject.window(javax.swing.JDialog.class,
					d -> OpenedProject.find(d, JFileChooser.class, c -> true) != null), JFileChooser.class, c -> true);
			EventQueue.invokeAndWait(() -> {
				OpenedProject.find(chooser, JTextField.class, t -> true).setText(script.toString()); // the name typed
				OpenedProject.button(chooser, "Open").doClick();
			});
			EventQueue.invokeAndWait(() -> {
				OpenedProject.button(settings, "Apply").doClick();
				settings.dispose();
				application.setDetached(view, false);
				tool(bar, "toolbar.optional.display").doClick();
			});
			EventQueue.invokeAndWait(() -> {
				ValuePanel values = OpenedProject.find(session.getFrame(), ValuePanel.class, p -> true);
				List<String> labels = new ArrayList<>();
				for (JLabel label : MainFrame3Test.findAll(values, JLabel.class))
					labels.add(label.getText());
				String rows = String.join("|", labels);
				assertTrue(rows.contains("LOCK|false") && rows.contains("EXPORT|false"), rows);
				tool(bar, "toolbar.optional.display").doClick();
			});
		} finally {
			session.shutdown();
			LicenseEventBus.post(edition);
			config.clearScript();
			config.setFile(wasFile);
			config.setChecked(wasChecked);
		}
	}

	private static AbstractButton tool(DividerToolbar bar, String tooltipKey) {
		String tooltip = new Messages(tooltipKey).toString();
		return OpenedProject.find(bar, AbstractButton.class, b -> tooltip.equals(b.getToolTipText()));
	}

	@Test
	void conditionOnAnUnquotedWordIsAnError() {
		List<String> errors = new ArrayList<>();
		List<String> warnings = new ArrayList<>();
		Config config = Config.getInstance();
		boolean wasChecked = config.isChecked();
		config.setChecked(true);
		try {
			ScriptParser parser = ScriptParser.parseString(String.join("\n",
					"if prop(creator) in acme",
					"  property(lock)",
					"end",
					""), collector(errors, warnings));
			assertTrue(parser.getContext().hasError());
			// one error, and the parse stops there (the rest is not read as loose words)
			assertEquals(1, errors.size(), errors.toString());
			assertEquals(List.of(), warnings);
			assertEquals(List.of(), rows("main line", "acme"));
		} finally {
			config.clearScript();
			config.setChecked(wasChecked);
		}
	}

	private static ErrorReporter collector(List<String> errors, List<String> warnings) {
		return new ErrorReporter() {
			@Override
			public void accept(Float progress, String message) {
			}

			@Override
			public void error(String message) {
				errors.add(message);
			}

			@Override
			public void warn(String message) {
				warnings.add(message);
			}
		};
	}

	/** The rows the script adds to the property panel of an element named {@code name} made by {@code creator}. */
	private static List<String> rows(String name, String creator) {
		Document2 element = new Document2();
		element.put(Props.NAME, name);
		element.put(Props.CREATOR, creator);
		element.put(PropertyKind.LOCK, Boolean.TRUE);
		element.put(PropertyKind.EXPORT, Boolean.FALSE);
		List<PanelItem> items = new ArrayList<>();
		new AbstractActionSet() {
		}.collectItems(items, element);
		List<String> lines = new ArrayList<>();
		for (PanelItem item : items)
			item.appendLines(lines, 0);
		return lines;
	}
}
