/*
 * Image span drawn vertically centered on the text's glyph middle instead of on its baseline.
 */
package ui.span;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import androidx.annotation.NonNull;

public class CenteredImageSpan extends ImageSpan {


    public CenteredImageSpan(Drawable drawable) {
        super(drawable);
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        Drawable drawable = getDrawable();
        Paint.FontMetricsInt fontMetrics = paint.getFontMetricsInt();
        // centerY is twice the text's middle: y=100, ascent=-30 and descent=8 give 178. A drawable
        // whose bounds end at 40 is then drawn from 89-20=69.
        int centerY = y + fontMetrics.descent + y + fontMetrics.ascent;
        // 使图片中心与文字中心垂直对齐
        int transY = centerY / 2 - drawable.getBounds().bottom / 2;
        canvas.save();
        canvas.translate(x, transY);
        drawable.draw(canvas);
        canvas.restore();
    }
}
