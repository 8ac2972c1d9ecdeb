#ifdef GL_ES
precision mediump float;
#endif
varying vec4 v_color;
varying vec2 v_texCoords;
uniform sampler2D u_texture;
void main() {
    vec4 texel = texture2D(u_texture, v_texCoords);
    vec3 hue = clamp(abs(mod(v_texCoords.x * 6.0 + vec3(0.0, 4.0, 2.0), 6.0) - 3.0) - 1.0, 0.0, 1.0);
    gl_FragColor = v_color * vec4(hue * texel.rgb, texel.a);
}
