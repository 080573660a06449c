package unnamed;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.image.BufferedImage;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SurveyReportExporterTest {

	@Test
	void writesTheReportWithOwnerDateAndImages(@TempDir Path dir) throws Exception {
		Map<String, String> options = new HashMap<>();
		options.put("owner.name", "Jane Doe");
		options.put("owner.code", "JD-7");
		options.put("date.date_survey", "2024-05-17");
		Context project = new Context(FileRef.of(dir, false), options);

		Path images = Files.createDirectories(dir.resolve("report").resolve("images"));
		for (String name : new String[] { "main.png", "side.png", "alt.png" }) {
			ImageUtil.writeImage(new BufferedImage(100, 50, BufferedImage.TYPE_INT_RGB), images.resolve(name).toFile());
		}

		assertTrue(new SurveyReportExporter(project).generate());

		String html = new String(Files.readAllBytes(dir.resolve("report").resolve("survey_report.html")),
				StandardCharsets.UTF_8);
		assertTrue(html.contains("Jane Doe / JD-7"), html);
		assertTrue(html.contains("2024-05-17"), html);
		assertTrue(html.contains("images/main.png") && html.contains("images/side.png"), html);
		assertTrue(html.contains("width=\"1200\" height=\"600\""), html);
		assertFalse(html.contains("[["), html);
	}
}
