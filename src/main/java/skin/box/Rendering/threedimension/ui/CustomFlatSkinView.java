package skin.box.Rendering.threedimension.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws the front of a skin flat: head, body, arms and legs (and their outer layer) from the
 * standard 64x64 skin layout, pixel-sharp and scaled to fit a 16x32 figure into the view.
 */
public class CustomFlatSkinView extends View {

    // {source x, y, width, height, target x, y} in skin pixels; a 64x32 skin has no lower half.
    private static final int[][] PARTS = {
            {8, 8, 8, 8, 4, 0}, {20, 20, 8, 12, 4, 8}, {44, 20, 4, 12, 0, 8}, {36, 52, 4, 12, 12, 8},
            {4, 20, 4, 12, 4, 20}, {20, 52, 4, 12, 8, 20},
            {40, 8, 8, 8, 4, 0}, {20, 36, 8, 12, 4, 8}, {44, 36, 4, 12, 0, 8}, {52, 52, 4, 12, 12, 8},
            {4, 36, 4, 12, 4, 20}, {4, 52, 4, 12, 8, 20}};

    private final Paint paint = new Paint();
    private Bitmap skin;

    public CustomFlatSkinView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setFilterBitmap(false);
    }

    public void setSkin(Bitmap skin) {
        this.skin = skin;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (skin == null || skin.getWidth() < 64 || skin.getHeight() < 32) {
            return;
        }
        float unit = Math.min(getWidth() / 16f, getHeight() / 32f);
        float left = (getWidth() - 16 * unit) / 2f;
        float top = (getHeight() - 32 * unit) / 2f;
        boolean full = skin.getHeight() >= 64;
        for (int i = 0; i < PARTS.length; i++) {
            int[] p = PARTS[i];
            boolean mirrored = !full && (p[1] >= 32);
            if (mirrored && i >= 6) {
                continue;
            }
            // 64x32 skins: the left arm and leg are the right ones.
            int sx = mirrored ? (p[0] == 36 ? 44 : 4) : p[0];
            int sy = mirrored ? 20 : p[1];
            Rect src = new Rect(sx, sy, sx + p[2], sy + p[3]);
            Rect dst = new Rect(Math.round(left + p[4] * unit), Math.round(top + p[5] * unit),
                    Math.round(left + (p[4] + p[2]) * unit), Math.round(top + (p[5] + p[3]) * unit));
            canvas.drawBitmap(skin, src, dst, paint);
        }
    }
}
