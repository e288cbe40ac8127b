package skin.box.skineditor.controllers;

import android.graphics.Color;

/**
 * Builds the squares of the editor's voxel model. Faces 0..5 are front (+z), right (+x), back
 * (-z), left (-x), top (+y), bottom (-y). The corners are v0..v7 = (x1,y2,z2), (x2,y2,z2),
 * (x1,y1,z2), (x2,y1,z2), (x1,y2,z1), (x2,y2,z1), (x1,y1,z1), (x2,y1,z1); each face is two
 * triangles, counter-clockwise seen from outside.
 */
public class SkShapeBuilder {

    private static final int[][] FACE_CORNERS = {
            {2, 3, 1, 2, 1, 0},
            {3, 7, 5, 3, 5, 1},
            {7, 6, 4, 7, 4, 5},
            {6, 2, 0, 6, 0, 4},
            {0, 1, 5, 0, 5, 4},
            {6, 7, 3, 6, 3, 2}
    };

    private static final float[][] FACE_NORMALS = {
            {0f, 0f, 1f}, {1f, 0f, 0f}, {0f, 0f, -1f}, {-1f, 0f, 0f}, {0f, 1f, 0f}, {0f, -1f, 0f}
    };

    public static float[] generateSquareData(int face, float[] v0, float[] v1, float[] v2, float[] v3,
                                             float[] v4, float[] v5, float[] v6, float[] v7) {
        float[][] v = {v0, v1, v2, v3, v4, v5, v6, v7};
        float[] data = new float[18];
        for (int i = 0; i < 6; i++) {
            System.arraycopy(v[FACE_CORNERS[face][i]], 0, data, i * 3, 3);
        }
        return data;
    }

    public static float[] getSquareColorData(int color, float alpha) {
        float[] data = new float[24];
        for (int i = 0; i < 6; i++) {
            data[i * 4] = Color.red(color) / 255f;
            data[i * 4 + 1] = Color.green(color) / 255f;
            data[i * 4 + 2] = Color.blue(color) / 255f;
            data[i * 4 + 3] = alpha;
        }
        return data;
    }

    public static float[] getSquareNormalData(int face) {
        float[] data = new float[18];
        for (int i = 0; i < 6; i++) {
            System.arraycopy(FACE_NORMALS[face], 0, data, i * 3, 3);
        }
        return data;
    }
}
