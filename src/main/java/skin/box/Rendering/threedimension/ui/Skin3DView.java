/*
 * Shows the current skin bitmap from NowSkin on a translucent OpenGL ES 3 surface drawn above
 * other views, and turns one-finger drags into rotation angles on the SkinView3DRenderer. The
 * constructor must set up the EGL context and the surface format before setRenderer. onTouchEvent
 * reads and writes the renderer's angles and keeps the last touch position between events to
 * measure each drag step.
 */
package skin.box.Rendering.threedimension.ui;

import android.content.Context;
import android.graphics.PixelFormat;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import skin.box.NowSkin;
import skin.box.Rendering.threedimension.render.SkinView3DRenderer;

public class Skin3DView extends GLSurfaceView {
    private SkinView3DRenderer renderer;
    /**
     * Converts dragged pixels into angle change at 100/320 = 0.3125 per pixel.
     */
    private final float TOUCH_SCALE_FACTOR = 100.0f / 320;
    private float previousX, previousY;


    public Skin3DView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        previousX = previousY = 0;
        setEGLContextClientVersion(3);
        // 增加egl config的rgba位数，以实现透明效果
        setEGLConfigChooser(8, 8, 8, 8, 16, 0);
        setZOrderOnTop(true);
        getHolder().setFormat(PixelFormat.TRANSLUCENT);
        renderer = new SkinView3DRenderer();
        renderer.setBitmap(NowSkin.getInstance().getCurrents());
        setRenderer(renderer);

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        if (renderer == null) return false;
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                float dx = x - previousX;
                float dy = y - previousY;
                // Reverse horizontal rotation when dragging in the lower half
                if (y > getHeight() / 2) {
                    dx = dx * -1 ;
                }
                float angleY = renderer.getAngleY();
                float angleX = renderer.getAngleX();
                // Horizontal drags turn about Y and vertical drags about X. For example, a 32 px
                // drag to the right in the upper half lowers angleY by 10, and the same drag in
                // the lower half raises it by 10.
                renderer.setAngleY(angleY - dx * TOUCH_SCALE_FACTOR);
                renderer.setAngleX(angleX + dy * TOUCH_SCALE_FACTOR );
                requestRender();
                break;
        }
        // Updated on every action, including the touch-down, so the first move delta is measured
        // from where the finger landed.
        previousX = x;
        previousY = y;
        return true;
    }
}
