/*
 * Editable text field whose glyphs are drawn heavier than the chosen typeface by stroking their
 * outline as well as filling them.
 */
package com.nd.truck.widget.textview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

public class MediumBoldEditTextView extends AppCompatEditText {

    public MediumBoldEditTextView(Context context) {
        super(context);
    }

    public MediumBoldEditTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MediumBoldEditTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Runs on every draw, before the superclass paints the text, so the 2-pixel fill-and-stroke
     * style applies to the glyphs and stays on the view's paint afterwards.
     */
    @Override
    public void onDraw(Canvas canvas) {
        TextPaint paint = this.getPaint();
        paint.setStrokeWidth(2);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        super.onDraw(canvas);
    }
}
