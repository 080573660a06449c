package unnamed;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** After the build: PluginLoader's main, started in target/ as the README says, installs the built CAD plug-in jar. */
class PluginLoaderIT {

	@Test
	void installsTheBuiltCadPlugin(@TempDir Path home) throws Exception {
		Path target = Path.of(System.getProperty("launcher.jar")).getParent();
		String java = Path.of(System.getProperty("java.home"), "bin", "java").toString();
		Process process = new ProcessBuilder(java, "--add-modules", "jdk.jsobject", "-Duser.home=" + home,
				"-Dscanviewer.log.level=DEBUG", "-cp", "classes:lib/*", "unnamed.PluginLoader")
				.directory(target.toFile()).redirectErrorStream(true).redirectOutput(home.resolve("out.txt").toFile()).start();
		assertTrue(process.waitFor(60, TimeUnit.SECONDS), "the plugin loader did not end");
		String output = Files.readString(home.resolve("out.txt"));
		assertTrue(output.contains("Plugin registered: CadExchangePlugin"), output);
	}
}
