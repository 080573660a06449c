package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * A configuration script, the file chosen in the settings' report panel (PathPickerPanel, read by ScriptParser.parseFile
 * through Config.visit), declares an attribute and, under conditions, the extra rows of the property panels; the
 * panel of an element (BasePropertyGroup) then shows them.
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
			assertEquals(List.of("EXPORT: false"), rows("branch", "acme"));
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
