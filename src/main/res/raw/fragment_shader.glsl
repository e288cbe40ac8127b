// Faces of empty texels and hidden parts come with alpha 0 and are dropped.
precision mediump float;

varying vec4 v_Color;

void main() {
    if (v_Color.a < 0.5) {
        discard;
    }
    gl_FragColor = v_Color;
}
