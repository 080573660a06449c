package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.awt.EventQueue;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Help > Licence details...: the entry names typed (the licence's fields are offered) are listed one row each, with
 * "-" while the licence has none; OK closes the list.
 */
class ItemListDialog2Test {

	@Test
	void typedEntriesAreListed(@TempDir Path dir) throws Exception {
		Settings settings = Settings.getInstance();
		AppInfo before = settings.getAppInfo();
		// the licence the Launcher reads before it opens the project (no key: every entry is absent)
		settings.setLicence(new AppInfo(settings, Product.MYSURVEYAPPLICATION));
		DialogRegistry session = OpenedProject.open(dir.resolve("site"));
		try {
			OpenedProject.click(session, "Help", "Licence details...");
			TextInputDialog names = OpenedProject.window(TextInputDialog.class, w -> true);
			assertEquals("PROJECTID, LICCODE, LICDNS, LICHWID, KEYSTRING", names.getInputText());
			EventQueue.invokeAndWait(() -> {
				names.textField.setText("LICCODE, Modules");
				OpenedProject.button(names.getContentPane(), "OK").doClick();
			});
			ItemListDialog2 list = OpenedProject.window(ItemListDialog2.class, w -> true);
			List<String> rows = new ArrayList<>();
			OpenedProject.find(list.getContentPane(), JLabel.class, label -> !rows.add(label.getText()));
			assertEquals(List.of("LICCODE: -", "Modules: -"), rows);
			EventQueue.invokeAndWait(() -> OpenedProject.button(list.getContentPane(), "OK").doClick());
			assertFalse(list.isDisplayable());
		} finally {
			session.shutdown();
			settings.setLicence(before);
		}
	}
}
