package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Window;
import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.swing.AbstractButton;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Windows > Import files, in a project opened as the Launcher opens it, reads each file by its type with the formats
 * the program reads itself: a node tree (XML) through TreeImporter, records (CSV) through RecordImporter, scans (E57)
 * through the octree conversion into the project's point cloud.
 */
class ReaderFormatTest {

	/**
	 * A folder chosen (folder mode): its files, in its subfolders too but not in "tmp", are read by their type. The
	 * records are counted in the import's notice and are items of the project in their group's document and rows of its record database, the nodes
	 * are spheres in the project's imported files.
	 */
	@Test
	void importsANodeTreeAndRecordsOfAFolder(@TempDir Path dir) throws Exception {
		Path folder = Files.createDirectories(dir.resolve("survey").resolve("tmp")).getParent();
		Files.writeString(folder.resolve("site.xml"),
				"<tree name=\"Site\" id=\"s\"><node name=\"Pump\" id=\"n1\" class=\"-1\"/><node name=\"Valve\" id=\"n2\" class=\"-1\"/></tree>");
		String header = "Name,Label,,,,Status,Hyperlink,Notes\n";
		Files.writeString(Files.createDirectories(folder.resolve("records")).resolve("points.csv"),
				header + "Site/Pumps/P1,Corner,1,2,3,open,,first\n");
		Files.writeString(folder.resolve("tmp").resolve("old.csv"), header + "A,,0,0,0,,,\nB,,0,0,0,,,\n");
		DialogRegistry session = OpenedProject.open(dir.resolve("project"));
		try {
			List<String> messages = importFiles(session, "Import 1 file", folder);
			assertTrue(messages.stream().anyMatch(m -> m.contains("Imported records: 1")), messages.toString());
			assertTrue(messages.stream().noneMatch(m -> m.contains("Imported records: 2")), messages.toString());
			Document2 imported = Workspace.getContext().getRegistry().getDocument(SourceKind.ImportedFiles);
			List<String> names = new java.util.ArrayList<>();
			imported.forEachEntity(e -> names.add(e instanceof Sphere2 s ? s.getName() : e.getTitle()));
			assertTrue(names.containsAll(List.of("Pump", "Valve")), names.toString());
			// the record is an item of the project (the Results table lists the registry's), in its group's document
			Constraint2 record = Workspace.getContext().getRegistry().getItems().stream()
					.filter(c -> "P1".equals(c.getName())).findAny().orElseThrow();
			assertTrue(record.getDocument().getColorMap() == Workspace.getActiveDocument().getColorMap()
					.resolvePath(new String[] { "Site", "Pumps" }, false, false, false, false));
			// and a record of the project's record database, with its notes
			String db = dir.resolve("project").resolve("records").toString();
			ConnectionManager cm = new ConnectionManager(null, db, "APP");
			cm.openConnection(db, true);
			assertEquals("first", ((Document) RecordQueries.loadRows(cm, db, 1).get(0).get("document")).getComment());
			cm.dropConnection(null);
		} finally {
			session.shutdown();
		}
	}

	/**
	 * The points of an E57 scan (bit-packed scaled coordinates, 8-bit colours, placed by the scan's pose) become the
	 * project's point cloud: the octree in the project folder, opened as the workspace's; the settings file of the
	 * model and its layout index are written when the project closes, the settings read when it opens.
	 */
	@Test
	void importsAnE57ScanAsThePointCloud(@TempDir Path dir) throws Exception {
		Path scan = dir.resolve("scan.e57");
		Files.write(scan, e57(new long[] { 0, 1000, 500, 250 }, new long[] { 0, 0, 1000, 1000 }, new long[] { 0, 500, 0, 500 }));
		DialogRegistry session = OpenedProject.open(dir.resolve("project"));
		try {
			importFiles(session, "Import 1 file", () -> Workspace.getInstance().getProject() != null && imported(), scan);
			Project cloud = Workspace.getInstance().getProject();
			assertTrue(cloud != null, "no point cloud opened");
			assertEquals(4, cloud.getSettings().getPointCount());
			gfx.Point32 min = cloud.getStorage(true).getMin(), max = cloud.getStorage(true).getMax();
			assertTrue(min.x <= 10 && min.y <= 20 && min.z <= 30 && max.x >= 11 && max.y >= 21 && max.z >= 30.5,
					min + " " + max);
		} finally {
			session.shutdown();
		}
		// closing the project wrote the settings file of its model; the name changed in it is the model's when it opens
		Path settings = ProjectConfig.settingsFile(dir.resolve("project").resolve("project.msp"));
		// and the model's layout index beside it: the project's pages, the root page first
		assertEquals(List.of("project = 0"), Files.readAllLines(settings.resolveSibling("layouts.index")));
		assertTrue(Files.readString(settings).contains("<label/>"), Files.readString(settings)); // a new project's: empty
		Files.writeString(settings, Files.readString(settings).replaceFirst("<name(/>|>[^<]*</name>)", "<name>North scan</name>"));
		session = OpenedProject.open(dir.resolve("project"));
		try {
			assertEquals("North scan", AppContext.getInstance().getCallback().getProjectConfig().getName());
		} finally {
			session.shutdown();
		}
	}

	/** Two E57 files in one import (a folder of them): the cloud holds the points of both, its file list names both. */
	@Test
	void importsTwoE57FilesIntoOneCloud(@TempDir Path dir) throws Exception {
		Path folder = Files.createDirectories(dir.resolve("scans"));
		Files.write(folder.resolve("east.e57"), e57(new long[] { 0, 1000, 500, 250 }, new long[] { 0, 0, 1000, 1000 }, new long[] { 0, 500, 0, 500 }));
		Files.write(folder.resolve("west.e57"), e57(new long[] { 100, 900 }, new long[] { 200, 800 }, new long[] { 300, 700 }));
		DialogRegistry session = OpenedProject.open(dir.resolve("project"));
		try {
			importFiles(session, "Import 1 file", () -> Workspace.getInstance().getProject() != null && imported(), folder);
			assertEquals(6, Workspace.getInstance().getProject().getSettings().getPointCount());
			for (String index : new String[] { Dataset.HEADER_FILE, FileIndex.FILE_NAME }) {
				String text = Files.readString(dir.resolve("project").resolve(index));
				assertTrue(text.contains("east.e57") && text.contains("west.e57"), index + ": " + text);
			}
		} finally {
			session.shutdown();
		}
	}

	static List<String> importFiles(DialogRegistry session, String button, Path... files) throws Exception {
		List<String> messages = new java.util.concurrent.CopyOnWriteArrayList<>();
		importFiles(session, button, messages, () -> messages.stream().anyMatch(m -> m.contains("Imported records")) && imported(), files);
		return messages;
	}

	static void importFiles(DialogRegistry session, String button, BooleanSupplier done, Path... files) throws Exception {
		importFiles(session, button, new java.util.concurrent.CopyOnWriteArrayList<>(), done, files);
	}

	/** Whether the import's progress window is closed (the import is done). */
	static boolean imported() {
		return java.util.Arrays.stream(Window.getWindows()).noneMatch(w -> w instanceof ProgressDialog2 && w.isShowing());
	}

	/**
	 * Windows > Import files: the user chooses the file (for a folder: a file in it, then the import window's Folder...
	 * and the folder), presses the import button, confirms every notice.
	 */
	private static void importFiles(DialogRegistry session, String button, List<String> messages, BooleanSupplier done,
			Path... files) throws Exception {
		java.util.concurrent.atomic.AtomicBoolean chosen = new java.util.concurrent.atomic.AtomicBoolean();
		Thread user = OpenedProject.user(w -> {
			for (JOptionPane pane : MainFrame3Test.findAll(w, JOptionPane.class)) {
				if (!messages.contains(String.valueOf(pane.getMessage())))
					messages.add(String.valueOf(pane.getMessage()));
				press(OpenedProject.button(pane, "OK"));
			}
			if (w instanceof ImportDialog2 && chosen.get())
				for (AbstractButton b : MainFrame3Test.findAll(w, AbstractButton.class))
					if (button.equals(b.getText()) && b.isEnabled())
						SwingUtilities.invokeLater(b::doClick);
		});
		try {
			SwingUtilities.invokeLater(() -> OpenedProject.entry(session, "Windows", "Import files").doClick());
			boolean folder = Files.isDirectory(files[0]);
			try (var inFolder = folder ? Files.list(files[0]) : java.util.stream.Stream.<Path>empty()) {
				OpenedProject.choose(folder ? inFolder.filter(Files::isRegularFile).findFirst().get() : files[0]);
			}
			if (folder) {
				ImportDialog2 dialog = OpenedProject.window(ImportDialog2.class, w -> true);
				SwingUtilities.invokeLater(OpenedProject.button(dialog.getContentPane(), "Folder...")::doClick);
				OpenedProject.choose(files[0]);
			}
			chosen.set(true);
			for (int i = 0; i < 1200 && !done.getAsBoolean(); i++)
				Thread.sleep(50);
			// the main window takes input again: its Windows menu opens on a click
			javax.swing.JMenu menu = OpenedProject.entry(session, "Windows", "Import files").getParent() instanceof javax.swing.JPopupMenu p
					? (javax.swing.JMenu) p.getInvoker() : null;
			for (int i = 0; i < 100 && !menu.isPopupMenuVisible(); i++) {
				if (i % 20 == 0)
					SwingUtilities.invokeAndWait(() -> press(menu));
				Thread.sleep(100);
			}
			assertTrue(menu.isPopupMenuVisible(), "the main window takes no input");
			SwingUtilities.invokeAndWait(() -> menu.setPopupMenuVisible(false));
		} finally {
			user.interrupt();
			user.join();
		}
	}

	/** Clicks the component with the mouse (a real click, which a window blocked by a modal one does not take). */
	static void press(java.awt.Component c) {
		try {
			java.awt.Point at = c.getLocationOnScreen();
			java.awt.Robot robot = new java.awt.Robot();
			robot.mouseMove(at.x + c.getWidth() / 2, at.y + c.getHeight() / 2);
			robot.mousePress(java.awt.event.InputEvent.BUTTON1_DOWN_MASK);
			robot.mouseRelease(java.awt.event.InputEvent.BUTTON1_DOWN_MASK);
		} catch (java.awt.AWTException e) {
			throw new AssertionError(e);
		}
	}

	/** Types the text into the field as a user does: a click into it, Ctrl+A, the keys. */
	static void type(javax.swing.JTextField field, String text) throws Exception {
		press(field);
		java.awt.Robot robot = new java.awt.Robot();
		robot.setAutoDelay(30);
		robot.delay(300);
		robot.keyPress(java.awt.event.KeyEvent.VK_CONTROL);
		robot.keyPress(java.awt.event.KeyEvent.VK_A);
		robot.keyRelease(java.awt.event.KeyEvent.VK_A);
		robot.keyRelease(java.awt.event.KeyEvent.VK_CONTROL);
		for (char c : text.toCharArray()) {
			if (Character.isUpperCase(c))
				robot.keyPress(java.awt.event.KeyEvent.VK_SHIFT);
			robot.keyPress(java.awt.event.KeyEvent.getExtendedKeyCodeForChar(c));
			robot.keyRelease(java.awt.event.KeyEvent.getExtendedKeyCodeForChar(c));
			if (Character.isUpperCase(c))
				robot.keyRelease(java.awt.event.KeyEvent.VK_SHIFT);
		}
		robot.waitForIdle();
	}

	/**
	 * An E57 file of one scan (ASTM E2807 layout, 1024-byte pages): the header, the points' binary section (section
	 * header and one data packet of 10-bit packed X, Y, Z in millimetres and 8-bit red, green, blue: the points black,
	 * red, green, blue in turn), then the XML section with the scan's pose (translation 10, 20, 30) and prototype.
	 */
	static byte[] e57(long[] x, long[] y, long[] z) {
		byte[][] streams = { packed(x), packed(y), packed(z), new byte[x.length], new byte[x.length], new byte[x.length] };
		for (int i = 0; i < x.length; i++)
			if (i % 4 > 0)
				streams[2 + i % 4][i] = (byte) 255;
		int length = 6 + 2 * streams.length;
		for (byte[] s : streams)
			length += s.length;
		length = (length + 3) / 4 * 4;
		ByteBuffer packet = ByteBuffer.allocate(length).order(ByteOrder.LITTLE_ENDIAN).put((byte) 1).put((byte) 0)
				.putShort((short) (length - 1)).putShort((short) streams.length);
		for (byte[] s : streams)
			packet.putShort((short) s.length);
		for (byte[] s : streams)
			packet.put(s);
		ByteBuffer section = ByteBuffer.allocate(32).order(ByteOrder.LITTLE_ENDIAN).put((byte) 1).position(8).putLong(32 + length)
				.putLong(80).putLong(0);
		StringBuilder xml = new StringBuilder("<e57Root type=\"Structure\"><data3D type=\"Vector\"><vectorChild type=\"Structure\">"
				+ "<name type=\"String\">scan1</name><pose type=\"Structure\"><rotation type=\"Structure\"><w type=\"Float\">1</w>"
				+ "<x type=\"Float\">0</x><y type=\"Float\">0</y><z type=\"Float\">0</z></rotation><translation type=\"Structure\">"
				+ "<x type=\"Float\">10</x><y type=\"Float\">20</y><z type=\"Float\">30</z></translation></pose>"
				+ "<points type=\"CompressedVector\" fileOffset=\"48\" recordCount=\"" + x.length + "\"><prototype type=\"Structure\">");
		for (String axis : new String[] { "X", "Y", "Z" })
			xml.append("<cartesian" + axis + " type=\"ScaledInteger\" minimum=\"0\" maximum=\"1000\" scale=\"0.001\"/>");
		for (String colour : new String[] { "Red", "Green", "Blue" })
			xml.append("<color" + colour + " type=\"Integer\" minimum=\"0\" maximum=\"255\"/>");
		byte[] text = xml.append("</prototype><codecs type=\"Vector\"/></points></vectorChild></data3D></e57Root>").toString()
				.getBytes(StandardCharsets.UTF_8);
		int pages = (80 + length + text.length + 1019) / 1020;
		ByteBuffer header = ByteBuffer.allocate(48).order(ByteOrder.LITTLE_ENDIAN).put("ASTM-E57".getBytes(StandardCharsets.US_ASCII))
				.putInt(1).putInt(0).putLong(pages * 1024L).putLong((80 + length) / 1020 * 1024 + (80 + length) % 1020)
				.putLong(text.length).putLong(1024);
		ByteArrayOutputStream data = new ByteArrayOutputStream();
		data.writeBytes(header.array());
		data.writeBytes(section.array());
		data.writeBytes(packet.array());
		data.writeBytes(text);
		byte[] logical = java.util.Arrays.copyOf(data.toByteArray(), pages * 1020);
		ByteArrayOutputStream file = new ByteArrayOutputStream();
		for (int page = 0; page < pages; page++) { // each page's checksum (not checked) left 0
			file.write(logical, page * 1020, 1020);
			file.writeBytes(new byte[4]);
		}
		return file.toByteArray();
	}

	/** Values of 10 bits packed one after the other, lowest bits first. */
	private static byte[] packed(long[] values) {
		BigInteger bits = BigInteger.ZERO;
		for (int i = 0; i < values.length; i++)
			bits = bits.or(BigInteger.valueOf(values[i]).shiftLeft(10 * i));
		byte[] bytes = new byte[(10 * values.length + 7) / 8];
		for (int i = 0; i < bytes.length; i++)
			bytes[i] = bits.shiftRight(8 * i).byteValue();
		return bytes;
	}
}
