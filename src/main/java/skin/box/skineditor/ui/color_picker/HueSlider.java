/*
 * Draws a horizontal rainbow bar and keeps the chosen hue in degrees. Size changes rebuild the
 * gradient and stroke to fit the view. Touches turn the x position into a hue and push it to the
 * ColorPicker that linked itself through setHueSliderView. setHexColor sets only the hue and
 * notifies nobody.
 */
package skin.box.skineditor.ui.color_picker;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import skin.box.R;

/**
 * Horizontal hue bar (0..360 from left to right) with a ring on the chosen hue; a drag moves the
 * hue and passes it to the linked {@link ColorPicker}. Styled by the MananSlider attributes.
 */
public class HueSlider extends View {
    private static final Paint.Cap[] CAPS = {Paint.Cap.BUTT, Paint.Cap.ROUND, Paint.Cap.SQUARE};
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    float hue;
    ColorPicker colorPicker;

    public HueSlider(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MananSlider);
        // The attribute value indexes CAPS, so 0 is BUTT, 1 is ROUND and 2 is SQUARE. When the
        // attribute is absent, the default of 1 gives ROUND.
        barPaint.setStrokeCap(CAPS[a.getInt(R.styleable.MananSlider_sliderBarStrokeCap, 1)]);
        ringPaint.setColor(a.getColor(R.styleable.MananSlider_sliderStrokeColor, Color.WHITE));
        ringPaint.setStrokeWidth(a.getDimension(R.styleable.MananSlider_sliderStrokeSize, 3 * getResources().getDisplayMetrics().density));
        a.recycle();
        ringPaint.setStyle(Paint.Style.STROKE);
    }

    public void setHexColor(String hexColor) {
        float[] hsv = new float[3];
        Color.colorToHSV(Color.parseColor(hexColor), hsv);
        hue = hsv[0];
        invalidate();
    }

    /**
     * The bar is inset by half the height at each end, so the ring, whose radius is at most h/2,
     * fits inside the view at both hue 0 and hue 360.
     */
    private float barStart() {
        return getHeight() / 2f;
    }

    private float barEnd() {
        return getWidth() - getHeight() / 2f;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        int[] colors = new int[7];
        // Seven colours at 0, 60, ... 360 degrees; the last one equals the first, so the bar ends
        // in red as it began. The gradient is rebuilt here because its end points depend on the
        // view size.
        for (int i = 0; i < 7; i++) colors[i] = Color.HSVToColor(new float[]{i * 60f, 1f, 1f});
        barPaint.setShader(new LinearGradient(barStart(), 0, barEnd(), 0, colors, null, Shader.TileMode.CLAMP));
        barPaint.setStrokeWidth(h / 2f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f;
        canvas.drawLine(barStart(), y, barEnd(), y, barPaint);
        // Linear map from hue to x. For example, with width 300 and height 40 the bar runs from 20
        // to 280, so hue 180 is drawn at x 150.
        float x = barStart() + (barEnd() - barStart()) * hue / 360f;
        canvas.drawCircle(x, y, getHeight() / 2f - ringPaint.getStrokeWidth(), ringPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // This is the inverse of the drawing map, clamped to the bar, so touching at x 20 or
        // further left gives hue 0 and touching at x 280 or further right gives hue 360. The
        // divisor of at least 1 avoids dividing by zero when the view is no wider than it is tall.
        float f = (event.getX() - barStart()) / Math.max(1f, barEnd() - barStart());
        hue = Math.max(0f, Math.min(1f, f)) * 360f;
        invalidate();
        if (colorPicker != null) colorPicker.hueChanged(hue);
        return true;
    }
}
