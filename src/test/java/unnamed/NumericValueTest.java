package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.StringReader;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.jupiter.api.Test;
import org.w3c.dom.Element;
import org.xml.sax.InputSource;

/** Binary field decoding from an E57-style field description: 8-bit integers, scaled 16-bit integers, floats. */
class NumericValueTest {

	private static Element field(String xml) throws Exception {
		return DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new InputSource(new StringReader(xml))).getDocumentElement();
	}

	@Test
	void decodesIntegerScaledAndFloatFields() throws Exception {
		NumericValue bytes = new NumericValue(field("<intensity type=\"Integer\" minimum=\"0\" maximum=\"255\"/>"));
		ValueSource source = bytes.read(ByteBuffer.wrap(new byte[] { 1, (byte) 200, 7 }), null);
		assertEquals(3, source.capacity);
		assertEquals(1.0, source.next().doubleValue());
		assertEquals(200.0, source.next().doubleValue());

		NumericValue scaled = new NumericValue(field(
				"<x type=\"ScaledInteger\" minimum=\"0\" maximum=\"65535\" scale=\"0.01\" offset=\"10\">250</x>"));
		assertEquals(12.5, scaled.getValue().doubleValue(), 1e-9);
		ByteBuffer shorts = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putShort((short) 150).putShort((short) 1000);
		shorts.flip();
		source = scaled.read(shorts, null);
		assertEquals(2, source.capacity);
		assertEquals(11.5, source.next().doubleValue(), 1e-9);
		assertEquals(20.0, source.next().doubleValue(), 1e-9);

		NumericValue floats = new NumericValue(field("<y type=\"Float\" precision=\"single\"/>"));
		ByteBuffer data = ByteBuffer.allocate(8).putFloat(1.5f).putFloat(-2.25f);
		data.flip();
		source = floats.read(data, null);
		assertEquals(1.5, source.next().doubleValue(), 1e-9);
		assertEquals(-2.25, source.next().doubleValue(), 1e-9);
	}
}
