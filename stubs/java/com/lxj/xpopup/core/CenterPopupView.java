// Stand-in for XPopup 2.x CenterPopupView; XPopup is not served from Maven Central. Inflates
// getImplLayoutId() in the middle of the overlay.
package com.lxj.xpopup.core;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class CenterPopupView extends BasePopupView {

    /** bindLayoutId: a custom layout replacing the default one, 0 for none. */
    public int t;
    /** bindItemLayoutId: a custom item layout, 0 for none. */
    public int u;

    public CenterPopupView(Context context) {
        super(context);
    }

    protected int getLayoutToInflate() {
        return t != 0 ? t : getImplLayoutId();
    }

    @Override
    public void r() {
        super.r();
        if (overlay.getChildCount() == 0 && getLayoutToInflate() != 0) {
            View content = LayoutInflater.from(getContext()).inflate(getLayoutToInflate(), overlay, false);
            int width = content.getLayoutParams() != null
                    ? content.getLayoutParams().width : ViewGroup.LayoutParams.WRAP_CONTENT;
            overlay.addView(content, new FrameLayout.LayoutParams(width,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
    }

    @Override
    public void b() {
        super.b();
        View content = getPopupContentView();
        if (content != null) {
            content.setBackgroundColor(Color.parseColor("#303030"));
        }
    }
}
