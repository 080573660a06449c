#version 120
// Point cloud (PointCloud): colour times intensity, lighter when highlighted, grey when not enabled, shaded
// towards the edge of the point sprite, with opacity and alpha.
uniform float u_intensity;
uniform float u_opacity;
uniform float u_alpha;
uniform float u_highlighted;
uniform float u_enabled;
uniform float u_shaded;
uniform int u_active;
varying vec4 v_color;
varying float v_fade;

void main() {
	vec3 c = v_color.rgb * u_intensity;
	if (u_highlighted > 0.5) {
		c = mix(c, vec3(1.0, 1.0, 0.0), 0.5);
	}
	if (u_enabled < 0.5) {
		float g = dot(c, vec3(0.299, 0.587, 0.114));
		c = vec3(g);
	}
	if (u_shaded > 0.5) {
		vec2 p = gl_PointCoord * 2.0 - 1.0;
		c *= 1.0 - 0.5 * dot(p, p);
	}
	float a = u_opacity * (u_active != 0 || u_alpha <= 0.0 ? 1.0 : u_alpha) * v_fade;
	gl_FragColor = vec4(c, a);
}
