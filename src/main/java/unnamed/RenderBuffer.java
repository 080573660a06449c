package unnamed;

/**
 * The buffers of a ray-cast render (SceneExporter): image and grid sizes, the pixel of every sample, its gray
 * level and colour, whether it hit something, the panorama projection and the filled height of every column.
 */
public class RenderBuffer {

	public int width;
	public int height;
	public int gridWidth;
	public int gridHeight;
	public int[] pixelX;
	public int[] pixelY;
	public byte[] gray;
	public byte[] grayBuffer;
	public int[] colors;
	public int[] colorBuffer;
	public int[] pixelData;
	public boolean[] hitMask;
	public Panorama panorama;
	public int[] columnHeights;
}
