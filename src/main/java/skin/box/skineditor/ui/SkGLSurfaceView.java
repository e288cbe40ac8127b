/*
 * Turns touch gestures into fields on SkRenderer and requests frames from the GLSurfaceView. Until
 * setRenderer(SkRenderer, float) is called, events go to the superclass. touchMode works as a
 * small state machine: 0 is idle, 1 is one-finger rotation, 2 tracks the point for paint, fill or
 * sample, 3 is two-finger pinch, twist and pan, and 5 records a single point for hide. After every
 * event it handles, the view saves the coordinates so the next move can compute a delta.
 */
package skin.box.skineditor.ui;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.view.MotionEvent;

import skin.box.skineditor.controllers.SkRenderer;

public class SkGLSurfaceView extends GLSurfaceView {
    /**
     * Null until setRenderer is called. While it is null, onTouchEvent passes events to the
     * superclass.
     */
    private SkRenderer skRenderer;
    private float lastTouchX;
    private float lastTouchY;
    /**
     * Divides drag distances in pixels, and is set together with the renderer.
     */
    private float density;
    /**
     * Reset to 100 on down and on pointer up. The real distance is taken when the second finger
     * goes down.
     */
    float lastPinchDistance = 100.0f;
    float pinchDistance;
    int touchMode = 0;
    /**
     * The angle in degrees of the line between the two pointers, negated.
     */
    float lastAngle = 0.0f;

    public SkGLSurfaceView(Context context) {
        super(context);
    }

    public SkGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if(e == null || skRenderer== null){
            return super.onTouchEvent(e);
        }
        float x = e.getX();
        // x uses view coordinates and y uses raw screen coordinates. lastTouchY stores the same
        // raw value, so y deltas stay consistent.
        float y = e.getRawY();

        // Masking removes the pointer index bits so that pointer down and pointer up events match
        // their cases.
        switch ((e.getAction() & MotionEvent.ACTION_MASK)) {
            case MotionEvent.ACTION_UP:
                touchMode=0;
                break;
            case MotionEvent.ACTION_DOWN:
                // In paint, fill and sample modes, the touch point is written to mTouchUpX and
                // mTouchUpY and a frame is requested.
                if (skRenderer.userMode == SkRenderer.USERMOD_PAINT || skRenderer.userMode == SkRenderer.USERMOD_FILL || skRenderer.userMode == SkRenderer.USERMOD_SAMPLE){
                    touchMode = 2;
                    lastPinchDistance = 100.0f;
                    skRenderer.mTouchUpX = x;
                    skRenderer.mTouchUpY = y;
                    requestRender();
                }else if (skRenderer.userMode == SkRenderer.USERMOD_HIDE){
                    touchMode = 5;
                    lastPinchDistance = 100.0f;
                    skRenderer.mTouchUpX = x;
                    skRenderer.mTouchUpY = y;
                    requestRender();
                }else if (skRenderer.userMode == SkRenderer.USERMOD_ROTATE){
                    // Rotate mode only arms mode 1 here. Nothing is rendered until the finger
                    // moves.
                    touchMode = 1;
                }


                break;
            case MotionEvent.ACTION_POINTER_UP:
                // Lifting any finger ends the gesture. The remaining finger does nothing until a
                // new ACTION_DOWN.
                touchMode = 0;
                lastPinchDistance = 100.0f;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                if(skRenderer.userMode == SkRenderer.USERMOD_ROTATE) {
                    float dx = e.getX(0) - e.getX(1);
                    float dy = e.getY(0) - e.getY(1);
                    lastPinchDistance = (float) Math.sqrt(dx * dx + dy * dy);

                    // A pinch only starts when the fingers are more than 2 px apart, which also
                    // keeps later divisions by lastPinchDistance away from zero.
                    if (lastPinchDistance > 2.0f) {
                        touchMode = 3;
                        lastAngle = -1.0f * (float) Math.toDegrees(Math.atan2(dy, dx));
                        skRenderer.mTwistDelta = 0.0f;
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (touchMode == 1) {
                    skRenderer.mRotateCurrentX = x;
                    skRenderer.mRotateCurrentY = y;
                    // For example, with density 2, a 40 px drag adds 40 / 2 / 2 = 10. The value
                    // keeps accumulating until the renderer uses it.
                    skRenderer.mRotateDeltaX += (x - lastTouchX) / density / 2.0f;
                    skRenderer.mRotateDeltaY += (y - lastTouchY) / density / 2.0f;

                    requestRender();
                } else if (touchMode == 3 && e.getPointerCount() > 1) {
                    float dx = e.getX(0) - e.getX(1);
                    float dy = e.getY(0) - e.getY(1);
                    pinchDistance = (float) Math.sqrt(dx * dx + dy * dy);

                    if (pinchDistance > 2.0f) {
                        // For example, a distance going from 100 to 120 adds (1.2 - 1) * -1 =
                        // -0.2, so spreading the fingers makes the delta negative.
                        skRenderer.mScaleDelta += ((pinchDistance / lastPinchDistance) - 1.0f) * -1.0f;
                        lastPinchDistance = pinchDistance;

                        float currentAngle = -1.0f * (float) Math.toDegrees(Math.atan2(dy, dx));

                        skRenderer.mTwistDelta += currentAngle - lastAngle;

                        lastAngle = currentAngle;
                    }

                    // Rotation deltas are cleared so that a two-finger gesture does not also
                    // rotate.
                    skRenderer.mRotateDeltaY = 0.0f;
                    skRenderer.mRotateDeltaX = 0.0f;
                    // Pans by the first pointer's movement, scaled by zoom. For example, with
                    // mScale 1.15 the divisor is 48 / 1.0 = 48, so a 96 px move at density 2 gives
                    // 96 / 2 / 48 = 1. The y axis is inverted.
                    float tDx = (x - lastTouchX) / density / (48 / (skRenderer.mScale - 0.15f));
                    float tDy = (y - lastTouchY)* -1.0f / density /(48 / (skRenderer.mScale - 0.15f));


                    skRenderer.mMoveDeltaX += tDx;
                    skRenderer.mMoveDeltaY += tDy;

                    requestRender();
                } else if(touchMode == 2){
                    skRenderer.mTouchUpX = x;
                    skRenderer.mTouchUpY = y;
                    requestRender();
                }
                break;
        }

        // Saved after every handled event, including down, so the first move delta is measured
        // from the down point.
        lastTouchX = x;
        lastTouchY = y;

        // Consuming every event once the renderer is set ensures that later move and up events are
        // delivered here.
        return true;
    }

    /**
     * GLSurfaceView accepts setRenderer only once per view. density must not be zero, because drag
     * deltas are divided by it.
     */
    public void setRenderer(SkRenderer skRenderer, float density) {
        this.skRenderer = skRenderer;
        this.density = density;
        super.setRenderer(skRenderer);
    }

}
