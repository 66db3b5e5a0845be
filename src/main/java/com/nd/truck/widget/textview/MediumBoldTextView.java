/*
 * Read-only text view whose glyphs are drawn slightly heavier than the chosen typeface by stroking
 * their outline as well as filling them.
 */
package com.nd.truck.widget.textview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

public class MediumBoldTextView extends AppCompatTextView {

    public MediumBoldTextView(Context context) {
        super(context);
    }

    public MediumBoldTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MediumBoldTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The 1-pixel stroke is set on the view's own paint before the superclass draws, giving a
     * lighter thickening than the editable variant's 2 pixels.
     */
    @Override
    public void onDraw(Canvas canvas) {
        TextPaint paint = this.getPaint();
        paint.setStrokeWidth(1);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        super.onDraw(canvas);
    }
}
