#version 120
// Point cloud (PointCloud): point size from u_point_size and u_scale, colour faded with the distance to the
// picked position; the marker point (u_marker, when u_has_marker) is drawn bigger.
uniform float u_point_size;
uniform float u_scale;
uniform float u_radius;
uniform float u_fade;
uniform float u_width;
uniform float u_height;
uniform vec2 u_position;
uniform int u_count;
uniform float u_has_marker;
uniform vec4 u_marker;
uniform float u_size;
varying vec4 v_color;
varying float v_fade;

void main() {
	gl_Position = gl_ModelViewProjectionMatrix * gl_Vertex;
	float size = u_point_size * u_scale;
	if (u_has_marker > 0.5 && distance(gl_Vertex.xyz, u_marker.xyz) < u_radius + 0.0001) {
		size = max(size, u_size) * 2.0;
	}
	gl_PointSize = size;
	vec2 screen = (gl_Position.xy / gl_Position.w * 0.5 + 0.5) * vec2(u_width, u_height);
	float d = u_count > 0 ? distance(screen, u_position) : 0.0;
	v_fade = u_fade > 0.0 ? clamp(1.0 - d * u_fade / max(u_width, 1.0), 0.0, 1.0) : 1.0;
	v_color = gl_Color;
}
