package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.jogamp.java3d.Canvas3D;
import org.jogamp.java3d.GLSLShaderProgram;
import org.jogamp.java3d.Shader;
import org.jogamp.java3d.ShaderAppearance;
import org.jogamp.java3d.ShaderAttribute;
import org.jogamp.java3d.ShaderAttributeSet;
import org.jogamp.java3d.ShaderAttributeValue;
import org.jogamp.java3d.SourceCodeShader;
import org.jogamp.java3d.Texture;
import org.jogamp.java3d.TextureUnitState;
import org.jogamp.vecmath.Tuple2f;
import org.jogamp.vecmath.Tuple3f;
import org.jogamp.vecmath.Tuple4f;
import org.jogamp.vecmath.Vector2f;

/**
 * A GLSL shader program read from the resources ({@code /shaders/<name>.vert} and {@code .frag}) and the
 * appearances drawn with it, with their uniform values (Java3D shader attributes).
 */
public class ShaderBuilder {

	/** Folder of the shader sources among the resources. */
	static final String FOLDER = "/shaders/";

	private final String name;
	private final GLSLShaderProgram program;

	private ShaderBuilder(String name) {
		this.name = name;
		String vertex = read(name + ".vert");
		String fragment = read(name + ".frag");
		List<Shader> shaders = new ArrayList<>();
		if (vertex != null) {
			shaders.add(new SourceCodeShader(Shader.SHADING_LANGUAGE_GLSL, Shader.SHADER_TYPE_VERTEX, vertex));
		}
		if (fragment != null) {
			shaders.add(new SourceCodeShader(Shader.SHADING_LANGUAGE_GLSL, Shader.SHADER_TYPE_FRAGMENT, fragment));
		}
		program = new GLSLShaderProgram();
		program.setShaders(shaders.toArray(new Shader[0]));
		program.setCapability(GLSLShaderProgram.ALLOW_NAMES_READ);
	}

	private static String read(String file) {
		try (InputStream in = ShaderBuilder.class.getResourceAsStream(FOLDER + file)) {
			return in == null ? null : new String(in.readAllBytes(), StandardCharsets.UTF_8);
		} catch (IOException e) {
			Log.logger.error(e.toString());
			return null;
		}
	}

	/** The shader program {@code name}. */
	public static ShaderBuilder load(String name) {
		return new ShaderBuilder(name);
	}

	public static ShaderBuilder forName(String name) {
		return load(name);
	}

	public static ShaderBuilder forShader(String name) {
		return load(name);
	}

	public String getName() {
		return name;
	}

	public GLSLShaderProgram getProgram() {
		return program;
	}

	/** A new appearance drawn with the program (the canvas may be null: no check of shader support). */
	public ShaderAppearance createAppearance(Canvas3D canvas) {
		ShaderAppearance appearance = new ShaderAppearance();
		appearance.setShaderProgram(program);
		ShaderAttributeSet set = new ShaderAttributeSet();
		set.setCapability(ShaderAttributeSet.ALLOW_ATTRIBUTES_READ);
		set.setCapability(ShaderAttributeSet.ALLOW_ATTRIBUTES_WRITE);
		appearance.setShaderAttributeSet(set);
		appearance.setCapability(ShaderAppearance.ALLOW_SHADER_ATTRIBUTE_SET_READ);
		appearance.setCapability(ShaderAppearance.ALLOW_TEXTURE_UNIT_STATE_READ);
		appearance.setCapability(ShaderAppearance.ALLOW_TEXTURE_UNIT_STATE_WRITE);
		return appearance;
	}

	private static Object initial(Class<?> type) {
		if (type == Integer.class) {
			return Integer.valueOf(0);
		}
		if (type == gfx.Vec2.class || Tuple2f.class.isAssignableFrom(type)) {
			return new Vector2f();
		}
		if (Tuple3f.class.isAssignableFrom(type)) {
			return new org.jogamp.vecmath.Vector3f();
		}
		if (Tuple4f.class.isAssignableFrom(type)) {
			return new org.jogamp.vecmath.Vector4f();
		}
		return Float.valueOf(0F);
	}

	/** Java3D takes Integer, Float and the vecmath float tuples: a boolean goes as 0/1. */
	private static Object convert(Object value) {
		if (value instanceof Boolean) {
			return Integer.valueOf(((Boolean) value) ? 1 : 0);
		}
		return value;
	}

	private ShaderAttributeValue find(ShaderAppearance appearance, String uniform) {
		ShaderAttribute attribute = appearance.getShaderAttributeSet().get(uniform);
		return attribute instanceof ShaderAttributeValue ? (ShaderAttributeValue) attribute : null;
	}

	private ShaderAttributeValue put(ShaderAppearance appearance, String uniform, Object value) {
		ShaderAttributeValue attribute = find(appearance, uniform);
		if (attribute == null) {
			attribute = new ShaderAttributeValue(uniform, convert(value));
			attribute.setCapability(ShaderAttributeValue.ALLOW_VALUE_WRITE);
			attribute.setCapability(ShaderAttributeValue.ALLOW_VALUE_READ);
			appearance.getShaderAttributeSet().put(attribute);
			String[] names = program.getShaderAttrNames();
			if ((names == null || !Arrays.asList(names).contains(uniform)) && !program.isLive() && !program.isCompiled()) {
				String[] more = names == null ? new String[1] : Arrays.copyOf(names, names.length + 1);
				more[more.length - 1] = uniform;
				program.setShaderAttrNames(more);
			}
		} else {
			attribute.setValue(convert(value));
		}
		return attribute;
	}

	/** Declares uniform {@code uniform} of type {@code type} on the appearance; the handle sets its value. */
	public ShaderFloatParam bindUniform(ShaderAppearance appearance, String uniform, Class<?> type) {
		return new ShaderFloatParam(put(appearance, uniform, initial(type)));
	}

	public ShaderFloatParam bindParam(ShaderAppearance appearance, String uniform, Class<?> type) {
		return bindUniform(appearance, uniform, type);
	}

	public void setUniform(ShaderAppearance appearance, String uniform, float value) {
		put(appearance, uniform, Float.valueOf(value));
	}

	/** Sets a uniform; {@code refresh} also writes every value again. */
	public void setUniform(ShaderAppearance appearance, String uniform, float value, boolean refresh) {
		put(appearance, uniform, Float.valueOf(value));
		if (refresh) {
			update(appearance);
		}
	}

	public void setUniform(ShaderAppearance appearance, String uniform, boolean value) {
		put(appearance, uniform, Boolean.valueOf(value));
	}

	public void setUniform(ShaderAppearance appearance, String uniform, Tuple4f value) {
		put(appearance, uniform, new org.jogamp.vecmath.Vector4f(value));
	}

	public void setParameter(ShaderAppearance appearance, String uniform, Float value) {
		put(appearance, uniform, value);
	}

	/** Puts a texture (null clears it) into texture unit {@code unit} of the appearance. */
	public void setTexture(ShaderAppearance appearance, int unit, Texture texture) {
		TextureUnitState[] units = appearance.getTextureUnitState();
		if (units == null || units.length <= unit) {
			TextureUnitState[] more = new TextureUnitState[unit + 1];
			if (units != null) {
				System.arraycopy(units, 0, more, 0, units.length);
			}
			units = more;
		}
		units[unit] = texture == null ? null : new TextureUnitState(texture, null, null);
		appearance.setTextureUnitState(units);
	}

	/** Writes every uniform value again, so a live appearance takes the latest values. */
	public void update(ShaderAppearance appearance) {
		for (ShaderAttribute attribute : appearance.getShaderAttributeSet().getAll()) {
			if (attribute instanceof ShaderAttributeValue) {
				ShaderAttributeValue v = (ShaderAttributeValue) attribute;
				v.setValue(v.getValue());
			}
		}
	}
}
