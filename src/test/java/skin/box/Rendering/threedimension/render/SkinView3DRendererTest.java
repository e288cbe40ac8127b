package skin.box.Rendering.threedimension.render;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.Arrays;

import skin.box.Rendering.datas.ModelSourceTextureType;

/**
 * The GL surface never draws on the host: this checks the texture coordinates the model is drawn with.
 */
public class SkinView3DRendererTest {
    /** Texture pixels (x, y) of the four corners TL, BL, BR, TR of one face of one cube. */
    private static float[] face(float[] uv, int cube, int face, float texH) {
        float[] px = Arrays.copyOfRange(uv, (cube * 6 + face) * 8, (cube * 6 + face) * 8 + 8);
        for (int i = 0; i < 8; i++) px[i] *= i % 2 == 0 ? 64f : texH;
        return px;
    }

    @Test
    public void facesTakeTheirPartOfTheStandardSkinLayout() {
        float[] uv = SkinView3DRenderer.texCoords(ModelSourceTextureType.RATIO_1_1, 12);
        assertEquals(12 * 24 * 2, uv.length);
        // head front, hat back, right arm's right side, left leg's bottom, body overlay top
        assertArrayEquals(new float[]{8, 8, 8, 16, 16, 16, 16, 8}, face(uv, 0, 0, 64), 0);
        assertArrayEquals(new float[]{56, 8, 56, 16, 64, 16, 64, 8}, face(uv, 6, 1, 64), 0);
        assertArrayEquals(new float[]{40, 20, 40, 32, 44, 32, 44, 20}, face(uv, 3, 2, 64), 0);
        assertArrayEquals(new float[]{24, 48, 24, 52, 28, 52, 28, 48}, face(uv, 4, 5, 64), 0);
        assertArrayEquals(new float[]{20, 32, 20, 36, 28, 36, 28, 32}, face(uv, 7, 4, 64), 0);

        // slim arms are 3 pixels wide: the left arm's front, then its left side right after it
        uv = SkinView3DRenderer.texCoords(ModelSourceTextureType.RATIO_1_1_SLIM, 12);
        assertArrayEquals(new float[]{36, 52, 36, 64, 39, 64, 39, 52}, face(uv, 2, 0, 64), 0);
        assertArrayEquals(new float[]{39, 52, 39, 64, 43, 64, 43, 52}, face(uv, 2, 3, 64), 0);

        // a 64x32 skin: the left arm mirrors the right arm, its right side taken from the right arm's left side
        uv = SkinView3DRenderer.texCoords(ModelSourceTextureType.RATIO_2_1, 7);
        assertArrayEquals(new float[]{48, 20, 48, 32, 44, 32, 44, 20}, face(uv, 2, 0, 32), 0);
        assertArrayEquals(new float[]{52, 20, 52, 32, 48, 32, 48, 20}, face(uv, 2, 2, 32), 0);
        assertArrayEquals(new float[]{8, 8, 8, 16, 16, 16, 16, 8}, face(uv, 0, 0, 32), 0);
    }
}
