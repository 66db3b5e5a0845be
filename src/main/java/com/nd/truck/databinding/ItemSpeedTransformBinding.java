/*
 * Abstract binding for one speed-transform list item. It holds the item's six views, which a
 * subclass constructor passes in after looking them up, and three bindable variables that the
 * subclass turns into view state. Callers set the transform line, speed value and label text
 * through the abstract setters, and the subclass schedules a rebind that redraws the item.
 */
package com.nd.truck.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.nd.truck.widget.SpeedTransformLine;

public abstract class ItemSpeedTransformBinding extends ViewDataBinding {
    @NonNull
    public final ImageView arrowImage;
    @NonNull
    public final LinearLayout leftLayout;
    @NonNull
    public final View leftDivider;
    @NonNull
    public final View rightDivider;
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final TextView speedText;
    /**
     * Boxed so it can be null; the subclass compares it by value with the line's selected index to
     * decide whether this item is highlighted.
     */
    @Bindable
    public Integer speedValue;
    @Bindable
    public String text;
    @Bindable
    public SpeedTransformLine transformLine;

    public ItemSpeedTransformBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout leftLayout,
                                     LinearLayout rootLayout, ImageView arrowImage,
                                     View leftDivider, View rightDivider, TextView speedText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.leftLayout = leftLayout;
        this.rootLayout = rootLayout;
        this.arrowImage = arrowImage;
        this.leftDivider = leftDivider;
        this.rightDivider = rightDivider;
        this.speedText = speedText;
    }

    public abstract void setTransformLine(@Nullable SpeedTransformLine transformLine);

    public abstract void setSpeedValue(@Nullable Integer speedValue);

    public abstract void setText(@Nullable String text);
}
