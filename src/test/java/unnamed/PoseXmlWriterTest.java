package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;

import org.jogamp.vecmath.AxisAngle4d;
import org.jogamp.vecmath.Vector3d;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

import gfx.Matrix3;

/** PoseXmlWriter writes a pose (rotation quaternion and translation) into a container file that reads back. */
class PoseXmlWriterTest {

	@Test
	void writesPoseThatReadsBack(@TempDir Path dir) throws Exception {
		File file = dir.resolve("pose.bin").toFile();
		ArchiveHeader header = new ArchiveHeader();
		header.blockSize = 64;
		header.offset = FileCodec.HEADER_SIZE;
		byte[] body = "<root><scene><node/></scene></root>".getBytes(StandardCharsets.UTF_8);
		try (BlockChecksumOutputStream out = new BlockChecksumOutputStream(file, header.blockSize, 0)) {
			out.write(new byte[FileCodec.HEADER_SIZE]);
			out.write(body);
		}
		header.length = body.length;
		FileCodec.writeWithChecksum(file, header);

		Matrix3 transform = new Matrix3();
		transform.set(new AxisAngle4d(0, 0, 1, Math.PI / 2));
		transform.setTranslation(new Vector3d(1.5, -2, 3));
		assertTrue(new PoseXmlWriter(file.toPath()).writeTransform(transform));

		ArchiveHeader read = FileCodec.readHeader(file);
		Document document = FileCodec.parseDocument(FileCodec.readBody(file, read));
		Element pose = (Element) document.getElementsByTagName("pose").item(0);
		Element rotation = (Element) pose.getElementsByTagName("rotation").item(0);
		Element translation = (Element) pose.getElementsByTagName("translation").item(0);
		assertEquals(Math.sqrt(0.5), value(rotation, "z"), 1e-6);
		assertEquals(Math.sqrt(0.5), value(rotation, "w"), 1e-6);
		assertEquals(0, value(rotation, "x"), 1e-6);
		assertEquals(1.5, value(translation, "x"), 1e-9);
		assertEquals(-2, value(translation, "y"), 1e-9);
		assertEquals(3, value(translation, "z"), 1e-9);

		// a second write replaces the pose in place
		transform.setTranslation(new Vector3d(4, 5, 6));
		assertTrue(new PoseXmlWriter(file.toPath()).writeTransform(transform));
		document = FileCodec.parseDocument(FileCodec.readBody(file, FileCodec.readHeader(file)));
		assertEquals(1, document.getElementsByTagName("pose").getLength());
		translation = (Element) document.getElementsByTagName("translation").item(0);
		assertEquals(4, value(translation, "x"), 1e-9);
	}

	private static double value(Element parent, String name) {
		return Double.parseDouble(parent.getElementsByTagName(name).item(0).getTextContent());
	}
}
