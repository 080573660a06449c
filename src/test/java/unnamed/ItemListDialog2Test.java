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
			MainMenu.click(session, "Help", "Licence details...");
			TextInputDialog names = MainMenu.await(TextInputDialog.class);
			assertEquals("PROJECTID, LICCODE, LICDNS, LICHWID, KEYSTRING", names.getInputText());
			EventQueue.invokeAndWait(() -> {
				names.textField.setText("LICCODE, Modules");
				MainMenu.button(names.getContentPane(), "OK").doClick();
			});
			ItemListDialog2 list = MainMenu.await(ItemListDialog2.class);
			List<String> rows = new ArrayList<>();
			MainMenu.find(list.getContentPane(), JLabel.class, label -> !rows.add(label.getText()));
			assertEquals(List.of("LICCODE: -", "Modules: -"), rows);
			EventQueue.invokeAndWait(() -> MainMenu.button(list.getContentPane(), "OK").doClick());
			assertFalse(list.isDisplayable());
		} finally {
			session.shutdown();
			settings.setLicence(before);
		}
	}
}
