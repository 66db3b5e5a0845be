package com.nd.truck.widget;

import android.content.Context;
import android.util.AttributeSet;

import java.util.List;

/**
 * Image grid of a consult or reply: the nine-image grid fed with the picture URLs.
 */
public class FleetCounselGridLayout extends NineGridlayout {

    public FleetCounselGridLayout(Context context) {
        super(context);
    }

    public FleetCounselGridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImagesData(List<String> urls) {
        setImages(urls, null);
    }
}
