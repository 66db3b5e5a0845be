// Stand-in for TimePickerDialog 1.0 WheelView; the library is not served from Maven Central.
// Built on the platform NumberPicker, showing the items of a numeric wheel adapter.
package com.jzxiang.pickerview.wheel;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

import h.k.a.b.c;
import h.k.a.g.b;

public class WheelView extends NumberPicker {

    private final List<b> changingListeners = new ArrayList<>();

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        setOnValueChangedListener(new OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                notifyChanged(oldVal, newVal);
            }
        });
    }

    /** addChangingListener. */
    public void a(b listener) {
        changingListeners.add(listener);
    }

    public void setViewAdapter(c adapter) {
        int count = Math.max(adapter.a(), 1);
        String[] items = new String[count];
        for (int i = 0; i < count; i++) {
            items[i] = adapter.getItemText(i);
        }
        int current = Math.min(getValue(), count - 1);
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(count - 1);
        setDisplayedValues(items);
        setValue(current);
        if (adapter.getConfig() != null) {
            setTextColor(adapter.getConfig().g);
            setTextSize(adapter.getConfig().h_3 * getResources().getDisplayMetrics().scaledDensity);
        }
    }

    public int getCurrentItem() {
        return getValue();
    }

    public void setCurrentItem(int index) {
        b(index, false);
    }

    /** setCurrentItem(index, animated); listeners hear of the change. */
    public void b(int index, boolean animated) {
        int old = getValue();
        // Out-of-range indexes are clamped and animated is ignored; the library instead ignores an
        // out-of-range index unless the wheel is cyclic, in which case it wraps.
        int value = Math.max(getMinValue(), Math.min(index, getMaxValue()));
        if (value != old) {
            setValue(value);
            notifyChanged(old, value);
        }
    }

    public void setCyclic(boolean cyclic) {
        setWrapSelectorWheel(cyclic);
    }

    private void notifyChanged(int oldValue, int newValue) {
        for (b listener : new ArrayList<>(changingListeners)) {
            listener.a(this, oldValue, newValue);
        }
    }
}
