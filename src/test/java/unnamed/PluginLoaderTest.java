package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.jar.Attributes;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** PluginLoader installs a plugin jar: the manifest names the plugin class, its .dll and .so libraries go to plugins/. */
class PluginLoaderTest {

	/** The plugin the test jar names. */
	public static class SamplePlugin implements Plugin {
		static int initialized;
		static int collected;

		@Override
		public boolean initialize(Session session, PluginLoader loader) {
			initialized++;
			return true;
		}

		@Override
		public boolean isEnabled() {
			return true;
		}

		@Override
		public void setClassLoader(ClassLoader loader) {
		}

		@Override
		public void collect(Object view, List<MenuEntry> items) {
			collected++;
		}

		@Override
		public boolean accepts(File file) {
			return false;
		}

		@Override
		public FormatSet getInputFormats() {
			return null;
		}

		@Override
		public FormatSet getOutputFormats() {
			return null;
		}
	}

	/** The plugin of the session's folder: one menu entry. */
	public static class FolderPlugin extends SamplePlugin {
		@Override
		public void collect(Object view, List<MenuEntry> items) {
			items.add(new SeparatorMenuItem());
		}
	}

	/** The plugin dropped into the session's folder while the program runs. */
	public static class DroppedPlugin extends FolderPlugin {
	}

	@TempDir
	Path tmp;

	@Test
	void installsPluginJar() throws Exception {
		Path jar = tmp.resolve("sample.jar");
		Manifest manifest = new Manifest();
		manifest.getMainAttributes().put(Attributes.Name.MANIFEST_VERSION, "1.0");
		manifest.getMainAttributes().putValue("Plugin-Class", SamplePlugin.class.getName());
		try (JarOutputStream out = new JarOutputStream(new FileOutputStream(jar.toFile()), manifest)) {
			out.putNextEntry(new JarEntry("lib/native.dll"));
			out.write(new byte[] { 1, 2, 3 });
			out.closeEntry();
			out.putNextEntry(new JarEntry("lib/libnative.so"));
			out.write(new byte[] { 4, 5 });
			out.closeEntry();
		}
		Environment.getInstance().setWorkingDirectory(tmp.toString());

		PluginLoader loader = new PluginLoader(null, new File[] { tmp.toFile() }, new File[0]);

		String id = SamplePlugin.class.getName();
		assertTrue(loader.hasPlugin(id));
		assertEquals(1, SamplePlugin.initialized);
		assertTrue(Files.exists(tmp.resolve("plugins").resolve("native.dll")));
		assertTrue(Files.exists(tmp.resolve("plugins").resolve("libnative.so")));
		assertEquals(0, loader.collectAll(null).size());
		assertEquals(1, SamplePlugin.collected);
	}

	/**
	 * The session, when it starts, hands its plugin folders to a loader, which installs the jars found there; a jar
	 * dropped into the folder later is installed, and unloaded when it is deleted again.
	 */
	@Test
	void sessionInstallsItsPluginFolders() throws Exception {
		Path folder = Files.createDirectories(tmp.resolve("plugins"));
		Manifest manifest = new Manifest();
		manifest.getMainAttributes().put(Attributes.Name.MANIFEST_VERSION, "1.0");
		manifest.getMainAttributes().putValue("Plugin-Class", FolderPlugin.class.getName());
		new JarOutputStream(new FileOutputStream(folder.resolve("sample.jar").toFile()), manifest).close();
		Environment.getInstance().setWorkingDirectory(tmp.toString());

		Session session = new DialogRegistry();
		session.initialize();

		assertEquals(1, session.getPluginLoader().collectAll(null).size());
		assertSame(session.getPluginLoader(), PluginLoader.instance);

		// a jar dropped into the watched folder later is installed too
		Path dropped = tmp.resolve("dropped.jar");
		manifest.getMainAttributes().putValue("Plugin-Class", DroppedPlugin.class.getName());
		new JarOutputStream(new FileOutputStream(dropped.toFile()), manifest).close();
		Files.move(dropped, folder.resolve("dropped.jar"), java.nio.file.StandardCopyOption.ATOMIC_MOVE);
		for (int i = 0; i < 100 && session.getPluginLoader().collectAll(null).size() < 2; i++)
			Thread.sleep(100);
		assertEquals(2, session.getPluginLoader().collectAll(null).size());

		// a jar deleted from the watched folder is unloaded
		Files.delete(folder.resolve("dropped.jar"));
		for (int i = 0; i < 100 && session.getPluginLoader().collectAll(null).size() > 1; i++)
			Thread.sleep(100);
		assertEquals(1, session.getPluginLoader().collectAll(null).size());
	}
}
