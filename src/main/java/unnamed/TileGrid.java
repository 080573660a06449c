package unnamed;

import java.awt.image.BufferedImage;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

import gfx.Point32;

import org.jogamp.java3d.GeometryArray;
import org.jogamp.java3d.QuadArray;
import org.jogamp.vecmath.TexCoord2f;

import app.cache.TextureLoader;

/**
 * A grid of square image tiles in the plane z = 0: tile (k, l) covers [k, k+1] x [l, l+1] times the tile size. Its
 * images are read from a folder ({@code <k>_<l>.png}); the base texture ({@code base.png}) is the whole grid at low
 * resolution. Each tile is drawn as a {@link TexturedQuad}.
 */
public class TileGrid {

	/** The rendering units the tiles' appearances are made for. */
	public final Units units;
	private final Path folder;
	private final int columns;
	private final int rows;
	private final double tileSize;
	private final int textureSize;
	private final TextureLoader base;
	private final Map<Long, TextureLoader> textures = new HashMap<>();

	/**
	 * @param units the rendering units
	 * @param folder the folder of the tile images
	 * @param columns the number of tiles along x
	 * @param rows the number of tiles along y
	 * @param tileSize the side of a tile in the scene
	 * @param textureSize the side of a tile's texture in pixels (a power of two)
	 */
	public TileGrid(Units units, Path folder, int columns, int rows, double tileSize, int textureSize) {
		this.units = units;
		this.folder = folder;
		this.columns = columns;
		this.rows = rows;
		this.tileSize = tileSize;
		this.textureSize = textureSize;
		this.base = new TextureLoader(textureSize, () -> read("base.png"));
	}

	public int getColumns() {
		return columns;
	}

	public int getRows() {
		return rows;
	}

	/** Makes the tile {@code k, l}. */
	public TexturedQuad createTile(int k, int l) {
		return new TexturedQuad(this, k, l);
	}

	/**
	 * The quad of tile (k, l), with the texture coordinates of the base texture (unit 0: the tile's part of the
	 * whole grid) and of the tile's own texture (unit 1).
	 *
	 * @param corners receives the four corners
	 */
	public QuadArray createQuad(int k, int l, Point32[] corners) {
		QuadArray quad = new QuadArray(4, GeometryArray.COORDINATES | GeometryArray.TEXTURE_COORDINATE_2, 2,
				new int[] { 0, 1 });
		double x0 = k * tileSize, y0 = l * tileSize;
		corners[0] = new Point32(x0, y0, 0);
		corners[1] = new Point32(x0 + tileSize, y0, 0);
		corners[2] = new Point32(x0 + tileSize, y0 + tileSize, 0);
		corners[3] = new Point32(x0, y0 + tileSize, 0);
		float[][] own = { { 0, 0 }, { 1, 0 }, { 1, 1 }, { 0, 1 } };
		for (int i = 0; i < 4; i++) {
			quad.setCoordinate(i, corners[i]);
			quad.setTextureCoordinate(0, i, new TexCoord2f((k + own[i][0]) / columns, (l + own[i][1]) / rows));
			quad.setTextureCoordinate(1, i, new TexCoord2f(own[i][0], own[i][1]));
		}
		return quad;
	}

	/** The base texture of the grid. */
	public TextureLoader baseLoader() {
		return base;
	}

	/** The texture of tile (k, l), made when first asked for. */
	public synchronized TextureLoader textureAt(int k, int l) {
		return textures.computeIfAbsent(((long) k << 32) | (l & 0xffffffffL),
				key -> new TextureLoader(textureSize, () -> read(k + "_" + l + ".png")));
	}

	private BufferedImage read(String name) {
		return ImageUtil.readImage(folder.resolve(name).toFile());
	}
}
