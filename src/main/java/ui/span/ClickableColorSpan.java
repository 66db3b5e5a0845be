/*
 * Base class for clickable spans that paint their text in a given color with no underline;
 * subclasses supply onClick.
 */
package ui.span;

import android.text.TextPaint;
import android.text.style.ClickableSpan;

import androidx.annotation.ColorInt;

/**
 * 超链接带颜色的默认去掉下划线
 */
public abstract class ClickableColorSpan extends ClickableSpan {


    @ColorInt
    public int color;


    /**
     * @param color 颜色
     */
    public ClickableColorSpan(@ColorInt int color) {
        this.color = color;
    }


    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(color);
        ds.setUnderlineText(false);
    }

}
