// Stand-in for Android-PickerView's WheelView, written from the app's calls.
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/** Shows one number of a range; a drag up or a tap on the lower half moves to the next one. */
public class WheelView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int min;
    private int max;
    private int value;
    private float downY;
    private Runnable listener;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.BLACK);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(18 * getResources().getDisplayMetrics().density);
    }

    /** Sets the range without notifying; the value is pulled into it. */
    public void setRange(int min, int max) {
        this.min = min;
        this.max = max;
        value = Math.max(min, Math.min(max, value));
        invalidate();
    }

    public int getValue() {
        return value;
    }

    /** Moves to value (pulled into the range) and notifies the listener if it changed. */
    public void setValue(int value) {
        value = Math.max(min, Math.min(max, value));
        if (value == this.value) return;
        this.value = value;
        invalidate();
        if (listener != null) listener.run();
    }

    public void setOnValueChangedListener(Runnable listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Only the current value is drawn, where the library's WheelView draws a scrolling wheel
        // with neighbouring items above and below.
        canvas.drawText(String.valueOf(value), getWidth() / 2f,
                (getHeight() - paint.ascent() - paint.descent()) / 2f, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            int steps = Math.round((downY - event.getY()) / (paint.getTextSize() * 2));
            setValue(value + (steps != 0 ? steps : event.getY() > getHeight() / 2f ? 1 : -1));
        }
        return true;
    }
}
