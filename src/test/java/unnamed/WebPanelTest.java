package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.IOException;

import org.junit.jupiter.api.Test;

class WebPanelTest {

	@Test
	void withoutUploadAddressThePageIsNotLoadedAndAnUnreachableUploadFailsCleanly() throws IOException {
		Settings settings = Settings.getInstance();
		settings.setProperty(ReportUploader.URL_KEY, "");
		assertFalse(WebPanel.isLoaded());
		assertThrows(IOException.class, ReportUploader::new);

		settings.setProperty(ReportUploader.URL_KEY, "http://127.0.0.1:1/report");
		assertEquals("http://127.0.0.1:1/report", ReportUploader.fetchText());
		assertFalse(new ReportUploader().upload("report text"));
		settings.setProperty(ReportUploader.URL_KEY, "");
	}
}
