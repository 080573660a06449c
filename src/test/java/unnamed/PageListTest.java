package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The pages (images2D) and layers (data3D) of an E57 file are listed; other files are not taken. */
class PageListTest {

	@Test
	void listsThePagesAndLayersOfAnE57File(@TempDir Path dir) throws Exception {
		StringBuilder xml = new StringBuilder("<?xml version=\"1.0\"?><e57Root type=\"Structure\"><data3D type=\"Vector\">");
		for (int i = 0; i < 40; i++) {
			xml.append("<vectorChild type=\"Structure\"><name type=\"String\"><![CDATA[scan").append(i)
					.append("]]></name><description type=\"String\"><![CDATA[a scan of the survey]]></description></vectorChild>");
		}
		xml.append("</data3D><images2D type=\"Vector\"><vectorChild type=\"Structure\"><name type=\"String\">photo1</name>")
				.append("</vectorChild></images2D></e57Root>");
		Path file = dir.resolve("survey.e57");
		Files.write(file, e57(xml.toString().getBytes(StandardCharsets.UTF_8)));
		Path other = Files.writeString(dir.resolve("notes.e57"), "not an E57 file");

		assertTrue(PageList.accepts(file));
		assertFalse(PageList.accepts(other));
		PageList list = new PageList(file);
		assertEquals(40, list.getLayers().size());
		assertEquals("scan39", list.getLayers().get(39).getName());
		assertEquals("photo1", list.getPages().get(0).getName());
		list.release();
		assertFalse(list.getSource().isEnabled());
	}

	/** An E57 file: the 48-byte header, then the XML section, in 1024-byte pages ending with a 4-byte checksum. */
	private static byte[] e57(byte[] xml) {
		ByteBuffer header = ByteBuffer.allocate(48).order(ByteOrder.LITTLE_ENDIAN);
		header.put("ASTM-E57".getBytes(StandardCharsets.US_ASCII)).putInt(1).putInt(0);
		int logical = 48 + xml.length;
		int pages = (logical + 1019) / 1020;
		header.putLong(pages * 1024L).putLong(48).putLong(xml.length).putLong(1024);
		ByteArrayOutputStream data = new ByteArrayOutputStream();
		data.writeBytes(header.array());
		data.writeBytes(xml);
		byte[] logicalBytes = data.toByteArray();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		for (int page = 0; page < pages; page++) {
			int from = page * 1020;
			byte[] chunk = new byte[1020];
			System.arraycopy(logicalBytes, from, chunk, 0, Math.min(1020, logicalBytes.length - from));
			out.writeBytes(chunk);
			out.writeBytes(new byte[4]);
		}
		return out.toByteArray();
	}
}
