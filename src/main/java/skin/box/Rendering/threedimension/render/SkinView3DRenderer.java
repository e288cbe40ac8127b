/*
 * Runs on the GLSurfaceView render thread. onSurfaceCreated builds vertex, UV and index buffers
 * for the model that matches the bitmap's texture type, links a two-shader program, and uploads
 * the bitmap as a nearest-filtered texture. onSurfaceChanged sets up a perspective camera, and
 * onDrawFrame rotates by the two angles and draws every triangle. setBitmap must come before the
 * surface is created, since the bitmap is read only there. The angles are volatile so values
 * written from the touch thread reach the render thread.
 */
package skin.box.Rendering.threedimension.render;

import android.graphics.Bitmap;
import android.opengl.GLES30;
import android.opengl.GLSurfaceView;
import android.opengl.GLUtils;
import android.opengl.Matrix;

import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import kotlin.Pair;
import skin.box.Rendering.datas.ModelSourceTextureType;
import skin.box.Rendering.libs.BufferUtil;
import skin.box.Rendering.libs.SkinUtil;
import skin.box.Rendering.threedimension.model.SteveCoords;

/**
 * Draws the player model of SteveCoords, textured with the skin bitmap, turned by angleX / angleY.
 */
public class SkinView3DRenderer implements GLSurfaceView.Renderer {
    /**
     * The attribute locations are fixed at 0 and 1, so onDrawFrame binds them by index without
     * querying the program.
     */
    private static final String VERTEX_SHADER = "#version 300 es\n"
            + "uniform mat4 uMvp;\n"
            + "layout(location = 0) in vec3 aPos;\n"
            + "layout(location = 1) in vec2 aUv;\n"
            + "out vec2 vUv;\n"
            + "void main() { vUv = aUv; gl_Position = uMvp * vec4(aPos, 1.0); }\n";
    /**
     * Discarding fragments with alpha below 0.5 means transparent overlay pixels write neither
     * colour nor depth, so the inner layer shows through them.
     */
    private static final String FRAGMENT_SHADER = "#version 300 es\n"
            + "precision mediump float;\n"
            + "uniform sampler2D uTex;\n"
            + "in vec2 vUv;\n"
            + "out vec4 color;\n"
            + "void main() { color = texture(uTex, vUv); if (color.a < 0.5) discard; }\n";
    /**
     * Texture origin u, v and box size w, h, d (pixels of a 64-wide skin) of each cube, in the
     * order of SteveCoords: head, body, left arm, right arm, left leg, right leg, then the overlays.
     */
    private static final int[][] PARTS = {
            {0, 0, 8, 8, 8}, {16, 16, 8, 12, 4}, {32, 48, 4, 12, 4}, {40, 16, 4, 12, 4}, {16, 48, 4, 12, 4}, {0, 16, 4, 12, 4},
            {32, 0, 8, 8, 8}, {16, 32, 8, 12, 4}, {48, 48, 4, 12, 4}, {40, 32, 4, 12, 4}, {0, 48, 4, 12, 4}, {0, 32, 4, 12, 4}};

    /**
     * Used only in onSurfaceCreated; a later setBitmap takes effect only when the surface is
     * created again.
     */
    private Bitmap bitmap;
    private volatile float angleX, angleY;
    private int program, indexCount;
    private FloatBuffer vertices, texCoords;
    private ShortBuffer indices;
    /**
     * Scratch matrices reused every frame; only the render thread writes them.
     */
    private final float[] projection = new float[16], mvp = new float[16], model = new float[16];

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public float getAngleX() {
        return angleX;
    }

    public float getAngleY() {
        return angleY;
    }

    public void setAngleX(float angleX) {
        this.angleX = angleX;
    }

    public void setAngleY(float angleY) {
        this.angleY = angleY;
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        ModelSourceTextureType type = SkinUtil.INSTANCE.getTexType(bitmap);
        Pair<float[], short[]> steve = SteveCoords.INSTANCE.getSteve(type);
        vertices = BufferUtil.INSTANCE.createFloatBuffer(steve.getFirst());
        // Takes 72 floats per cube (24 vertices × 3 coordinates): 864 floats give 12 cubes, and so
        // 12 × 48 UV floats.
        texCoords = BufferUtil.INSTANCE.createFloatBuffer(texCoords(type, steve.getFirst().length / 72));
        indices = BufferUtil.INSTANCE.createShortBuffer(steve.getSecond());
        // Six faces of two triangles, 36 indices per cube; 12 cubes give 432.
        indexCount = steve.getSecond().length;

        program = GLES30.glCreateProgram();
        GLES30.glAttachShader(program, shader(GLES30.GL_VERTEX_SHADER, VERTEX_SHADER));
        GLES30.glAttachShader(program, shader(GLES30.GL_FRAGMENT_SHADER, FRAGMENT_SHADER));
        GLES30.glLinkProgram(program);

        int[] texture = new int[1];
        GLES30.glGenTextures(1, texture, 0);
        GLES30.glBindTexture(GLES30.GL_TEXTURE_2D, texture[0]);
        GLES30.glTexParameteri(GLES30.GL_TEXTURE_2D, GLES30.GL_TEXTURE_MIN_FILTER, GLES30.GL_NEAREST);
        GLES30.glTexParameteri(GLES30.GL_TEXTURE_2D, GLES30.GL_TEXTURE_MAG_FILTER, GLES30.GL_NEAREST);
        GLES30.glTexParameteri(GLES30.GL_TEXTURE_2D, GLES30.GL_TEXTURE_WRAP_S, GLES30.GL_CLAMP_TO_EDGE);
        GLES30.glTexParameteri(GLES30.GL_TEXTURE_2D, GLES30.GL_TEXTURE_WRAP_T, GLES30.GL_CLAMP_TO_EDGE);
        // Uploads into the texture bound on unit 0, which uTex later names. Nearest filtering
        // keeps skin pixels sharp, and clamping stops edge UVs from sampling the opposite side of
        // the bitmap.
        GLUtils.texImage2D(GLES30.GL_TEXTURE_2D, 0, bitmap, 0);

        // A fully transparent clear colour lets the translucent surface set up by the view show
        // through everywhere the model isn't drawn.
        GLES30.glClearColor(0f, 0f, 0f, 0f);
        GLES30.glEnable(GLES30.GL_DEPTH_TEST);
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        GLES30.glViewport(0, 0, width, height);
        // Uses a 45° vertical field of view with the near and far planes at 1 and 20. The
        // translation below is folded into the projection, putting the model 6.5 units from the
        // eye, inside that depth range.
        Matrix.perspectiveM(projection, 0, 45f, (float) width / height, 1f, 20f);
        // Camera on +z looking at the model's front, the model centred between head and feet
        Matrix.translateM(projection, 0, 0f, 0.25f, -6.5f);
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        GLES30.glClear(GLES30.GL_COLOR_BUFFER_BIT | GLES30.GL_DEPTH_BUFFER_BIT);
        // model = Rx·Ry, so vertices turn about Y first and then about X; a vertical drag tilts
        // the already-spun model.
        Matrix.setRotateM(model, 0, angleX, 1f, 0f, 0f);
        Matrix.rotateM(model, 0, angleY, 0f, 1f, 0f);
        // mvp = P·T·Rx·Ry, because the camera translation already lives inside projection.
        Matrix.multiplyMM(mvp, 0, projection, 0, model, 0);

        GLES30.glUseProgram(program);
        GLES30.glUniformMatrix4fv(GLES30.glGetUniformLocation(program, "uMvp"), 1, false, mvp, 0);
        // Unit 0 is the one the texture was bound on in onSurfaceCreated; it never changes
        // afterwards.
        GLES30.glUniform1i(GLES30.glGetUniformLocation(program, "uTex"), 0);
        GLES30.glEnableVertexAttribArray(0);
        // Client-side buffers are passed directly, and stride 0 means the floats are tightly
        // packed: 3 per position, 2 per UV.
        GLES30.glVertexAttribPointer(0, 3, GLES30.GL_FLOAT, false, 0, vertices);
        GLES30.glEnableVertexAttribArray(1);
        GLES30.glVertexAttribPointer(1, 2, GLES30.GL_FLOAT, false, 0, texCoords);
        // Unsigned short indices limit the model to 65536 vertices; 12 cubes use 288.
        GLES30.glDrawElements(GLES30.GL_TRIANGLES, indexCount, GLES30.GL_UNSIGNED_SHORT, indices);
    }

    /**
     * Compiles the source and returns the handle; compile status is not queried.
     */
    private static int shader(int type, String source) {
        int shader = GLES30.glCreateShader(type);
        GLES30.glShaderSource(shader, source);
        GLES30.glCompileShader(shader);
        return shader;
    }

    /**
     * Texture coordinates of the cubes' 24 vertices (faces front, back, right, left, top, bottom;
     * corners top-left, bottom-left, bottom-right, top-right) in the standard skin layout. A 64x32
     * skin has no left limbs: they mirror the right ones.
     */
    static float[] texCoords(ModelSourceTextureType type, int cubes) {
        // Only RATIO_2_1 skins count as 32 pixels high for v, while u is always divided by 64.
        float texH = type == ModelSourceTextureType.RATIO_2_1 ? 32f : 64f;
        // Four corners × two floats gives eight per face, so each cube takes 48 floats.
        float[] uv = new float[cubes * 48];
        int i = 0;
        for (int c = 0; c < cubes; c++) {
            // In a 64x32 skin, the base left arm and left leg (cubes 2 and 4) read the right
            // limb's entry, c + 1, and are drawn mirrored; no other cube is redirected.
            boolean mirror = texH == 32f && (c == 2 || c == 4);
            int[] p = PARTS[mirror ? c + 1 : c];
            int u = p[0], v = p[1], w = p[2], h = p[3], d = p[4];
            // Slim skins narrow both arms and both arm overlays (c % 6 of 2 or 3) from 4 to 3
            // pixels.
            if (type == ModelSourceTextureType.RATIO_1_1_SLIM && (c % 6 == 2 || c % 6 == 3)) w = 3;
            // Six {x, y, w, h} face rectangles in front, back, right, left, top, bottom order. For
            // the head (0, 0, 8, 8, 8) they are front (8,8), back (24,8), right (0,8), left
            // (16,8), top (8,0) and bottom (16,0). The side faces are d wide and the top and
            // bottom faces d tall.
            int[] rects = {u + d, v + d, w, h, u + d + w + d, v + d, w, h, u, v + d, d, h,
                    u + d + w, v + d, d, h, u + d, v, w, d, u + d + w, v, w, d};
            for (int f = 0; f < 6; f++) {
                // For mirrored limbs, 5 - f swaps face 2 with 3, because mirroring puts the outer
                // side on the inside.
                int r = (mirror && (f == 2 || f == 3) ? 5 - f : f) * 4;
                // Head front on a 64-high skin: x0 = 8/64 = 0.125, x1 = 16/64 = 0.25, and y spans
                // 0.125 to 0.25. On a 32-high skin, y spans 0.25 to 0.5.
                float x0 = rects[r] / 64f, x1 = (rects[r] + rects[r + 2]) / 64f;
                float y0 = rects[r + 1] / texH, y1 = (rects[r + 1] + rects[r + 3]) / texH;
                // Swapping the horizontal edges flips the face image left to right.
                if (mirror) {
                    float t = x0;
                    x0 = x1;
                    x1 = t;
                }
                // v grows downward, as in the bitmap, so y0 is the face's top edge.
                float[] corners = {x0, y0, x0, y1, x1, y1, x1, y0};
                System.arraycopy(corners, 0, uv, i, 8);
                i += 8;
            }
        }
        return uv;
    }
}
