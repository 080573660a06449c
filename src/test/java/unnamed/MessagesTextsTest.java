package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;
import java.util.stream.Stream;

import org.junit.jupiter.api.Test;

/** The keys that the string tables hand to Messages/Strings2 have a text: none of these shows as the raw key. */
class MessagesTextsTest {

	@Test
	void keysOfTheWindowsHaveTexts() {
		List<String> raw = Stream.of("project.dialog.headline", "project.dialog.name.label.text", "project.dialog.local",
				"project.dialog.remote.radio", "project.dialog.cancel.label", "project.dialog.create",
				"project.dialog.overwrite.question", "licence.dialog.title", "licence.dialog.register",
				"licence.manager.activation.required", "keyentry.title", "console.project.default",
				"console.project.number", "about.revision", "about.name", "about.location", "about.file",
				"launcher.install.missing", "toolbar.save", "textview.copy", "imageImport.title", "pathselection.ok",
				"my4d.zoomIn", "filter.search.default", "detectMessage.header", "propagation.headerTitle",
				"recordImporter.completedTitle", "view.title", "toolPanel.pick", "tooltip.path", "report.saved",
				"demo.action", "results.window.title.constraintAndPreview", "navigation.view.FRONT",
				"createmode.tooltip.drawPoint")
				.filter(key -> Strings2.get(key).equals(key)).toList();
		assertEquals(List.of(), raw);
	}

	@Test
	void argumentsGoIntoTheirPlaces() {
		assertEquals("The program is not installed completely: the launcher file /x/MySurvey.jar is missing.",
				new Messages("launcher.install.missing", "/x/MySurvey.jar").toString());
		assertEquals("MySurvey Standard - open or create a project",
				String.format(Strings2.get("project.dialog.headline"), "Standard "));
	}
}
