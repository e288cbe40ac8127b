/*
 * Draws a square picker for saturation and brightness, and keeps the selected colour as an HSV
 * triple. The linked HueSlider writes the hue through hueChanged, while touches here set
 * saturation and value; both paths redraw and notify the listener. setHexColor loads a colour
 * without notifying the listener. The slider has to be linked through setHueSliderView before hue
 * drags can reach this view.
 */
package skin.box.skineditor.ui.color_picker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Saturation (left to right) and value (top to bottom) field for the hue of the linked
 * {@link HueSlider}. Every change made by the user, and the current colour when the listener is
 * set, goes to the listener as an opaque colour.
 */
public class ColorPicker extends View {
    /**
     * Holds hue (0..360), saturation and value (both 0..1). It starts as fully saturated,
     * full-brightness red.
     */
    private final float[] hsv = {0f, 1f, 1f};
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnColorChangedListener listener;

    public ColorPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
    }

    public void setHueSliderView(HueSlider hueSlider) {
        // The link goes one way: the slider gets a reference to this picker and starts from its
        // current hue, but this view keeps no reference to the slider.
        hueSlider.colorPicker = this;
        hueSlider.hue = hsv[0];
        hueSlider.invalidate();
    }

    public void setOnColorChangedListener(OnColorChangedListener listener) {
        this.listener = listener;
        notifyColor();
    }

    public void setHexColor(String hexColor) {
        // Color.parseColor throws IllegalArgumentException on a string it cannot parse. Neither
        // the listener nor a linked slider is updated here.
        Color.colorToHSV(Color.parseColor(hexColor), hsv);
        invalidate();
    }

    void hueChanged(float hue) {
        hsv[0] = hue;
        invalidate();
        notifyColor();
    }

    private void notifyColor() {
        if (listener != null) listener.onColorChanged(Color.HSVToColor(hsv));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth(), h = getHeight();
        paint.setShader(null);
        // Three layers give the field: the pure hue, then white fading to transparent across the
        // width, which lowers saturation toward the left, then transparent fading to black down
        // the height, which lowers value toward the bottom.
        paint.setColor(Color.HSVToColor(new float[]{hsv[0], 1f, 1f}));
        canvas.drawRect(0, 0, w, h, paint);
        paint.setShader(new LinearGradient(0, 0, w, 0, Color.WHITE, Color.TRANSPARENT, Shader.TileMode.CLAMP));
        canvas.drawRect(0, 0, w, h, paint);
        paint.setShader(new LinearGradient(0, 0, 0, h, Color.TRANSPARENT, Color.BLACK, Shader.TileMode.CLAMP));
        canvas.drawRect(0, 0, w, h, paint);
        // The ring is black on the brighter upper half and white on the darker lower half, so it
        // stays visible against the colour under it.
        ringPaint.setColor(hsv[2] > 0.5f ? Color.BLACK : Color.WHITE);
        // For example, with saturation 0.5 and value 0.25 on a 200 by 100 view, the ring sits at
        // (100, 75). Its radius is four times the stroke width.
        canvas.drawCircle(hsv[1] * w, (1f - hsv[2]) * h, 4 * ringPaint.getStrokeWidth(), ringPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Positions are clamped, so dragging outside the view pins to an edge; the divisor of at
        // least 1 avoids dividing by zero before layout. For example, x 50 on a width of 200 gives
        // saturation 0.25, and y 150 on a height of 200 gives value 0.25.
        hsv[1] = Math.max(0f, Math.min(1f, event.getX() / Math.max(1, getWidth())));
        hsv[2] = 1f - Math.max(0f, Math.min(1f, event.getY() / Math.max(1, getHeight())));
        invalidate();
        notifyColor();
        return true;
    }

    public interface OnColorChangedListener {
        void onColorChanged(int color);
    }
}
