#ifdef GL_ES
precision mediump float;
#endif
varying vec4 v_color;
varying vec2 v_texCoords;
uniform sampler2D u_texture;
uniform vec3 a_set_color;

void main() {
    vec4 texel = texture2D(u_texture, v_texCoords);
    gl_FragColor = vec4(a_set_color, texel.a * v_color.a);
}
