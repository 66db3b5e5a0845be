// Stand-in for IndicatorSeekBar 2.1 IndicatorSeekBar; the library is not served from Maven Central.
// A platform SeekBar over the builder's range, carrying the indicator text.
package com.warkiz.widget;

import android.content.Context;
import android.widget.SeekBar;

public class IndicatorSeekBar extends SeekBar {

    private final String indicatorText;

    public IndicatorSeekBar(h.z.a.a builder) {
        super(builder.context);
        this.indicatorText = builder.indicatorText;
        setMin((int) builder.min);
        setMax((int) builder.max);
        setProgress((int) builder.progress);
        if (builder.thumbDrawable != null) {
            setThumb(builder.thumbDrawable);
        }
    }

    /** with: a builder. */
    public static h.z.a.a a(Context context) {
        return new h.z.a.a(context);
    }

    public String getIndicatorText() {
        return indicatorText;
    }
}
