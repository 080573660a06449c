package unnamed;

import app.cache.Defaults;
import app.cache.PointFilter;

import gfx.Range;

import java.nio.file.Path;
import java.util.Date;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Predicate;

/**
 * Settings of an octree conversion (PointCloudProcessor).
 */
public class ProcessingConfig {

	/** Output folder. */
	public Path d;
	/** Input: a point file, a folder of point files, or (LOCATORS) a list of point files. */
	public Path x;
	/** Input E57 files (mode E57). */
	public List<E57> g;
	/** Name of the data set. */
	public String h;
	/** Range of intensities kept. */
	public Range i;
	public double m;
	public Defaults o;
	public PointFilter n;
	/** Smallest voxel size (metres). */
	public float p;
	public float q;
	public int r;
	public int s;
	public int t;
	public boolean u;
	/** Nodes with more points than this are kept in their own file instead of the packed node file. */
	public long y;
	/** Octree leaf size: voxels along a leaf's side. */
	public int A;
	public boolean B;
	/** Worker threads at most. */
	public int v;
	/** Test of the nodes to keep. */
	public Predicate<TreeFile> z;
	public IndexMode F;
	/** Date of the conversion. */
	public Date G;
	/** Where progress messages go. */
	public Consumer<String> L;
	/** Preset bounds of the cloud; null: from the points. */
	public BlockStore l;
	/** Point layout in buffers and files. */
	public BufferSizer C = BufferSizer.XYZ_RGB;
	/** Largest node file that its int offsets can address. */
	public long J = Integer.MAX_VALUE;
	/** Sources read at the same time at most. */
	public int k = 50;

	public ProcessingConfig() {
	}

	/** Sets how many sources are read at the same time at most. */
	public void a(int sources) {
		k = sources;
	}

	/** Tile size in pixels by frame kind (TileLoader); a kind not in the map has size 0, the loader's default. */
	public final java.util.Map<String, Integer> tileSizes = new java.util.HashMap<>();

	/** The tile size in pixels for frames of {@code kind}; 0 if none is set. */
	public int getTileSize(String kind) {
		Integer size = tileSizes.get(kind);
		return size == null ? 0 : size;
	}
}
