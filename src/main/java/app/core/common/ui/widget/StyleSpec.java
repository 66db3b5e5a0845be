package app.core.common.ui.widget;

/**
 * Look of a small floating view such as a toast: text layout, paddings (px), text size (sp) and
 * background colour.
 */
public interface StyleSpec {

    int getGravity();

    int getMaxLines();

    int getColumnCount();

    int getItemHeight();

    float getTextSize();

    int getIconSize();

    int getOffset();

    int getPaddingLeft();

    int getPaddingTop();

    int getPaddingRight();

    int getPaddingBottom();

    int getDividerHeight();

    int getBackgroundColor();
}
