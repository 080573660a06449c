package unnamed;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * What the input of an octree conversion is, and how it becomes point sources.
 */
public enum IndexMode {
	/** A text point file, or a folder of them. */
	PTS,
	/** A list file naming one point file a line (relative to the list's folder), or a folder of point files. */
	LOCATORS,
	/** The E57 files of the settings. */
	E57;

	/** The sources of the input; each file gets its number in the processor's file index. */
	public List<ChunkSource> a(PointCloudProcessor processor, ProcessingConfig config) {
		List<Path> files = new ArrayList<>();
		try {
			switch (this) {
			case PTS:
			case LOCATORS:
				if (Files.isDirectory(config.x)) {
					try (Stream<Path> list = Files.list(config.x)) {
						files = list.filter(Files::isRegularFile).sorted().collect(Collectors.toList());
					}
				} else if (this == LOCATORS) {
					for (String line : Files.readAllLines(config.x)) {
						if (!line.trim().isEmpty()) {
							files.add(config.x.toAbsolutePath().getParent().resolve(line.trim()));
						}
					}
				} else {
					files.add(config.x);
				}
				break;
			case E57:
				// each scan (data3D) of each file is a source of its own
				List<ChunkSource> scans = new ArrayList<>();
				for (E57 e57 : config.g) {
					for (Layer2 scan : new PageList(e57.b().toPath()).getLayers()) {
						scans.add(new TileLayer(new HookRegistry(e57.b()), scan.getElement(), scan.getElement(),
								scan.getName(), "").createRenderer(null));
					}
					processor.lookupIndex(e57.b().toString());
				}
				return scans;
			}
		} catch (IOException e) {
			Log.logger.error(Log.stackTraceOf(e));
		}
		List<ChunkSource> sources = new ArrayList<>();
		for (Path file : files) {
			sources.add(new PointFileSource(file, processor.lookupIndex(file.toString())));
		}
		return sources;
	}

	/** The bounding box of all the points of the sources. */
	public BlockStore a(List<ChunkSource> sources, ProcessingConfig config) {
		BlockStore box = new BlockStore();
		for (ChunkSource source : sources) {
			Iterator<Hit> points = source.createIterator(0);
			while (points.hasNext()) {
				Hit p = points.next();
				box.add(p.getX(), p.getY(), p.getZ());
			}
		}
		return box;
	}
}
