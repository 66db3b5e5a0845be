/*
 * Abstract clickable span that paints its text in the color given at construction with no
 * underline; subclasses still supply the click handling.
 */
package app.truck.consult;

import android.text.TextPaint;
import android.text.style.ClickableSpan;

import androidx.annotation.ColorInt;

public abstract class ColoredClickableSpan extends ClickableSpan {
    public int color;
    public ColoredClickableSpan(@ColorInt int color){
        super();
        this.color=color;
    }
    @Override
    public void updateDrawState(TextPaint ds) {
        // The public color field is read on every redraw, so changing it alters the next drawn
        // state.
        ds.setColor(color);
        ds.setUnderlineText(false);
    }
}
