// Stand-in for the AMap navigation SDK's NightModeImageView: the navigation SDK is native and not
// served. An ImageView that shows its day or night image, where one is set, for the mode.
package com.amap.api.navi.view.nightmode;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class NightModeImageView extends ImageView implements NightMode {
    private Drawable dayModeImage;
    private Drawable nightModeImage;
    private boolean nightMode;

    public NightModeImageView(Context context) {
        super(context);
    }

    public NightModeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NightModeImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setDayModeImage(Drawable drawable) {
        dayModeImage = drawable;
        if (!nightMode && drawable != null) {
            setImageDrawable(drawable);
        }
    }

    public void setNightModeImage(Drawable drawable) {
        nightModeImage = drawable;
        if (nightMode && drawable != null) {
            setImageDrawable(drawable);
        }
    }

    @Override
    public void processNightMode(boolean isNightMode) {
        nightMode = isNightMode;
        Drawable image = isNightMode ? nightModeImage : dayModeImage;
        if (image != null) {
            setImageDrawable(image);
        }
    }
}
