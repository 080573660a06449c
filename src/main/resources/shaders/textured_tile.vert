#version 120
// Image tile (TexturedQuad): the coordinates of the base texture (unit 0) and of the tile's own texture (unit 1).

void main() {
	gl_Position = gl_ModelViewProjectionMatrix * gl_Vertex;
	gl_TexCoord[0] = gl_MultiTexCoord0;
	gl_TexCoord[1] = gl_MultiTexCoord1;
}
