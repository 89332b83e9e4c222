/*
 * Stand-in for the BoxedVertical slider library, which no registry reached here serves: a vertical
 * slider with only the members the launcher calls. The value stays within 0..max; a touch sets it
 * from where the finger is, the top being max.
 */
package abak.tr.com.boxedverticalseekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class BoxedVertical extends View {

    public interface OnValuesChangeListener {
        void onPointsChanged(BoxedVertical boxedPoints, int points);

        void onStartTrackingTouch(BoxedVertical boxedPoints);

        void onStopTrackingTouch(BoxedVertical boxedPoints);
    }

    private final Paint paint = new Paint();
    private int max = 100;
    private int value;
    private OnValuesChangeListener listener;

    public BoxedVertical(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
        setBackgroundColor(Color.DKGRAY);
    }

    public void setMax(int max) {
        this.max = max;
        setValue(value);
    }

    public void setValue(int value) {
        this.value = Math.max(0, Math.min(value, max));
        invalidate();
    }

    public int getValue() {
        return value;
    }

    public void setOnBoxedPointsChangeListener(OnValuesChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                listener.onStartTrackingTouch(this);
                // fall through: the touch also sets the value
            case MotionEvent.ACTION_MOVE:
                setValue(Math.round(max * (getHeight() - event.getY()) / getHeight()));
                listener.onPointsChanged(this, value);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                listener.onStopTrackingTouch(this);
                break;
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float top = max == 0 ? getHeight() : getHeight() - (float) getHeight() * value / max;
        canvas.drawRect(0, top, getWidth(), getHeight(), paint);
    }
}
