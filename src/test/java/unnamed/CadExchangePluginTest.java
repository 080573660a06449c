package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/**
 * The CAD Exchanger plugin: its start stops behind the licence check (the stand-in refuses every key), so it is not
 * available; registering its readers maps the nine formats' extensions to the CAD Exchanger readers.
 */
class CadExchangePluginTest {

	@Test
	void licenceRefusedThenReadersRegistered() {
		CadExchangePlugin plugin = new CadExchangePlugin();
		assertFalse(plugin.initialize(null, null));
		assertFalse(plugin.isEnabled());

		assertTrue(CadExchangePlugin.registerReaders());
		assertEquals(cadex.STEP_Reader.class, ModelReader.readerFor("stp"));
		assertEquals(cadex.DXF_Reader.class, ModelReader.readerFor("dxf"));
		assertTrue(ModelReader.isRegistered("sldprt"));
	}

	@Test
	void mainWaitsForEnter() {
		java.io.InputStream in = System.in;
		System.setIn(new java.io.ByteArrayInputStream("\n".getBytes()));
		try {
			CadExchangePlugin.main(new String[0]);
		} finally {
			System.setIn(in);
		}
	}
}
