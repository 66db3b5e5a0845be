package com.nd.truck.ui.city;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

public class QGridView extends GridView {
    public QGridView(Context context) {
        super(context);
    }

    public QGridView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public QGridView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

    // Measure with an AT_MOST height large enough to show every row, so the grid does not scroll by itself.
    @Override
    public void onMeasure(int i, int i2) {
        // 536870911 is Integer.MAX_VALUE >> 2, which fits the size bits of a MeasureSpec.
        // Integer.MIN_VALUE is MeasureSpec.AT_MOST. The width spec is passed through unchanged.
        super.onMeasure(i, View.MeasureSpec.makeMeasureSpec(536870911, Integer.MIN_VALUE));
    }
}
