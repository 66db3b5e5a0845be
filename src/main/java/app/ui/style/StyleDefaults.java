/*
 * Fixed style values for StyleSpec: centered gravity, three columns, 16f text and zero offset and
 * divider height.
 */
package app.ui.style;

import android.view.Gravity;

import app.core.common.ui.widget.StyleSpec;

public class StyleDefaults
    implements StyleSpec
{
    @Override
    public int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public int getMaxLines() {
        return -1;
    }

    @Override
    public int getColumnCount() {
        return 3;
    }

    @Override
    public int getItemHeight() {
        return 30;
    }

    @Override
    public float getTextSize() {
        return 16f;
    }

    @Override
    public int getIconSize() {
        return 14;
    }

    @Override
    public int getOffset() {
        return 0;
    }

    @Override
    public int getPaddingBottom() {
        // Bottom padding mirrors top (16) and right padding mirrors left (40), so changing top or
        // left changes both sides.
        return getPaddingTop();
    }

    @Override
    public int getPaddingLeft() {
        return 40;
    }

    @Override
    public int getPaddingRight() {
        return getPaddingLeft();
    }

    @Override
    public int getPaddingTop() {
        return 16;
    }

    @Override
    public int getDividerHeight() {
        return 0;
    }

    @Override
    public int getBackgroundColor() {
        return 0xe629282c;
    }
}
