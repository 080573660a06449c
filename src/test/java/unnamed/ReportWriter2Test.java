package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import gfx.Point32;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** A document's scene items are written as a text report, a detailed report and an XML file (each item with its name and report line). */
class ReportWriter2Test {

	@TempDir
	Path folder;

	@Test
	void writesReportsOfADocument() throws Exception {
		new HeadlessApp();
		Document2 doc = new Document2();
		doc.setName("Site", false);
		BoxShape pipe = new BoxShape(null, null);
		pipe.setName("Pipe 1");
		pipe.setEndpoints(new Point32(0, 0, 0), new Point32(2, 0, 0), 0.1);
		doc.add(pipe);
		BoxShape post = new BoxShape(null, null);
		post.setName("Post");
		post.setEndpoints(new Point32(1, 1, 0), new Point32(1, 1, 3), 0.2);
		doc.add(post);
		Sphere2 gauge = new Sphere2(); // a sphere's place is its centre
		gauge.setName("Gauge", false);
		gauge.setCenter(3, 2, 1);
		doc.add(gauge);

		File report = folder.resolve("report.txt").toFile();
		assertTrue(ReportWriter2.writeReportDefault(report, doc, MatrixMath.identityMatrix()));
		String text = Files.readString(report.toPath());
		assertTrue(text.startsWith("Report created by "), text);
		assertTrue(text.contains("Pipe1\t"), text);
		assertTrue(text.contains("Post\t"), text);

		File detailed = folder.resolve("detailed.txt").toFile();
		assertTrue(ReportWriter2.writeDetailedReport(detailed, doc, MatrixMath.identityMatrix(), false));
		String details = Files.readString(detailed.toPath());
		assertTrue(details.contains("X: 1000.00, Y: 0.00, Z: 0.00 (mm)"), details);
		assertTrue(details.contains("Gauge\tX: 3000.00, Y: 2000.00, Z: 1000.00 (mm)"), details);

		File xml = folder.resolve("scene.xml").toFile();
		assertTrue(ReportWriter2.writeXmlDocument(xml, doc, MatrixMath.identityMatrix()));
		String scene = Files.readString(xml.toPath());
		assertTrue(scene.contains("<BoxShape name=\"Pipe 1\">Pipe1\t"), scene);
		assertTrue(scene.contains("<BoxShape name=\"Post\">Post\t"), scene);

		Map<String, List<Constraint2>> groups = ReportWriter2.groupByName(doc);
		assertEquals(2, groups.get("BoxShape").size());
	}
}
