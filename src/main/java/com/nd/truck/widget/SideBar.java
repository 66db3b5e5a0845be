/*
 * Lays the letters out in equal cells down the view's height and maps a touch's y to the same
 * cells. chosen links the two: it marks the highlighted letter and stops repeat reports while the
 * finger stays in one cell. setLetters replaces the list and clears the highlight.
 */
package com.nd.truck.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Vertical letter index. Touching or dragging over a letter reports it to the listener, once per
 * letter change.
 */
public class SideBar extends View {

    public String[] letters = new String[0];
    public int chosen = -1;
    public OnTouchingLetterChangedListener listener;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SideBar(Context context) {
        super(context);
        init();
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setLetters(String[] letters) {
        this.letters = letters;
        chosen = -1;
        invalidate();
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (letters.length == 0) {
            return;
        }
        float cellHeight = getHeight() / (float) letters.length;
        for (int i = 0; i < letters.length; i++) {
            paint.setColor(i == chosen ? Color.parseColor("#1fa1ff") : Color.parseColor("#666666"));
            float y = cellHeight * i + cellHeight / 2 - (paint.descent() + paint.ascent()) / 2;
            // A null entry is drawn as "#" but reported to the listener as null.
            canvas.drawText(letters[i] == null ? "#" : letters[i], getWidth() / 2f, y, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (letters.length == 0) {
            return false;
        }
        int action = event.getAction();
        // Lifting or cancelling only clears the highlight; the listener is not called.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            chosen = -1;
            invalidate();
            return true;
        }
        // With 26 letters on a 520 px bar each cell is 20 px; a touch at y = 65 gives (int) (65 /
        // 520 * 26) = 3, the fourth letter. Indexes outside 0 to length - 1 are ignored.
        int index = (int) (event.getY() / getHeight() * letters.length);
        if (index >= 0 && index < letters.length && index != chosen) {
            chosen = index;
            if (listener != null) {
                listener.onTouchingLetterChanged(letters[index]);
            }
            invalidate();
        }
        // Returning true keeps the move events of the gesture coming to this view.
        return true;
    }

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String letter);
    }
}
