package com.nd.truck.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ViewFlipper;

/**
 * Advert strip of the compass fleet service: its child views, declared in the layout, take turns
 * every 3 seconds once startAdvert is called.
 */
public class CompassAdvertView extends ViewFlipper {

    public CompassAdvertView(Context context) {
        super(context);
    }

    public CompassAdvertView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startAdvert() {
        // A single page has nothing to flip to.
        if (getChildCount() > 1) {
            setFlipInterval(3000);
            startFlipping();
        }
    }
}
