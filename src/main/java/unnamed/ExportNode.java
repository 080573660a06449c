package unnamed;

import java.awt.Color;
import java.nio.file.Path;

/**
 * The export settings of a planar shape: whether and where it is exported, its frame, and its material (colours,
 * shininess, lighting, transparency).
 */
public class ExportNode {

	public boolean enabled;
	public Path exportPath;
	public String exportName;
	public Path outputPath;
	public int mode;
	public boolean lit;
	public boolean transparent;
	public float shininess;
	public boolean specular;
	public Color ambient;
	private Color diffuse;
	private Color specularColor;
	private Color emissive;
	private Axes frame;
	private Callback frameModel;

	public void setFrame(Axes frame) {
		this.frame = frame;
	}

	/** The frame, given in the coordinates of a model. */
	public void setFrame(Axes frame, Callback model) {
		this.frame = frame;
		this.frameModel = model;
	}

	public void setAmbient(Color ambient) {
		this.ambient = ambient;
	}

	public void setDiffuse(Color diffuse) {
		this.diffuse = diffuse;
	}

	public void setSpecular(Color specular) {
		this.specularColor = specular;
	}

	public void setEmissive(Color emissive) {
		this.emissive = emissive;
	}
}
