/*
 * Renders a voxel model of a character skin with OpenGL ES and edits the skin texture through
 * touches on that model. The constructor loads twelve face-map assets and a fill mask. go() then
 * reads a 64x64 or 64x32 PNG, and readModelMap() turns a 16x32x8 cell grid into quads whose colors
 * are sampled from the skin texels named in the maps, for either the inner body layer or the outer
 * shell layer. When a touch is pending, onDrawFrame first draws every face in a color that encodes
 * a lookup index, reads the touched pixel and maps it back to a texel to paint, fill, sample or
 * toggle a part. The btn* methods switch modes or swap the bitmap and set rebuildNeeded so the
 * next frame rebuilds the geometry.
 */
package skin.box.skineditor.controllers;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.opengl.GLES31;
import android.opengl.GLSurfaceView;
import android.opengl.Matrix;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import skin.box.R;
import skin.box.skineditor.model.BodyPartId;
import skin.box.skineditor.model.ShellPartId;
import skin.box.skineditor.ui.SkinEditorActivity;

/**
 * Implements GLSurfaceView.Renderer, so onSurfaceCreated, onSurfaceChanged and onDrawFrame run on
 * the GL thread, where onDrawFrame reads and resets the public volatile gesture fields below.
 */
public class SkRenderer implements GLSurfaceView.Renderer {

    /**
     * Store the current rotation.
     */
    private final float[] rotateMatrix = new float[16];
    /**
     * Pan and zoom transform, rebuilt every pass and then multiplied by the accumulated rotation,
     * so after that step it holds the full model transform.
     */
    private final float[] translateMatrix = new float[16];
    /**
     * Light position in eye space, computed each pass and uploaded to u_LightPos only outside
     * hit-test frames.
     */
    private final float[] resultVecW = new float[4];

    /**
     * Store the view matrix. This can be thought of as our camera. This matrix transforms world space to eye space;
     * it positions things relative to our eye.
     */
    private final float[] viewMatrix = new float[16];

    /**
     * Store the projection matrix. This is used to project the scene onto a 2D viewport.
     */
    private final float[] projectionMatrix = new float[16];

    /**
     * Allocate storage for the final combined matrix. This will be passed into the shader program.
     */
    private final float[] mvpMatrix = new float[16];
    /**
     * Scratch target for multiplyMM, whose result must not share storage with its inputs; each
     * product is copied back with System.arraycopy.
     */
    private final float[] tempMatrix = new float[16];
    /**
     * Rotation built up over all frames: each pass premultiplies the new drag rotation into it.
     * Reset to identity in onSurfaceCreated and btnZoomInFront.
     */
    private final float[] accumulatedRotationMatrix = new float[16];
    /**
     * Used only to place the light: identity translated to z = -1.
     */
    private final float[] modelMatrix = new float[16];

    /**
     * store screen dimensions
     */
    public int mWidth;
    /**
     * Set from the surface size, but the hit test overwrites it with the view's bottom edge in
     * window coordinates before flipping the touch Y.
     */
    public int mHeight;
    /**
     * Rotation deltas in degrees, consumed by the next pass and reset to zero there; X turns the
     * model about the Y axis, Y about the X axis.
     */
    public volatile float mRotateDeltaX = 0.0f;
    public volatile float mRotateDeltaY = 0.0f;
    public volatile float mRotateCurrentX = 0.0f;
    public volatile float mRotateCurrentY = 0.0f;
    /**
     * Pan offset, applied as an absolute translation every pass rather than consumed like the
     * rotation deltas.
     */
    public volatile float mMoveDeltaX = 0.0f;

    public volatile float mMoveDeltaY = 0.0f;
    /**
     * Touch point for the next hit test; -1 in both coordinates means none is pending. onDrawFrame
     * sets both back to -1 after reading the pixel.
     */
    public volatile float mTouchUpX = -1f;
    public volatile float mTouchUpY = -1f;
    /**
     * Distance factor: the model sits at z = mScale * -6.25, so 1 gives -6.25 and 2 gives -12.5,
     * and a larger value shows the model smaller.
     */
    public volatile float mScale = 1f;
    /**
     * Pending zoom change, applied once and zeroed; a delta that would take mScale out of the open
     * range (0.5, 5) is dropped whole, not clamped.
     */
    public volatile float mScaleDelta = 0.0f;
    public volatile float mTwistDelta = 0.0f;

    private final GLSurfaceView glSurfaceView;

    /**
     * Quads written into the vertex arrays by the last readModelMap; each is drawn as two
     * triangles, six vertices, hence squaresUsed * 6 in glDrawArrays.
     */
    public int squaresUsed = 0;
    private final SkinEditorActivity skinEditorActivity;

    /**
     * Empty on success, otherwise the text of the last load, save or hit-test error.
     */
    public String lastError = "";
    /**
     * Lookup index decoded from the picked pixel; for shell faces the marker byte is masked off so
     * it indexes the shell tables.
     */
    public int mSelectedColorPosition = 0;
    public int mDisplayMode = 0;   //0 - skin colors, 1 - position colors for hit test
    public int userMode = SkRenderer.USERMOD_ROTATE;

    public int mSelectedColor = Color.WHITE;

    /**
     * Write cursors into cubePositionData and cubeNormalData, advanced by each emitted quad and
     * reset by readModelMap.
     */
    public int cubePositionDataOffset = 0;
    public int cubeNormalDataOffset = 0;

    /**
     * Length of each of the four lookup tables. Lookup indices start at 6 and advance by six per
     * body cell that has any face; a picked index at or above this size is reported in lastError
     * instead of looked up.
     */
    public static int LOOKUP_TABLE_SIZE = 8000;

    /**
     * Values for userMode, which decides what a hit test does with the picked texel.
     */
    public static int USERMOD_ROTATE = 0;
    public static int USERMOD_HIDE = 2;
    public static int USERMOD_PAINT = 3;
    public static int USERMOD_FILL = 4;
    public static int USERMOD_SAMPLE = 5;

    /**
     * Face colors in hide mode: hideColor for cells of hidden parts, hideActiveColor for visible
     * ones, replacing the skin texels so each part's state shows.
     */
    int hideColor = Color.rgb(64, 64, 48);
    int hideActiveColor = Color.rgb(176, 176, 208);
    /**
     * Name of the loaded skin file, reused by btnRestartAll.
     */
    String fileName = "";
    /**
     * Set after the first successful readModelMap; later builds skip filling the lookup tables.
     * They depend only on the map assets and the cell order, not on the skin, so they stay valid
     * across go() calls.
     */
    boolean lookupsBuilt = false;
    /**
     * Set by the btn* methods; the next onDrawFrame rebuilds the geometry and readModelMap clears
     * it.
     */
    boolean rebuildNeeded = false;
    /**
     * Packed texel of the last handled pick, -1 when none. It is reset on every frame without a
     * pending touch, so it only suppresses repeats across consecutive hit-test frames.
     */
    int posByColor = -1;

    /**
     * Chooses the layer: true builds and draws only the shell maps, false only the body maps.
     */
    public boolean shelIsVis;
    /**
     * Body face maps: for each of the 16x32x8 cells two ints, the texel x and y that face samples,
     * or -1 when the cell has no such face. Read in the constructor.
     */
    int[] frontMap;
    int[] backMap;
    int[] leftMap ;

    int[] rightMap ;

    int[] topMap ;
    int[] bottomMap;

    /**
     * Same layout as the body maps, for the shell layer.
     */
    int[] shellFrontMap;
    int[] shellBackMap;
    int[] shellLeftMap;
    int[] shellRightMap;
    int[] shellTopMap;
    int[] shellBottomMap;

    /**
     * Indexed by a face's lookup index: the owning cell packed as x << 16 | y << 8 | z, used by
     * hide mode to find the part.
     */
    public int[] lookupModByColor ;
    /**
     * Indexed by a face's lookup index: the texel packed as x << 8 | y. Indices 0 to 5 are never
     * assigned and keep 0, which decodes to texel (0, 0), the one the hit test ignores.
     */
    public int[] lookupPosByColor ;

    /**
     * Shell counterparts of the two tables above, chosen when the read pixel carries the shell
     * marker.
     */
    public int[] lookupShellModByColor ;
    public int[] lookupShellPosByColor ;

    private int linkProgram;

    public SkPngReader skPngReader;

    private Cubes cubes;
    /**
     * Sizes the three vertex arrays below; readModelMap copies into them at running offsets.
     */
    int cubeCapacity = 16*16*16*2;
    private final float[] cubePositionData = new float[cubeCapacity * 16];
    private final float[] cubeColorData = new float[cubeCapacity * 24];
    private final float[] cubeNormalData = new float[cubeCapacity * 16];
    private int cubeColorDataOffset = 0;
    /**
     * Fill mask from fillmask.map, indexed [x][y] over 64x64 texels; a flood fill only spreads to
     * texels with the same char as its start.
     */
    public char[][] arrAreaId;

    /**
     * Loads the map assets, lookup tables, part boxes and fill mask here; the skin itself is
     * loaded later by go().
     */
    public SkRenderer(final SkinEditorActivity skinEditorActivity, final GLSurfaceView glSurfaceView) {
        Log.i("skRenderer", "constructor");
        this.skinEditorActivity = skinEditorActivity;
        this.glSurfaceView = glSurfaceView;
        readBodyParts();
    }

    /**
     * Returns the exception message followed by each stack frame, every line ended with CRLF.
     */
    public static String buildExceptionMsg(Exception exception) {
        StringBuilder stringBuilder = new StringBuilder();
        StackTraceElement[] stackTraceElement = exception.getStackTrace();
        for(StackTraceElement stackTrace : stackTraceElement)
            stringBuilder.append(stackTrace).append("\r\n");
        return exception.getMessage()+"\r\n"+stringBuilder;

    }

    /**
     * Gate for onDrawFrame: false until go() has read a valid skin and built the geometry.
     */
    private boolean modelLoaded = false;
    /**
     * Loads the skin, accepts only 64x64 or 64x32, and builds the model. Returns "" on success or
     * the error text, which is also left in lastError. modelLoaded stays false during loading, so
     * frames draw nothing meanwhile.
     */
    public String go(final String fileName, final boolean isVisShel){
        // Cleared first so frames that start during the reload draw nothing while skPngReader is
        // replaced.
        modelLoaded = false;
        try {Thread.sleep(200);} catch (Exception ignored){}

        this.fileName = fileName;
        shelIsVis = isVisShel;
        skPngReader = null;

        try {
            // The skin is read from the editor subfolder of the app's external Pictures directory;
            // mkdirs creates the folder if it is absent.
            File skinEditorDirectory = new File(skinEditorActivity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), FileController.EDITOR_DIR);
            skinEditorDirectory.mkdirs();
            File skinFile = new File(skinEditorDirectory, this.fileName);
            skinEditorActivity.refreshCacheFile.ScanNow(String.valueOf(skinFile));
            skPngReader = new SkPngReader(skinFile);
            lastError = skPngReader.pngRead();
            if (lastError.isEmpty()) {
                int height = skPngReader.pngBitmap.getHeight();
                int width = skPngReader.pngBitmap.getWidth();
                // Only 64x64 and 64x32 are accepted; any other size returns "invalid image
                // dimensions".
                if ((height == 32 && width == 64) || (height == 64 && width == 64)) {
                    String rc =  readModelMap();
                    if (rc.isEmpty()) {
                        modelLoaded = true;
                        glSurfaceView.requestRender();
                        // If the first color button already holds an opaque color it is kept;
                        // otherwise the skin texel at (8, 8) becomes the selected color.
                        if (Color.alpha(skinEditorActivity.colorsInButtons[0]) == 255) return rc;

                        skinEditorActivity.selectThisColor(skPngReader.pngBitmap.getPixel(8, 8));
                        return rc;
                    }
                    else {
                        // A build error, such as an out-of-memory message, is shown as a toast on
                        // the UI thread and returned.
                        skinEditorActivity.runOnUiThread(() -> Toast.makeText(skinEditorActivity.getApplicationContext(), rc, Toast.LENGTH_LONG).show());
                        return rc;
                    }
                }
                lastError = "invalid image dimensions";
                return lastError;
            }
            return lastError;
        }
        catch(Exception ex) {
            lastError ="exception opening '"+this.fileName+"': "+ex.getMessage();
            return lastError;
        }
    }

    public boolean isVisShel() {
        return shelIsVis;
    }

    /**
     * Sets GL state and builds the shader program; back-face culling is on, which is why
     * workWithShellMap emits each shell face twice.
     */
    @Override
    public void onSurfaceCreated(GL10 glUnused, EGLConfig config) {
        Log.i("skRenderer", "onSurfaceCreated()");
        GLES31.glDisable(GLES31.GL_DITHER);

        // Use culling to remove back faces.
        GLES31.glEnable(GLES31.GL_CULL_FACE);

        // Enable depth testing
        GLES31.glEnable(GLES31.GL_DEPTH_TEST);

        // Position the eye behind the origin.
        final float eyeX = 0.0f;
        final float eyeY = 0.0f;
        // The eye sits at z = -0.5 and looks along -Z toward (0, 0, -5), so the model, translated
        // to negative z in onDrawFrame, is in front of it.
        final float eyeZ = -0.5f;
        // We are looking toward the distance
        final float lookX = 0.0f;
        final float lookY = 0.0f;
        final float lookZ = -5.0f;
        // Set our up vector.
        final float upX = 0.0f;
        final float upY = 1.0f;
        final float upZ = 0.0f;
        // Set the view matrix. This matrix can be said to represent the camera position.
        Matrix.setLookAtM(viewMatrix, 0, eyeX, eyeY, eyeZ, lookX, lookY, lookZ, upX, upY, upZ);
        final int vertexShaderHandle =
                SkShaderHelper.compileShader(GLES31.GL_VERTEX_SHADER, SkRawResourceReader.readTextFileFromRawResource(skinEditorActivity, R.raw.vertex_shader));
        final int fragmentShaderHandle =
                SkShaderHelper.compileShader(GLES31.GL_FRAGMENT_SHADER, SkRawResourceReader.readTextFileFromRawResource(skinEditorActivity, R.raw.fragment_shader));
        // The attribute names passed here are the same ones onDrawFrame looks up with
        // glGetAttribLocation.
        linkProgram = SkShaderHelper.createAndLinkProgram(vertexShaderHandle, fragmentShaderHandle, new String[]{"a_Position", "a_Color", "a_Normal"});
        // A new surface starts with no accumulated rotation; translateMatrix and rotateMatrix are
        // rebuilt every pass and need no reset.
        Matrix.setIdentityM(accumulatedRotationMatrix, 0);
    }

    @Override
    public void onSurfaceChanged(GL10 glUnused, int width, int height) {
        Log.i("skRenderer", "onSurfaceChanged()");
        // Set the OpenGL viewport to the same size as the surface.
        mWidth = width;
        mHeight = height;
        GLES31.glViewport(0, 0, width, height);

        // Create a new perspective projection matrix. The height will stay the same while the width will vary as per aspect ratio.
        final float ratio = (float) width / height;
        // Left and right at plus or minus the aspect ratio, with top and bottom at plus or minus
        // 1, keep units square; a 1080x1920 surface gives a ratio of 0.5625.
        final float left = -ratio;
        final float right = ratio;
        final float bottom = -1.0f;
        final float top = 1.0f;
        final float near = 1.0f;
        final float far = 1000.0f;
        Matrix.frustumM(projectionMatrix, 0, left, right, bottom, top, near, far);
    }

    @Override
    public void onDrawFrame(GL10 glUnused) {
        // Nothing is drawn until go() has set modelLoaded.
        if (!modelLoaded) return;

        // A pending touch makes this a hit-test frame of two passes.
        boolean forHitTest = mTouchUpX != -1f && mTouchUpY != -1f;
        if (!forHitTest) posByColor = -1;
        // with a pending touch the model is first drawn in position colors (i == 1) to pick the touched cell
        for (int i = forHitTest?1:0; i >= 0; i--) {
            // Pass 1 draws faces in lookup-index colors and reads the touched pixel; pass 0 then
            // clears and draws the skin colors, so the pick pass is never what is shown and a
            // paint done in pass 1 already appears.
            mDisplayMode = i;
            // Geometry is rebuilt for each pass of a hit-test frame because face colors depend on
            // mDisplayMode. Otherwise it is rebuilt only when a button has set rebuildNeeded.
            if (forHitTest || rebuildNeeded)
                readModelMap();

            GLES31.glClear(GLES31.GL_DEPTH_BUFFER_BIT | GLES31.GL_COLOR_BUFFER_BIT);

            GLES31.glClear(GLES31.GL_DEPTH_BUFFER_BIT | GLES31.GL_COLOR_BUFFER_BIT);
            // Set our per-vertex lighting program.
            GLES31.glUseProgram(linkProgram);

            // Set program handles for cube drawing.
            final int mvpMatrixHandle = GLES31.glGetUniformLocation(linkProgram, "u_MVPMatrix");
            final int mvMatrixHandle = GLES31.glGetUniformLocation(linkProgram, "u_MVMatrix");
            final int lightPosHandle = GLES31.glGetUniformLocation(linkProgram, "u_LightPos");
            final int positionHandle = GLES31.glGetAttribLocation(linkProgram, "a_Position");
            final int colorHandle = GLES31.glGetAttribLocation(linkProgram, "a_Color");
            final int normalHandle = GLES31.glGetAttribLocation(linkProgram, "a_Normal");
            final int u_useLighting = GLES31.glGetUniformLocation(linkProgram, "u_useLighting");

            // Calculate position of the light. Push it into the distance.
            Matrix.setIdentityM(modelMatrix, 0);
            // The light is placed at world (0, 0, -1); multiplying by viewMatrix moves it into eye
            // space in resultVecW.
            Matrix.translateM(modelMatrix, 0, 0.0f, 0.0f, -1.0f);

            float[] lightPosInModelSpace = new float[]{0.0f, 0.0f, 0.0f, 1.0f};
            float[] lightPosInWorldSpace = new float[4];
            Matrix.multiplyMV(lightPosInWorldSpace, 0, modelMatrix, 0, lightPosInModelSpace, 0);
            Matrix.multiplyMV(resultVecW, 0, viewMatrix, 0, lightPosInWorldSpace, 0);

            if (mScaleDelta != 0) {
                if (mScale + mScaleDelta > 0.5f && mScale + mScaleDelta < 5f)
                    mScale += mScaleDelta;
                mScaleDelta = 0f;
            }

            // zoom
            Matrix.setIdentityM(translateMatrix, 0);
            // Pan and distance are applied after the rotation, so panning moves the model along
            // screen directions however it is turned.
            Matrix.translateM(translateMatrix, 0, mMoveDeltaX, mMoveDeltaY, mScale * -6.25f);

            Matrix.setIdentityM(rotateMatrix, 0);
            // The new rotation is placed between translations by -0.5 and +0.5 on Z, so it pivots
            // about (0, 0, -0.5) in model space.
            Matrix.translateM(rotateMatrix, 0, 0.0f, 0.0f, -0.5f);

            // Horizontal drag turns about the Y axis, vertical drag about X and twist about Z, all
            // in degrees.
            Matrix.rotateM(rotateMatrix, 0, mRotateDeltaX, 0.0f, 1.0f, 0.0f);

            Matrix.rotateM(rotateMatrix, 0, mRotateDeltaY, 1.0f, 0.0f, 0.0f);
            Matrix.rotateM(rotateMatrix, 0, mTwistDelta, 0.0f, 0.0f, 1.0f);

            Matrix.translateM(rotateMatrix, 0, 0.0f, 0.0f, 0.5f);

            // Deltas are zeroed once used, so in the second pass of a hit-test frame rotateMatrix
            // is the identity and the rotation is not applied twice.
            mRotateDeltaX = 0.0f;
            mRotateDeltaY = 0.0f;
            mTwistDelta = 0.0f;

            // Multiply the current rotation by the accumulated rotation, and then set the accumulated rotation to the result.
            Matrix.multiplyMM(tempMatrix, 0, rotateMatrix, 0, accumulatedRotationMatrix, 0);
            // Premultiplying puts the new rotation after the existing one, so each drag turns the
            // model about axes fixed to the screen rather than to the model.
            System.arraycopy(tempMatrix, 0, accumulatedRotationMatrix, 0, 16);
            Matrix.multiplyMM(tempMatrix, 0, translateMatrix, 0, accumulatedRotationMatrix, 0);
            System.arraycopy(tempMatrix, 0, translateMatrix, 0, 16);

            // mvpMatrix holds view times model here and is uploaded as u_MVMatrix before being
            // overwritten with the projection product.
            Matrix.multiplyMM(mvpMatrix, 0, viewMatrix, 0, translateMatrix, 0);

            GLES31.glUniformMatrix4fv(mvMatrixHandle, 1, false, mvpMatrix, 0);

            Matrix.multiplyMM(tempMatrix, 0, projectionMatrix, 0, mvpMatrix, 0);
            System.arraycopy(tempMatrix, 0, mvpMatrix, 0, 16);

            GLES31.glUniformMatrix4fv(mvpMatrixHandle, 1, false, mvpMatrix, 0);

            // Uniform values persist in the program, so a hit-test frame keeps the light position
            // uploaded by the last normal frame.
            if (!forHitTest)
                GLES31.glUniform3f(lightPosHandle, resultVecW[0], resultVecW[1], resultVecW[2]);  // Pass in the light position in eye space.

            // cubes is null after an out-of-memory failure in readModelMap; the frame then only
            // clears.
            if (cubes != null) {
                // Bind Attributes
                GLES31.glEnableVertexAttribArray(positionHandle);
                // Cubes holds these as direct native-ordered buffers; positions and normals take 3
                // floats per vertex, colors 4.
                GLES31.glVertexAttribPointer(positionHandle, 3, GLES31.GL_FLOAT, false, 0, cubes.mCubePositions);

                GLES31.glEnableVertexAttribArray(normalHandle);
                GLES31.glVertexAttribPointer(normalHandle, 3, GLES31.GL_FLOAT, false, 0, cubes.mCubeNormals);

                GLES31.glEnableVertexAttribArray(colorHandle);
                GLES31.glVertexAttribPointer(colorHandle, 4, GLES31.GL_FLOAT, false, 0, cubes.mCubeColors);

                // Lighting is off for the pick pass, whose decoding relies on reading back the
                // exact colors drawn.
                GLES31.glUniform1f(u_useLighting, i == 1 ? 0f : 1f);
                GLES31.glDrawArrays(GLES31.GL_TRIANGLES, 0, squaresUsed * 6);
            }
            // Only pass 1 reads the pixel; mTouchUp is reset at its end, but the local forHitTest
            // still makes pass 0 rebuild the geometry so it shows the edit.
            if (mTouchUpX != -1f && mTouchUpY != -1f && i == 1) {
                //получаем выбранный цвет
                final int[] location = new int[2];
                // GL counts rows from the bottom, so the touch Y is flipped against the view's
                // bottom edge in window coordinates, computed here into mHeight.
                glSurfaceView.getLocationInWindow(location);
                mHeight = location[1] + glSurfaceView.getHeight();

                // Four ints are allocated, but only the first receives the single RGBA pixel.
                int pixelUnderTouch[] = new int[4];
                IntBuffer pixelBuffer = IntBuffer.wrap(pixelUnderTouch);
                pixelBuffer.position(0);
                GLES31.glReadPixels((int) mTouchUpX, mHeight - (int) (mTouchUpY), 1, 1,
                        GLES31.GL_RGBA, GLES31.GL_UNSIGNED_BYTE, pixelBuffer);
                // glReadPixels writes the R, G, B, A bytes in memory order, so on a little-endian
                // device Color.blue(col) returns the drawn red byte and Color.red(col) the drawn
                // blue byte; the packing below swaps them back, so mSelectedColorPosition equals
                // the drawn color's low 24 bits.
                int col = pixelUnderTouch[0];
                int b = Color.blue(col);
                int g = Color.green(col);
                int r = Color.red(col);
                int r_fin = r & 0xFF;
                int g_fin = g & 0xFF;
                int b_fin = b & 0xFF;
                // Shell faces are drawn with the 0xff0000 marker, a red byte of 0xff, which
                // arrives here in b.
                boolean isShell = b == 255;
                // Example: a body face with lookup index 300 is drawn as 0x00012C; reading it back
                // gives r = 0x2C, g = 0x01, b = 0 and mSelectedColorPosition = 300.
                mSelectedColorPosition = (b_fin << 16) | (g_fin << 8) | r_fin;
                if (isShell) {

                    // Dropping the marker byte leaves the index into the shell tables, so 0xFF012C
                    // becomes 300.
                    mSelectedColorPosition &= 0x0000ffff;
                }

                // Only positions below the table size (8000 entries) are looked up. Anything else
                // is only reported in lastError.
                if (mSelectedColorPosition < lookupPosByColor.length) {
                    int posColor = isShell ? lookupShellPosByColor[mSelectedColorPosition] : lookupPosByColor[mSelectedColorPosition];
                    if (posColor != posByColor) {  //клик в одной точке не обрабатываем повторно
                        posByColor = posColor;
                        // Texel coordinates come back from the x << 8 | y packing; a table entry
                        // of 0x0A05 means texel (10, 5).
                        int x = ((posColor >> 8) & 0xff);
                        int y = (posColor & 0xff);
                        // A face with no texel has -1 in its map, stored as 0xff in both bytes, so
                        // this test drops it. Texel (0, 0) is what an unused slot, such as the
                        // background, reads as, so it is dropped too.
                        if (x < 255 && y < 255 && (x != 0 || y != 0)) {
                            int usedColor = mSelectedColor;
                            // A fully transparent selected color is used as it is; any other alpha
                            // is forced to 255.
                            if (Color.alpha(mSelectedColor) == 0)
                                usedColor = mSelectedColor;
                            else {
                                usedColor = Color.argb(255, Color.red(mSelectedColor),Color.green(mSelectedColor),Color.blue(mSelectedColor));
                            }

                            // Paint and fill both record an undo step after changing the bitmap;
                            // the rebuild in pass 0 of this frame shows the change.
                            if (userMode == USERMOD_PAINT || userMode == USERMOD_FILL) {
                                if (userMode != USERMOD_PAINT) {
                                    // Fill starts from the touched texel and replaces its current
                                    // color within its fill-mask area.
                                    performPaintFill(x, y, skPngReader.pngBitmap.getPixel(x, y), usedColor);
                                }
                                else if (x != 0 || y != 0) {
                                    skPngReader.pngBitmap.setPixel(x, y, usedColor);
                                }
                                skPngReader.undoAddStep(skPngReader.pngBitmap);
                            } else if (userMode == USERMOD_HIDE ) {
                                // Hide mode toggles the part that owns the touched cell; the new
                                // visibility takes effect when showBodyParts or showShelParts runs
                                // in the next readModelMap.
                                int posMod = isShell ? lookupShellModByColor[mSelectedColorPosition] : lookupModByColor[mSelectedColorPosition];

                                // Cell coordinates unpack from x << 16 | y << 8 | z, so 0x050A03
                                // is cell (5, 10, 3).
                                int cellX = ((posMod >> 16) & 0xff);
                                int cellY = ((posMod >> 8) & 0xff);
                                int cellZ = posMod & 0xff;
                                if (isShell) {
                                    // The cast drops the .5 lower-half marker, leaving the shell
                                    // part index.
                                    int shelId = (int) readShellPartId(cellX, cellY, cellZ);
                                    if (shelId != ShellPartId.UNKW.num) {
                                        if (shelBodyPart[shelId].Vis) {
                                            hideShellParts.add(shelId);
                                        } else {
                                            hideShellParts.remove(shelId);
                                        }
                                    }
                                } else {
                                    int bodyId = readBodyPartId(cellX, cellY, cellZ);
                                    if (bodyId != BodyPartId.UNKW.num) {
                                        if (bodyParts[bodyId].Vis) {
                                            hideBodyParts.add(bodyId);
                                        } else {
                                            hideBodyParts.remove(bodyId);
                                        }
                                    }
                                }
                            } else if (userMode == USERMOD_SAMPLE) {
                                // Sampling hands the texel color to the activity on the UI thread.
                                skinEditorActivity.runOnUiThread(()
                                        -> skinEditorActivity.selectThisColor(skPngReader.pngBitmap.getPixel(x, y)));
                            }
                        }
                    }
                } else {
                    lastError = ("r:" + b_fin + " g:" + g_fin + " b:" + r_fin + "   ERROR: selectedColor=" + mSelectedColorPosition);
                }
                // Clearing the touch ends the hit test; the next frame without a touch resets
                // posByColor.
                mTouchUpY = -1f;
                mTouchUpX = -1f;
            }

        }
    }

    /**
     * Handles one body cell: on the first build it records the cell's six faces in the lookup
     * tables, and when the body layer is shown and the cell's part is visible or hide mode is on,
     * it appends the faces to the vertex arrays. Returns the cell's first lookup index, which
     * becomes the counter for the next cell, or the counter unchanged when the cell has no face.
     */
    private int workWithMap(int x, int y, int hDelt, int lookupCounter, int z, int cellInex) {
        int frontX1 = frontMap[cellInex];
        int frontY1 = frontMap[cellInex + 1];
        int backX1 = backMap[cellInex];
        int backY1 = backMap[cellInex + 1];
        int leftX1 = leftMap[cellInex];
        int leftY1 = leftMap[cellInex + 1];
        int rightX1 = rightMap[cellInex];
        int rightY1 = rightMap[cellInex + 1];
        int topX1 = topMap[cellInex];
        int topY1 = topMap[cellInex + 1];
        int bottomX1 = bottomMap[cellInex];
        int bottomY1 = bottomMap[cellInex + 1];

        // A cell with no face in any map takes no lookup indices, so the counter passes through.
        if (frontX1 == -1 && backX1 == -1 && leftX1 == -1 && rightX1 == -1 && topX1 == -1 && bottomX1 == -1)
            return lookupCounter;

        // Starting from 0, the first cell with faces gets indices 6 to 11 and returns 6, the next
        // gets 12 to 17, and so on, so indices 0 to 5 are never used.
        int frontPosition = lookupCounter + 6;
        int backPosition = lookupCounter + 7;
        int leftPosition = lookupCounter + 8;
        int rightPosition = lookupCounter + 9;
        int topPosition = lookupCounter + 10;
        int bottomPosition = lookupCounter + 11;
        if (!lookupsBuilt) {
            int cellIdx = ((y & 0xff) << 8) | ((x & 0xff) << 16) | (z & 0xff);    // x y z in 0xffffff
            // Example: texel (10, 5) packs to 0x0A05.
            lookupPosByColor[frontPosition] = ((frontX1 & 0xff) << 8) | (frontY1 & 0xff); // x y 0x0000ffff color
            lookupPosByColor[backPosition] = ((backX1 & 0xff) << 8) | (backY1 & 0xff);
            lookupPosByColor[leftPosition] = ((leftX1 & 0xff) << 8) | (leftY1 & 0xff);
            lookupPosByColor[rightPosition] = ((rightX1 & 0xff) << 8) | (rightY1 & 0xff);
            lookupPosByColor[topPosition] = ((topX1 & 0xff) << 8) | (topY1 & 0xff);
            lookupPosByColor[bottomPosition] = ((bottomX1 & 0xff) << 8) | (bottomY1 & 0xff);

            lookupModByColor[frontPosition] = cellIdx;   // x y z in 0xffffff
            lookupModByColor[backPosition] = cellIdx;
            lookupModByColor[leftPosition] = cellIdx;
            lookupModByColor[rightPosition] = cellIdx;
            lookupModByColor[topPosition] = cellIdx;
            lookupModByColor[bottomPosition] = cellIdx;
        }
        // Cells outside every body box are not drawn but still keep their lookup indices.
        int cubePartId = readBodyPartId(x, y, z);
        if (cubePartId != BodyPartId.UNKW.num && !isVisShel()
                && (bodyParts[cubePartId].Vis || userMode == USERMOD_HIDE)) {
            // Body cells are 8 units with a 0.3 gap, scaled by 2 / hDelt and offset by -2, -3.5
            // and -1.5; with hDelt 63, cell x = 0 spans 1.810 to 2.054 and x = 15 spans -2.000 to
            // -1.756, so grid axes run against model axes.
            float scl = 2f / hDelt;
            float x1 = scl * (15 - x) * 8f - 2f;
            float x2 = ((15 - x) * 8f + 8f - 0.3f) * scl - 2f;
            float y1 = scl * (31 - y) * 8f - 3.5f;
            float y2 = ((31 - y) * 8f + 8f - 0.3f) * scl - 3.5f;
            float z1 = scl * (7 - z) * 8f - 1.5f;
            float z2 = ((7 - z) * 8f + 8f - 0.3f) * scl - 1.5f;
            // The eight corners, numbered 0 to 7 as passed to SkShapeBuilder, which picks each
            // face's corners by argument position.
            float vX1Y2Z2[] = {x1, y2, z2};    // 0
            float vX2Y2Z2[] = {x2, y2, z2};    // 1
            float vX1Y1Z2[] = {x1, y1, z2};    // 2
            float vX2Y1Z2[] = {x2, y1, z2};    // 3
            float vX1Y2Z1[] = {x1, y2, z1};    // 4
            float vX2Y2Z1[] = {x2, y2, z1};    // 5
            float vX1Y1Z1[] = {x1, y1, z1};    // 6
            float vX2Y1Z1[] = {x2, y1, z1};    // 7

            int frontColor;
            int backColor;
            int leftColor;
            int rightColor;
            int topColor;
            int bottomColor;
            // Skin mode samples the mapped texel and hide mode replaces it with hideActiveColor or
            // hideColor; a face with no texel gets 0.
            if (mDisplayMode == 0) {
                frontColor = frontX1 >= 0 ? (bodyParts[cubePartId].Vis ? (userMode == USERMOD_HIDE ? hideActiveColor : skPngReader.pngBitmap.getPixel(frontX1, frontY1)) : (userMode == USERMOD_HIDE ? hideColor : 0)) : 0;
                backColor = backX1 >= 0 ? (bodyParts[cubePartId].Vis ? (userMode == USERMOD_HIDE ? hideActiveColor : skPngReader.pngBitmap.getPixel(backX1, backY1)) : (userMode == USERMOD_HIDE ? hideColor : 0)) : 0;
                leftColor = leftX1 >= 0 ? (bodyParts[cubePartId].Vis ? (userMode == USERMOD_HIDE ? hideActiveColor : skPngReader.pngBitmap.getPixel(leftX1, leftY1)) : (userMode == USERMOD_HIDE ? hideColor : 0)) : 0;
                rightColor = rightX1 >= 0 ? (bodyParts[cubePartId].Vis ? (userMode == USERMOD_HIDE ? hideActiveColor : skPngReader.pngBitmap.getPixel(rightX1, rightY1)) : (userMode == USERMOD_HIDE ? hideColor : 0)) : 0;
                topColor = topX1 >= 0 ? (bodyParts[cubePartId].Vis ? (userMode == USERMOD_HIDE ? hideActiveColor : skPngReader.pngBitmap.getPixel(topX1, topY1)) : (userMode == USERMOD_HIDE ? hideColor : 0)) : 0;
                bottomColor = bottomX1 >= 0 ? (bodyParts[cubePartId].Vis ? (userMode == USERMOD_HIDE ? hideActiveColor : skPngReader.pngBitmap.getPixel(bottomX1, bottomY1)) : (userMode == USERMOD_HIDE ? hideColor : 0)) : 0;
            } else {
                // the lookup position is drawn as the color, so a read pixel leads back to the cell
                frontColor = frontPosition;
                backColor = backPosition;
                leftColor = leftPosition;
                rightColor = rightPosition;
                topColor = topPosition;
                bottomColor = bottomPosition;
            }

            // Faces are emitted as front, right, back, left, top, bottom, the face number
            // SkShapeBuilder receives, while the lookup slots run front, back, left, right, top,
            // bottom.
            for (int num = 0; num < 6; num++) {
                int pos = num == 0 ? frontX1 : (num == 1 ? rightX1 : num == 2 ? backX1 : num == 3 ? leftX1 : num == 4 ? topX1 : bottomX1);
                int cl = num == 0 ? frontColor : (num == 1 ? rightColor : num == 2 ? backColor : num == 3 ? leftColor : num == 4 ? topColor : bottomColor);
                if (pos != -1) {
                    // Only faces with a texel in their map become quads; each adds position, color
                    // and normal data at the three running offsets.
                    squaresUsed++;
                    float[] vertices = SkShapeBuilder.generateSquareData(num,
                            vX1Y2Z2, vX2Y2Z2, vX1Y1Z2, vX2Y1Z2,
                            vX1Y2Z1, vX2Y2Z1, vX1Y1Z1, vX2Y1Z1);
                    System.arraycopy(vertices, 0, cubePositionData, cubePositionDataOffset, vertices.length);
                    // A color of 0 is passed with 0 as the second argument, any other color with
                    // 1.
                    float[] squareColorData = SkShapeBuilder.getSquareColorData(cl, cl != 0 ? 1.0f : 0.0f);
                    System.arraycopy(squareColorData, 0, cubeColorData, cubeColorDataOffset, squareColorData.length);
                    float[] normalData = SkShapeBuilder.getSquareNormalData(num);
                    System.arraycopy(normalData, 0, cubeNormalData, cubeNormalDataOffset, normalData.length);
                    cubePositionDataOffset += vertices.length;
                    cubeColorDataOffset += squareColorData.length;
                    cubeNormalDataOffset += normalData.length;
                }
            }
        }
        return frontPosition;
    }

    /**
     * Handles one shell cell like workWithMap, but fills the shell lookup tables, draws only when
     * the shell layer is shown and emits each face twice. It does not advance lookupCounter; it
     * takes the value after the body cell updated it and uses the six indices after it in its own
     * tables.
     */
    private void workWithShellMap(int x, int y, int hDelt, int lookupCounter, int z, int cellInex) {
        int frontX1 = shellFrontMap[cellInex];
        int frontY1 = shellFrontMap[cellInex + 1];
        int backX1 = shellBackMap[cellInex];
        int backY1 = shellBackMap[cellInex + 1];
        int leftX1 = shellLeftMap[cellInex];
        int leftY1 = shellLeftMap[cellInex + 1];
        int rightX1 = shellRightMap[cellInex];
        int rightY1 = shellRightMap[cellInex + 1];
        int topX1 = shellTopMap[cellInex];
        int topY1 = shellTopMap[cellInex + 1];
        int bottomX1 = shellBottomMap[cellInex];
        int bottomY1 = shellBottomMap[cellInex + 1];

        // Cells with no shell face are skipped entirely.
        if (frontX1 != -1 || backX1 != -1 || leftX1 != -1 || rightX1 != -1 || topX1 != -1 || bottomX1 != -1) {

            int frontPosition = lookupCounter + 6;
            int backPosition = lookupCounter + 7;
            int leftPosition = lookupCounter + 8;
            int rightPosition = lookupCounter + 9;
            int topPosition = lookupCounter + 10;
            int bottomPosition = lookupCounter + 11;
            if (!lookupsBuilt) {
                int cellIdx = ((y & 0xff) << 8) | ((x & 0xff) << 16) | (z & 0xff);    // x y z in 0xffffff
                lookupShellPosByColor[frontPosition] = ((frontX1 & 0xff) << 8) | (frontY1 & 0xff); // x y 0x0000ffff color
                lookupShellPosByColor[backPosition] = ((backX1 & 0xff) << 8) | (backY1 & 0xff);
                lookupShellPosByColor[leftPosition] = ((leftX1 & 0xff) << 8) | (leftY1 & 0xff);
                lookupShellPosByColor[rightPosition] = ((rightX1 & 0xff) << 8) | (rightY1 & 0xff);
                lookupShellPosByColor[topPosition] = ((topX1 & 0xff) << 8) | (topY1 & 0xff);
                lookupShellPosByColor[bottomPosition] = ((bottomX1 & 0xff) << 8) | (bottomY1 & 0xff);

                lookupShellModByColor[frontPosition] = cellIdx;   // x y z in 0xffffff
                lookupShellModByColor[backPosition] = cellIdx;
                lookupShellModByColor[leftPosition] = cellIdx;
                lookupShellModByColor[rightPosition] = cellIdx;
                lookupShellModByColor[topPosition] = cellIdx;
                lookupShellModByColor[bottomPosition] = cellIdx;
            }
            // readShellPartId adds 0.5 for cells in the lower half of the part's box, so isWhole
            // is false for those.
            float shellPartFloat = readShellPartId(x, y, z);
            int shellPartId = (int) shellPartFloat;
            boolean isWhole = shellPartFloat == shellPartId;
            if (shellPartId != ShellPartId.UNKW.num && isVisShel()
                    && (shelBodyPart[shellPartId].Vis || userMode == USERMOD_HIDE)) {

                // Shell cells are 9 units instead of 8 with the same 0.3 gap, so each spans 8.7 *
                // 2 / 63 ≈ 0.276 against 0.244 for a body cell, and the 0.9, 3.2 and 0.5 offsets
                // shift this larger grid around the body.
                float scl = 2f / hDelt;
                // For x = 0, shellX is 14.1, so x1 = 126.9 * 2 / 63 - 2 ≈ 2.029.
                float shellX = 16 - x - 1f - 0.9f;
                float x1 = scl * shellX * 9f - 2f;
                float x2 = (shellX * 9f + 9f - 0.3f) * scl - 2f;
                float shellY = 32 - y - 1f - 3.2f;
                float y1 = scl * shellY * 9f - 3.5f;
                float y2 = (shellY * 9f + 9f - 0.3f) * scl - 3.5f;
                float shellZ = 8 - z - 1f - 0.5f;
                float z1 = scl * shellZ * 9f - 1.5f;
                float z2 = (shellZ * 9f + 9f - 0.3f) * scl - 1.5f;
                float vX1Y2Z2[] = {x1, y2, z2};    // 0
                float vX2Y2Z2[] = {x2, y2, z2};    // 1
                float vX1Y1Z2[] = {x1, y1, z2};    // 2
                float vX2Y1Z2[] = {x2, y1, z2};    // 3
                float vX1Y2Z1[] = {x1, y2, z1};    // 4
                float vX2Y2Z1[] = {x2, y2, z1};    // 5
                float vX1Y1Z1[] = {x1, y1, z1};    // 6
                float vX2Y1Z1[] = {x2, y1, z1};    // 7

                int frontColor = 0;
                int backColor = 0;
                int leftColor = 0;
                int rightColor = 0;
                int topColor = 0;
                int bottomColor = 0;
                // Skin mode takes colors from getPixelColor. Pick mode marks each lookup index
                // with 0xff0000, except that in hide mode lower-half cells keep 0, which reads
                // back as index 0 and texel (0, 0) and is ignored, so only upper halves toggle.
                if (mDisplayMode == 0) {
                    frontColor = frontX1 >= 0 ? getPixelColor(shelBodyPart[shellPartId], skPngReader.pngBitmap.getPixel(frontX1, frontY1)) : 0;
                    backColor = backX1 >= 0 ? getPixelColor(shelBodyPart[shellPartId], skPngReader.pngBitmap.getPixel(backX1, backY1)) : 0;
                    leftColor = leftX1 >= 0 ? getPixelColor(shelBodyPart[shellPartId], skPngReader.pngBitmap.getPixel(leftX1, leftY1)) : 0;
                    rightColor = rightX1 >= 0 ? getPixelColor(shelBodyPart[shellPartId], skPngReader.pngBitmap.getPixel(rightX1, rightY1)) : 0;
                    topColor = topX1 >= 0 ? getPixelColor(shelBodyPart[shellPartId], skPngReader.pngBitmap.getPixel(topX1, topY1)) : 0;
                    bottomColor = bottomX1 >= 0 ? getPixelColor(shelBodyPart[shellPartId], skPngReader.pngBitmap.getPixel(bottomX1, bottomY1)) : 0;
                } else if (userMode != USERMOD_HIDE || isWhole) {
                    // shell positions are marked with 0xff in the blue channel
                    frontColor = 0xff0000 | frontPosition;
                    backColor = 0xff0000 | backPosition;
                    leftColor = 0xff0000 | leftPosition;
                    rightColor = 0xff0000 | rightPosition;
                    topColor = 0xff0000 | topPosition;
                    bottomColor = 0xff0000 | bottomPosition;
                }

                // Each face with a texel becomes two quads in the same color: the outward face and
                // the opposite face built from mirrored corners with the opposite normal, so with
                // culling on the shell shows from outside and inside.
                for (int normalizedPos = 0; normalizedPos < 6; normalizedPos++) {
                    int pos;
                    int cl = normalizedPos == 0 ? frontColor : (normalizedPos == 1 ? rightColor : normalizedPos == 2 ? backColor : normalizedPos == 3 ? leftColor : normalizedPos == 4 ? topColor : bottomColor);

                    // opposite face, drawn from the inside of the shell cube
                    int oppositeFace = normalizedPos == 0 ? 2 : (normalizedPos == 1 ? 3 : normalizedPos == 2 ? 0 : normalizedPos == 3 ? 1 : normalizedPos == 4 ? 5 : 4);

                    if (normalizedPos == 0) pos = frontX1;
                    else if ((normalizedPos == 1)) pos = rightX1;
                    else if ((normalizedPos == 2)) pos = backX1;
                    else if ((normalizedPos == 3)) pos = leftX1;
                    else if ((normalizedPos == 4)) pos = topX1;
                    else pos = bottomX1;
                    float[] a0 = SkShapeBuilder.generateSquareData(normalizedPos,
                            vX1Y2Z2, vX2Y2Z2, vX1Y1Z2, vX2Y1Z2, vX1Y2Z1, vX2Y2Z1, vX1Y1Z1, vX2Y1Z1),
                            a1 = SkShapeBuilder.generateSquareData(oppositeFace,
                                    vX2Y1Z1, vX1Y1Z1, vX2Y2Z1, vX1Y2Z1, vX2Y1Z2, vX1Y1Z2, vX2Y2Z2, vX1Y2Z2),
                            c0 = SkShapeBuilder.getSquareColorData(cl, cl != 0 ? 1.0f : 0.0f),
                            n0 = SkShapeBuilder.getSquareNormalData(normalizedPos),
                            n1 = SkShapeBuilder.getSquareNormalData(oppositeFace);
                    // squaresUsed grows by two per face, matching the two quads copied.
                    if (pos != -1) {
                        squaresUsed++;
                        System.arraycopy(a0, 0, cubePositionData, cubePositionDataOffset, a0.length);
                        cubePositionDataOffset += a0.length;
                        squaresUsed++;
                        System.arraycopy(a1, 0, cubePositionData, cubePositionDataOffset, a1.length);
                        cubePositionDataOffset += a1.length;

                        System.arraycopy(c0, 0, cubeColorData, cubeColorDataOffset, c0.length);
                        cubeColorDataOffset += c0.length;
                        System.arraycopy(c0, 0, cubeColorData, cubeColorDataOffset, c0.length);
                        cubeColorDataOffset += c0.length;

                        System.arraycopy(n0, 0, cubeNormalData, cubeNormalDataOffset, n0.length);
                        cubeNormalDataOffset += n0.length;
                        System.arraycopy(n1, 0, cubeNormalData, cubeNormalDataOffset, n1.length);
                        cubeNormalDataOffset += n1.length;
                    }
                }
            }
        }
    }

    /**
     * Shell face color: a visible part shows its texel, or gray (84, 84, 84) where the texel is 0,
     * and in hide mode hideActiveColor or that gray; a hidden part shows hideColor in hide mode
     * for non-zero texels and 0 otherwise.
     */
    private int getPixelColor(BodyPart part, int pixelFromSkin) {
        return part.Vis ? (userMode == USERMOD_HIDE ? (pixelFromSkin != 0 ? hideActiveColor : Color.rgb(84, 84, 84)) : (pixelFromSkin != 0 ? pixelFromSkin : Color.rgb(84, 84, 84))) : (userMode == USERMOD_HIDE && pixelFromSkin != 0 ? hideColor : 0);
    }

    /**
     * When the body layer is shown, each part's Vis comes from the hide set; when it is not, part
     * indices 0 to 5 are added to the set, hiding them all until btnHideShirt clears it.
     */
    private void showBodyParts(boolean showArmor) {
        if (showArmor) for (int i = 0; i < 6; i++) bodyParts[i].Vis = !hideBodyParts.contains(i);
        else for (int i = 0; i < 6; i++) {
            hideBodyParts.add(i);
            bodyParts[i].Vis = !hideBodyParts.contains(i);
        }
    }

    /**
     * Same rule for the shell parts and hideShellParts.
     */
    private void showShelParts(boolean showArmor) {
        if (showArmor) for (int i = 0; i < 6; i++) shelBodyPart[i].Vis = !hideShellParts.contains(i);
        else for (int i = 0; i < 6; i++) {
            hideShellParts.add(i);
            shelBodyPart[i].Vis = !hideShellParts.contains(i);
        }
    }


    /**
     * Rebuilds all quads from the maps and current state and replaces cubes. Returns "" or the
     * out-of-memory message; after that failure cubes stays null and frames draw nothing.
     */
    private String readModelMap() {
        // Exactly one layer is shown: the body when shelIsVis is false, the shell otherwise.
        showBodyParts(!shelIsVis);
        showShelParts(shelIsVis);
        if (rebuildNeeded) rebuildNeeded = false;
        // Counters and arrays are cleared so no data from an earlier build remains in what is
        // uploaded.
        squaresUsed = 0;
        cubeNormalDataOffset = 0;
        cubeColorDataOffset = 0;
        cubePositionDataOffset = 0;
        Arrays.fill(cubePositionData, 0f);
        Arrays.fill(cubeColorData, 0f);
        Arrays.fill(cubeNormalData, 0f);
        // modelSize is 32, the grid height, so hDelt is 63 and the builders scale by 2 / 63.
        int modelSize = Math.max(32, 8);
        int hDelt = modelSize + modelSize - 1;

        int cellInex;
        int lookupCounter = 0;
        // Cells are visited x, then y, then z; lookup indices follow this order, so it must stay
        // the same while lookupsBuilt keeps the first tables.
        for (int x = 0; x < 16; x++) {
            for (int y = 0; y < 32; y++) {
                for (int z = 0; z < 8; z++) {
                    // Each map holds 16 * 32 * 8 cells of two ints laid out by y, then x, then z;
                    // cell (1, 2, 3) starts at (256 + 8 + 3) * 2 = 534.
                    cellInex = ((y * 16 * 8) + (x * 8) + z) * 2;
                    lookupCounter =  workWithMap(x, y, hDelt, lookupCounter, z, cellInex);
                    // The shell cell uses the counter as updated by the body cell; see
                    // workWithShellMap.
                    workWithShellMap(x, y, hDelt, lookupCounter, z, cellInex);
                }
            }
        }
        // The old buffers are released before the new ones are allocated.
        if (cubes!=null) {
            cubes.release();
            cubes = null;
        }
        try {
            cubes = new Cubes(cubeNormalData, cubePositionData, cubeColorData, 1.0f);
        }
        catch (OutOfMemoryError outOfMemoryError) {
            if (cubes!=null) {
                cubes.release();
                cubes = null;
            }
            System.gc();
            return outOfMemoryError.getMessage();
        }
        // The first build after loading records the unedited bitmap as the base undo step.
        if (skPngReader!= null && skPngReader.getUndoBufferSize() == 0)
            skPngReader.undoAddStep(skPngReader.pngBitmap);
        if (!lookupsBuilt)lookupsBuilt=true;
        return "";
    }


    /**
     * Returns the index of the first body box containing the cell, bounds inclusive, or
     * BodyPartId.UNKW.num.
     */
    private int readBodyPartId(final int x, final int y, final int z) {
        int result = BodyPartId.UNKW.num;
        for (int i = 0; i < bodyParts.length; i++) if ((x >= bodyParts[i].X1) && (x <= bodyParts[i].X2) && (y >= bodyParts[i].Y1) && (y <= bodyParts[i].Y2) && (z >= bodyParts[i].Z1) && (z <= bodyParts[i].Z2)) {
            result = i;
            break;
        }

        return result;
    }
    /**
     * Returns the shell part whose box contains the cell, plus 0.5 when the cell lies in the lower
     * half of that box, or ShellPartId.UNKW.num; the half test uses the body box of the same
     * index, which has the same bounds.
     */
    private float readShellPartId(final int x, final int y, final int z) {
        float result = ShellPartId.UNKW.num;
        // An upper-half match does not stop the loop, but the boxes set in readBodyParts do not
        // overlap. For the box with y 0 to 7 the middle is (0 + 7) / 2 = 3, so rows 3 to 7 get the
        // .5.
        for (int i = 0; i < shelBodyPart.length; i++) if ((x >= shelBodyPart[i].X1) && (x <= shelBodyPart[i].X2) && (y >= shelBodyPart[i].Y1) && (y <= shelBodyPart[i].Y2) && (z >= shelBodyPart[i].Z1) && (z <= shelBodyPart[i].Z2)) {
            result = i;
            // lower half of the part is marked with .5
            if (y >= (bodyParts[i].Y2 + bodyParts[i].Y1) / 2)
                return result + 0.5f;
        }
        return result;
    }

    public void setUserMode(final int mode) {
        userMode = mode;
    }
    /**
     * Leaving hide mode needs a rebuild because hide mode recolors faces and draws hidden parts;
     * changes between the other modes do not alter the geometry.
     */
    public void btnRotate() {
        final int lastMode = userMode;
        setUserMode(USERMOD_ROTATE);
        if (lastMode == USERMOD_HIDE) {
            rebuildNeeded = true;
            glSurfaceView.requestRender();
        }
    }

    /**
     * Entering hide mode always rebuilds so faces take the hide colors and hidden parts reappear.
     */
    public void btnHide() {
        setUserMode(USERMOD_HIDE);
        rebuildNeeded = true;
        glSurfaceView.requestRender();
    }

    /**
     * Toggles the shown layer and clears the hide set of the layer now shown, which showBodyParts
     * or showShelParts filled with every part while that layer was off, so all its parts start
     * visible.
     */
    public void btnHideShirt() {
        if (!(shelIsVis = !shelIsVis)) hideBodyParts.clear();
            else hideShellParts.clear();

        rebuildNeeded = true;
        glSurfaceView.requestRender();
    }

    /**
     * Same rebuild rule as btnRotate.
     */
    public void btnPaint() {
        final int lastMode = userMode;
        setUserMode(USERMOD_PAINT);
        if (lastMode == USERMOD_HIDE) {
            rebuildNeeded = true;
            glSurfaceView.requestRender();
        }
    }

    /**
     * Same rebuild rule as btnRotate.
     */
    public void btnFill() {
        final int lastMode = userMode;
        setUserMode(USERMOD_FILL);
        if (lastMode == USERMOD_HIDE) {
            rebuildNeeded = true;
            glSurfaceView.requestRender();
        }
    }

    /**
     * Same rebuild rule as btnRotate.
     */
    public void btnSample() {
        final int lastMode = userMode;
        setUserMode(USERMOD_SAMPLE);
        if (lastMode == USERMOD_HIDE) {
            rebuildNeeded = true;
            glSurfaceView.requestRender();
        }
    }

    /**
     * Replaces the bitmap with the previous undo state and rebuilds; nothing happens when
     * undoAndGetLast returns null.
     */
    public void btnUndo() {
        Bitmap newPngImage = null;
        if ((newPngImage = skPngReader.undoAndGetLast()) != null) {
            skPngReader.pngBitmap = newPngImage;
            rebuildNeeded = true;
            glSurfaceView.requestRender();
        }
    }

    /**
     * Replaces the bitmap with the next redo state and rebuilds; nothing happens when
     * redoAndGetLast returns null.
     */
    public void btnRedo() {
        Bitmap newPngImage = null;
        if ((newPngImage = skPngReader.redoAndGetLast()) != null) {
            skPngReader.pngBitmap = newPngImage;
            rebuildNeeded = true;
            glSurfaceView.requestRender();
        }
    }

    /**
     * Resets pan, zoom, pending touch and all rotation to the start view.
     */
    public void btnZoomInFront() {
        mMoveDeltaX = 0.0f;
        mMoveDeltaY = 0.0f;
        mTouchUpX = -1f;
        mTouchUpY = -1f;
        mScale = 1f;
        mScaleDelta = 0.0f;
        mTwistDelta = 0.0f;

        // set identity
        Matrix.setIdentityM(translateMatrix, 0);
        Matrix.setIdentityM(rotateMatrix, 0);
        Matrix.setIdentityM(accumulatedRotationMatrix, 0);

        glSurfaceView.requestRender();
    }

    private void moveRotationPoint() {
        mMoveDeltaX = 0.0f;
        mMoveDeltaY = 0.0f;
        mTouchUpX = -1f;
        mTouchUpY = -1f;
        mScale = 1f;
        mScaleDelta = 0.0f;
        mTwistDelta = 0.0f;

        glSurfaceView.requestRender();
        if (shelIsVis) {
            mMoveDeltaY = -3f;
            // set identity
            Matrix.setIdentityM(translateMatrix, 0);
            Matrix.setIdentityM(rotateMatrix, 0);
            Matrix.setIdentityM(accumulatedRotationMatrix, 0);
        }
        glSurfaceView.requestRender();
    }


    /**
     * Reloads the skin from its file through go() with the current layer, which replaces
     * skPngReader.
     */
    public void btnRestartAll() {
        go(fileName, shelIsVis);
    }

    /**
     * Writes the edited bitmap, keeps the result in lastError, empty on success, and rescans the
     * file even after a failure.
     */
    public void btnSave() {
        if (skPngReader != null) {
            Log.i("skRenderer", "calling PngWrite '" + skPngReader.fFile + "' of " + skPngReader.fFile.length() + " bytes...");
            lastError = skPngReader.pngWrite();
            if (lastError.length() == 0) {
                Log.i("skRenderer", "PngWrite succeeded");
            } else {
                Log.e("skRenderer", "PngWrite failed: " + lastError);
            }
            skinEditorActivity.refreshCacheFile.ScanNow(String.valueOf(skPngReader.fFile));
        }
    }

    /**
     * Exports through skPngReader and rescans each exported name that is not empty or the text
     * "null"; returns "" on success.
     */
    public String btnExport() {
        Log.i("skRenderer", "calling PngExport '" + skPngReader.fFile + "' of " + skPngReader.fFile.length() + " bytes...");
        String rc = skPngReader.pngExport();
        if (rc.isEmpty()) {
            Log.i("skRenderer", "PngExport succeeded");
            for (int i = 0; i < skPngReader.exportingCharacterNames.size(); i++) {
                String newFilename = skPngReader.exportingCharacterNames.get(i);
                if (!newFilename.isEmpty() && !newFilename.equals("null"))
                    skinEditorActivity.refreshCacheFile.ScanNow(newFilename);
            }

        } else {
            Log.e("skRenderer", "PngExport failed: " + rc);
        }
        return rc;
    }

    /**
     * Flood-fills from (x, y), limited to the fill-mask area of the start texel.
     */
    public void performPaintFill(int x, int y, int colorFrom, int usedColor) {
        performPaintFillSub(arrAreaId[x][y], x, y, colorFrom, usedColor, 0);
    }

    /**
     * Recursive four-neighbor fill that stops at depth over 64, a different mask area or a color
     * other than colorFrom. Painted texels take usedColor and fail the color check, so they are
     * not revisited; texels first reached beyond depth 64 stay unpainted.
     */
    public void performPaintFillSub(char srcAreaId, int x, int y, int colorFrom, int usedColor, int recursionDepth) {
        // With equal colors the color check would never stop the fill, so it returns at once.
        if (colorFrom == usedColor) return;       //цвета одинаковые - нет смысла

        if (recursionDepth > 64) return;              //ограничение глубины рекурсии
        if (arrAreaId[x][y] != srcAreaId) return;   //смотрим соответствует ли текущая точка начальной точке
        if (skPngReader.pngBitmap.getPixel(x, y) != colorFrom) return;    //цвета отличаются

        //paint
        if (x != 0 || y != 0) skPngReader.pngBitmap.setPixel(x, y, usedColor);

        // Texel (0, 0) is never changed but is still passed through; bounds follow the bitmap
        // size, so on a 64x32 skin the fill stops at y = 31.
        if (y + 1 < skPngReader.pngBitmap.getHeight())
            performPaintFillSub(srcAreaId, x, y + 1, colorFrom, usedColor, recursionDepth + 1);

        if (y - 1 >= 0) performPaintFillSub(srcAreaId, x, y - 1, colorFrom, usedColor, recursionDepth + 1);

        if (x + 1 < skPngReader.pngBitmap.getWidth())
            performPaintFillSub(srcAreaId, x + 1, y, colorFrom, usedColor, recursionDepth + 1);

        if (x - 1 >= 0) performPaintFillSub(srcAreaId, x - 1, y, colorFrom, usedColor, recursionDepth + 1);
    }

    /**
     * Reads the twelve face maps with the String overload of readModelMap, allocates the four
     * lookup tables and sets the part boxes in grid cells; body and shell boxes are the same.
     */
    private void readBodyParts() {
        frontMap = readModelMap("front.map");
        backMap = readModelMap("back.map");
        leftMap = readModelMap("left.map");
        rightMap = readModelMap("right.map");
        topMap = readModelMap("top.map");
        bottomMap = readModelMap("bottom.map");

        shellFrontMap = readModelMap("shell_front.map");
        shellBackMap = readModelMap("shell_back.map");
        shellLeftMap = readModelMap("shell_left.map");
        shellRightMap = readModelMap("shell_right.map");
        shellTopMap = readModelMap("shell_top.map");
        shellBottomMap = readModelMap("shell_bottom.map");

        lookupPosByColor = new int[LOOKUP_TABLE_SIZE];
        lookupModByColor = new int[LOOKUP_TABLE_SIZE];
        lookupShellPosByColor = new int[LOOKUP_TABLE_SIZE];
        lookupShellModByColor = new int[LOOKUP_TABLE_SIZE];

        bodyParts = new BodyPart[6];
        // Boxes are (X1, Y1, Z1, X2, Y2, Z2), inclusive: the head is 8x8x8 cells at x 4 to 11, y 0
        // to 7, z 0 to 7, and arms and legs are 4 cells deep at z 2 to 5. Initial Vis is reset by
        // every readModelMap.
        bodyParts[BodyPartId.HEAD.num] = new BodyPart(4, 0, 0, 4 + 7, 7, 7, !shelIsVis);
        bodyParts[BodyPartId.ARM_RIGHT.num] = new BodyPart(0, 8, 2, 0 + 3, 19, 5, !shelIsVis);
        bodyParts[BodyPartId.TORSO.num] = new BodyPart(4, 8, 2, 4 + 7, 19, 5, !shelIsVis);
        bodyParts[BodyPartId.ARM_LEFT.num] = new BodyPart(4 + 8, 8, 2, 8 + 7, 19, 5, !shelIsVis);
        bodyParts[BodyPartId.LEG_RIGHT.num] = new BodyPart(4, 20, 2, 4 + 3, 31, 5, !shelIsVis);
        bodyParts[BodyPartId.LEG_LEFT.num] = new BodyPart(4 + 4, 20, 2, 4 + 3 + 4, 31, 5, !shelIsVis);
        shelBodyPart = new BodyPart[6];
        shelBodyPart[ShellPartId.HAT.num] = new BodyPart(4, 0, 0, 4 + 7, 7, 7, shelIsVis);
        shelBodyPart[ShellPartId.ARM_RIGHT.num] = new BodyPart(0, 8, 2, 0 + 3, 19, 5, shelIsVis);
        shelBodyPart[ShellPartId.TORSO.num] = new BodyPart(4, 8, 2, 4 + 7, 19, 5, shelIsVis);
        shelBodyPart[ShellPartId.ARM_LEFT.num] = new BodyPart(4 + 8, 8, 2, 8 + 7, 19, 5, shelIsVis);
        shelBodyPart[ShellPartId.LEG_RIGHT.num] = new BodyPart(4, 20, 2, 4 + 3, 31, 5, shelIsVis);
        shelBodyPart[ShellPartId.LEG_LEFT.num] = new BodyPart(4 + 4, 20, 2, 4 + 3 + 4, 31, 5, shelIsVis);

        // Sized for 64x64 texels even for 64x32 skins.
        arrAreaId = new char[64][64];
        readFillMaskMap();
    }

    /**
     * Reads one row per line, the char at index x being the area id of texel (x, y); any error,
     * such as a line shorter than 64 chars or a 65th line, ends reading silently and leaves the
     * rest as char 0.
     */
    private void readFillMaskMap() {
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(skinEditorActivity.getAssets().open("fillmask.map")))) {
            String line;
            int y = 0;
            while ((line = reader.readLine()) != null) {
                for (int x = 0; x < 64; x++)
                    arrAreaId[x][y] = line.charAt(x);
                y++;
            }
        } catch (Exception any) {
        }
    }

    /**
     * Parses a map asset into ints: spaces and tabs are removed, blank lines and lines starting
     * with // are skipped, and the rest are joined without separators and split on commas, so a
     * line must end with a comma to keep its last number apart from the next line's first.
     */
    private int[] readModelMap(String mapFileName) {
        StringBuilder result;
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(skinEditorActivity.getAssets().open(mapFileName)))) {
            result = new StringBuilder();
            String line;
            try {
                while ((line = reader.readLine()) != null) {
                    line = line.replace(" ", "").replace("\t", "");
                    if (line.isEmpty() || line.startsWith("//")) continue;
                    result.append(line);
                }
            } catch (Exception e) {
                // A read error returns an all-zero array as long as the number of tokens read so
                // far.
                Log.e("skRenderer", "Err in readModelPngMap1: " + e.getMessage());
                return new int[result.toString().split(",").length];
            }
        } catch (Exception ignore) {
            // A missing asset leaves the text empty; splitting it yields one empty token, so the
            // result is a one-element array.
            result = new StringBuilder();
        }
        String[] arr = result.toString().split(",");
        int[] intArr = new int[arr.length];
        for (int i = 0; i < arr.length; i++) {
            try {
                // Tokens that do not parse are logged and stay 0.
                intArr[i] = Integer.parseInt(arr[i]);
            } catch (Exception e) {
                Log.e("skRenderer", "Err in readModelPngMap2: " + e.getMessage());
            }
        }
        return intArr;
    }

    /**
     * An inclusive box of grid cells with a visibility flag; both part arrays use it.
     */
    public static class BodyPart {
        public int X1, Y1, Z1, X2, Y2, Z2;
        public boolean Vis;

        public BodyPart(int X1, int Y1, int Z1, int X2, int Y2, int Z2, boolean Vis) {
            this.X1 = X1;
            this.Y1 = Y1;
            this.Z1 = Z1;
            this.X2 = X2;
            this.Y2 = Y2;
            this.Z2 = Z2;
            this.Vis = Vis;
        }
    }

    /**
     * Part boxes indexed by the BodyPartId and ShellPartId numbers, and the sets of part indices
     * hidden in each layer.
     */
    BodyPart[] bodyParts, shelBodyPart;
    private Set<Integer> hideBodyParts = new HashSet<>();
    private Set<Integer> hideShellParts = new HashSet<>();
    /**
     * Holds the vertex data in direct native-ordered buffers for glVertexAttribPointer;
     * readModelMap makes a new one per build.
     */
    public static class Cubes {

        public FloatBuffer mCubePositions;
        public FloatBuffer mCubeColors;
        public FloatBuffer mCubeNormals;
        public float mCubeUseLighting;

        /**
         * Unboxes the Float arrays and delegates to the float[] constructor.
         */
        public Cubes(Float[] normals, Float[] positions, Float[] color, float useLighting) {
            this(castToFloatA(normals), castToFloatA(positions), castToFloatA(color), useLighting);
        }
        private static float[] castToFloatA ( Float[] source ) {
            float[] result = new float[source.length];
            for (int i = 0; i < source.length; i++) result[i] = source[i];
            return result;
        }

        /**
         * Copies the whole arrays, including the zeroed tail past the last quad; drawing stops at
         * squaresUsed * 6 vertices.
         */
        public Cubes(final float[] normals, final float[] positions, final float[] color, float useLighting) {
            {
                mCubePositions = ByteBuffer.allocateDirect(positions.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
                mCubePositions.put(positions, 0, positions.length).position(0);
            }

            {
                mCubeColors = ByteBuffer.allocateDirect(color.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
                mCubeColors.put(color, 0, color.length).position(0);
            }

            {
                mCubeNormals = ByteBuffer.allocateDirect(normals.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
                mCubeNormals.put(normals, 0, normals.length).position(0);
            }

            mCubeUseLighting = useLighting;
        }

        /**
         * Empties the buffers and drops the references, so the native memory can be reclaimed once
         * the buffers are collected; readModelMap sets cubes to null right after.
         */
        public void release() {
            mCubePositions.limit(0);
            mCubePositions = null;
            mCubeNormals.limit(0);
            mCubeNormals = null;
            mCubeColors.limit(0);
            mCubeColors = null;
        }
    }
}
