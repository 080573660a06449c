package unnamed;

import java.nio.file.Path;
import java.util.Objects;

import app.cache.ClResourceKey;

/** The settings of one file: its path, the key of its cached OpenCL resources and, for a point cloud, its tree. */
public class Settings3 {

	/** The default colouring of drawn points: each point in its own colour. */
	public static final int DEFAULT_STYLE = 0;

	private final Path path;

	/** The point cloud whose settings these are, when they belong to one. */
	private final IndexBuilder tree;

	public Settings3(Path path) {
		this(path, null);
	}

	public Settings3(Path path, IndexBuilder tree) {
		this.path = path;
		this.tree = tree;
	}

	/** Points in the point cloud. */
	public long getPointCount() {
		long[] count = {0};
		traverse(TraversalOrder.BREADTH_FIRST, node -> {
			count[0] += node.bm();
			return true;
		});
		return count[0];
	}

	/** Bytes per point. */
	public int getPointSize() {
		return tree.getConfig().C.a();
	}

	/** The level of the leaves. */
	public int getLayerIndex() {
		return tree.getLeafDepth();
	}

	/** Visits the nodes of the point cloud's tree until the visitor answers false. */
	public void traverse(TraversalOrder order, java.util.function.Predicate<TreeFile> visitor) {
		tree.aY().a(order, visitor);
	}

	/** Lets go of what a point search opened for the file (the search keeps nothing open past its end). */
	public void release() {
	}

	public Path getPath() {
		return path;
	}

	/** The key of the resources cached for the file. */
	public app.cache.FileLocation getLocation() {
		return new app.cache.FileLocation(path);
	}

	public ClResourceKey clResourceKey() {
		return new ClResourceKey(path);
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof Settings3 && Objects.equals(path, ((Settings3) o).path);
	}

	@Override
	public int hashCode() {
		return Objects.hashCode(path);
	}

	// patch settings (PatchSettingsDialog): the patch mode's look

	/** The patch mode these settings are for (null: the settings of a file). */
	private PatchMode patchMode;
	/** 0 off, 1 patch, 2 HQ, 3 full. */
	private byte mode = 1;
	private java.awt.Color primaryColor = java.awt.Color.RED;
	private java.awt.Color secondaryColor = java.awt.Color.BLUE;
	private float percent = 50.0F;
	private float fraction = 0.5F;
	private float gamma = 0.0F;
	private float contrast = 1.0F;
	private float brightness = 1.0F;
	private byte quality = 1;
	private byte level = 16;

	/** The default patch settings of a patch mode. */
	public Settings3(PatchMode patchMode) {
		this((Path) null, null);
		this.patchMode = patchMode;
	}

	/** A copy of patch settings, to be edited. */
	public Settings3(Settings3 other) {
		this(other.path, other.tree);
		this.patchMode = other.patchMode;
		this.mode = other.mode;
		this.primaryColor = other.primaryColor;
		this.secondaryColor = other.secondaryColor;
		this.percent = other.percent;
		this.fraction = other.fraction;
		this.gamma = other.gamma;
		this.contrast = other.contrast;
		this.brightness = other.brightness;
		this.quality = other.quality;
		this.level = other.level;
	}

	/** The scale of the project's views, in pixels per metre. */
	private double zoom = 1.0;

	public double getZoom() {
		return zoom;
	}

	public PatchMode getPatchMode() {
		return patchMode;
	}

	public byte getMode() {
		return mode;
	}

	public void setMode(byte mode) {
		this.mode = mode;
	}

	public java.awt.Color getPrimaryColor() {
		return primaryColor;
	}

	public void setPrimaryColor(java.awt.Color primaryColor) {
		this.primaryColor = primaryColor;
	}

	public java.awt.Color getSecondaryColor() {
		return secondaryColor;
	}

	public void setSecondaryColor(java.awt.Color secondaryColor) {
		this.secondaryColor = secondaryColor;
	}

	public float getPercent() {
		return percent;
	}

	public void setPercent(float percent) {
		this.percent = percent;
	}

	public float getFraction() {
		return fraction;
	}

	public void setFraction(float fraction) {
		this.fraction = fraction;
	}

	public float getGamma() {
		return gamma;
	}

	public void setGamma(float gamma) {
		this.gamma = gamma;
	}

	public float getContrast() {
		return contrast;
	}

	public void setContrast(float contrast) {
		this.contrast = contrast;
	}

	public float getBrightness() {
		return brightness;
	}

	public void setBrightness(float brightness) {
		this.brightness = brightness;
	}

	public byte getQuality() {
		return quality;
	}

	public void setQuality(byte quality) {
		this.quality = quality;
	}

	public byte getLevel() {
		return level;
	}

	public void setLevel(byte level) {
		this.level = level;
	}
}
