/*
 * Wraps one layout resource id for a popup, exposed both as a final field and a getter.
 */
package app.popup.core;

import androidx.annotation.LayoutRes;

/**
 * The layout a PopupDialog shows.
 */
public class PopupLayout {

    public final int layoutRes;

    public PopupLayout(@LayoutRes int layoutRes) {
        this.layoutRes = layoutRes;
    }

    public int getLayoutRes() {
        return layoutRes;
    }
}
