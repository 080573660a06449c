package unnamed;

import org.jogamp.java3d.ShaderAttributeValue;
import org.jogamp.vecmath.Tuple3f;
import org.jogamp.vecmath.Vector2f;

/**
 * The handle of one uniform of a shader appearance ({@link ShaderBuilder#bindUniform}): sets its value.
 */
public class ShaderFloatParam {

	private final ShaderAttributeValue attribute;

	ShaderFloatParam(ShaderAttributeValue attribute) {
		this.attribute = attribute;
	}

	public String getName() {
		return attribute.getAttributeName();
	}

	public Object get() {
		return attribute.getValue();
	}

	public void set(float value) {
		attribute.setValue(Float.valueOf(value));
	}

	public void set(int value) {
		attribute.setValue(Integer.valueOf(value));
	}

	/** A 2-component uniform takes x and y of the vector. */
	public void set(Tuple3f value) {
		attribute.setValue(new Vector2f(value.x, value.y));
	}
}
