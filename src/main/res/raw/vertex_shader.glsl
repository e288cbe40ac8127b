// Per-vertex lighting for the editor's model (GLSL ES 1.00). With u_useLighting 0 the colour
// passes unchanged, so the hit-test pass reads back exactly the colour it drew.
uniform mat4 u_MVPMatrix;
uniform mat4 u_MVMatrix;
uniform vec3 u_LightPos;
uniform float u_useLighting;

attribute vec4 a_Position;
attribute vec4 a_Color;
attribute vec3 a_Normal;

varying vec4 v_Color;

void main() {
    v_Color = a_Color;
    if (u_useLighting > 0.5) {
        vec3 position = vec3(u_MVMatrix * a_Position);
        vec3 normal = normalize(vec3(u_MVMatrix * vec4(a_Normal, 0.0)));
        float diffuse = max(dot(normal, normalize(u_LightPos - position)), 0.0);
        v_Color = vec4(a_Color.rgb * (0.45 + 0.55 * diffuse), a_Color.a);
    }
    gl_Position = u_MVPMatrix * a_Position;
}
