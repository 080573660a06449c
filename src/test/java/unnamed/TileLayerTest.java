package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.jupiter.api.Test;
import org.w3c.dom.Element;

/** One scan section of an E57 file: the prototype's fields map to columns, limits, index bounds and pose are read. */
class TileLayerTest {

	private static final String DATA3D = "<vectorChild type=\"Structure\">"
			+ "<pose type=\"Structure\"><rotation type=\"Structure\"><w type=\"Float\">1</w><x type=\"Float\">0</x>"
			+ "<y type=\"Float\">0</y><z type=\"Float\">0</z></rotation><translation type=\"Structure\">"
			+ "<x type=\"Float\">10.5</x><y type=\"Float\">-2</y><z type=\"Float\">3</z></translation></pose>"
			+ "<indexBounds type=\"Structure\"><rowMaximum type=\"Integer\">99</rowMaximum>"
			+ "<columnMaximum type=\"Integer\">199</columnMaximum></indexBounds>"
			+ "<points type=\"CompressedVector\" fileOffset=\"48\" recordCount=\"20000\"><prototype type=\"Structure\">"
			+ "<sphericalRange type=\"Float\"/><sphericalAzimuth type=\"Float\"/><sphericalElevation type=\"Float\"/>"
			+ "<intensity type=\"Integer\" minimum=\"0\" maximum=\"2047\"/><colorRed type=\"Integer\" minimum=\"0\" maximum=\"255\"/>"
			+ "<colorGreen type=\"Integer\" minimum=\"0\" maximum=\"255\"/><colorBlue type=\"Integer\" minimum=\"0\" maximum=\"255\"/>"
			+ "<rowIndex type=\"Integer\" minimum=\"0\" maximum=\"99\"/><columnIndex type=\"Integer\" minimum=\"0\" maximum=\"199\"/>"
			+ "</prototype></points></vectorChild>";

	@Test
	void readsTheScanSection() throws Exception {
		Element data3D = DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new ByteArrayInputStream(DATA3D.getBytes(StandardCharsets.UTF_8))).getDocumentElement();
		TileLayer layer = new TileLayer(new HookRegistry(new File("survey.e57")), data3D, data3D, "scan0", "first scan");

		assertTrue(layer.hasSphericalColumns);
		assertEquals(0, layer.rangeColumn);
		assertEquals(2, layer.elevationColumn);
		assertTrue(layer.hasIntensityColumn);
		assertEquals(3, layer.intensityColumn);
		assertTrue(layer.hasColorColumns);
		assertEquals(6, layer.blueColumn);
		assertEquals(8, layer.columnIndexColumn);
		assertEquals(200, layer.getWidth());
		assertEquals(100, layer.getHeight());
		assertEquals(10.5, layer.getOffset().x, 1e-9);
		assertEquals(1.0, layer.getTransform().m00, 1e-9);
		int[] xyz = new int[3];
		layer.fillOffsets(xyz);
		assertEquals(1, xyz[1]);
		assertEquals("survey", layer.getBaseName());
		assertTrue(layer.createRenderer(null) != null);
	}
}
