#version 120
// Image tile (TexturedQuad): the base texture (unit 0) with the tile's own texture (unit 1) faded in over it by
// u_fadeOpacity (FadingShape).
uniform sampler2D u_base;
uniform sampler2D u_tile;
uniform float u_fadeOpacity;

void main() {
	vec4 base = texture2D(u_base, gl_TexCoord[0].st);
	vec4 tile = texture2D(u_tile, gl_TexCoord[1].st);
	gl_FragColor = mix(base, tile, u_fadeOpacity);
}
