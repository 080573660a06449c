package unnamed;

import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Writes the header of a converted octree: a properties text with its cube, leaf size, voxel size, point layout,
 * node file and the given metadata.
 */
public final class OctreeWriter {

	private OctreeWriter() {
	}

	/** Writes the header into out and closes it. */
	public static void a(BlockStore cube, OutputStream out, int leafSize, OutputFormat format, ProcessingConfig config,
			ConfigStore2 meta) throws IOException {
		try (PrintWriter w = new PrintWriter(new OutputStreamWriter(out, StandardCharsets.UTF_8))) {
			gfx.Point32 c = cube.G();
			w.println("center=" + c.x + " " + c.y + " " + c.z);
			w.println("size=" + cube.N());
			w.println("leafSize=" + leafSize);
			w.println("voxelSize=" + config.p);
			w.println("pointBytes=" + config.C.a());
			w.println("format=" + format.name());
			w.println("nodeFile=" + format.d());
			if (meta != null) {
				for (Object o : meta.entries()) {
					Map.Entry<?, ?> e = (Map.Entry<?, ?>) o;
					w.println(e.getKey() + "=" + e.getValue());
				}
			}
			if (w.checkError()) {
				throw new IOException("octree header not written");
			}
		}
	}
}
