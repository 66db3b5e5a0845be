// Stand-in for IndicatorSeekBar 2.1 IndicatorStayLayout; the library is not served from Maven
// Central. Shows a seek bar with its indicator text kept above it.
package com.warkiz.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class IndicatorStayLayout extends LinearLayout {

    public IndicatorStayLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    /** attachTo. */
    public void a(IndicatorSeekBar seekBar) {
        if (!TextUtils.isEmpty(seekBar.getIndicatorText())) {
            TextView indicator = new TextView(getContext());
            indicator.setText(seekBar.getIndicatorText());
            indicator.setGravity(Gravity.CENTER);
            addView(indicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        addView(seekBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }
}
