// Stand-in for XPopup 2.x BasePopupView; XPopup is not served from Maven Central. Shows its content
// in a dimmed full-screen overlay on the activity's decor view; member names as the app calls them.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class BasePopupView {

    /** popupInfo. */
    public PopupInfo a_4 = new PopupInfo();

    private final Context context;
    /** The dimmed overlay; its first child is the popup content. */
    protected final FrameLayout overlay;
    private boolean created;

    public BasePopupView(Context context) {
        this.context = context;
        overlay = new FrameLayout(context) {
            @Override
            public boolean onTouchEvent(MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP && a_4.dismissOnTouchOutside
                        && !insideContent(event)) {
                    h();
                }
                return true;
            }
        };
        overlay.setBackgroundColor(0x7F000000);
        overlay.setFocusableInTouchMode(true);
        overlay.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    if (a_4.dismissOnBackPressed) {
                        h();
                    }
                    return true;
                }
                return false;
            }
        });
    }

    public Context getContext() {
        return context;
    }

    public Resources getResources() {
        return context.getResources();
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findViewById(int id) {
        return (T) overlay.findViewById(id);
    }

    public int getImplLayoutId() {
        return 0;
    }

    protected View getPopupContentView() {
        return overlay.getChildCount() > 0 ? overlay.getChildAt(0) : null;
    }

    private boolean insideContent(MotionEvent event) {
        View content = getPopupContentView();
        return content != null
                && event.getX() >= content.getLeft() && event.getX() <= content.getRight()
                && event.getY() >= content.getTop() && event.getY() <= content.getBottom();
    }

    /** initPopupContent: builds the content view. */
    public void r() {
    }

    /** onCreate: runs once, after the content view exists. */
    public void s() {
    }

    /** onShow. */
    public void u() {
    }

    /** onDismiss. */
    protected void onDismiss() {
    }

    /** applyDarkTheme. */
    public void b() {
    }

    /** show. */
    public BasePopupView v() {
        if (overlay.getParent() != null) {
            return this;
        }
        Activity activity = findActivity(context);
        if (activity == null) {
            return this;
        }
        if (!created) {
            created = true;
            r();
            s();
        }
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        decor.addView(overlay, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        overlay.requestFocus();
        u();
        return this;
    }

    /** dismiss. */
    public void h() {
        if (overlay.getParent() instanceof ViewGroup) {
            ((ViewGroup) overlay.getParent()).removeView(overlay);
            onDismiss();
        }
    }

    public boolean isShow() {
        return overlay.getParent() != null;
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
