/*
 * Hides the keyboard when a press lands outside the focused text field, then lets the subclass
 * react through onOutsideTouch(). The check runs in dispatchTouchEvent before any view sees the
 * event, and the event is passed on afterwards either way.
 */
package com.nd.truck.base;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import app.base.BasePresenter2;

/**
 * Screen with input fields: a touch outside the focused EditText hides the keyboard and calls
 * onOutsideTouch().
 */
public abstract class EditTextActivity<P extends BasePresenter2> extends BaseActivity<P> {

    /**
     * Called after a touch outside the focused EditText hid the keyboard.
     */
    public abstract void onOutsideTouch();

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the press that begins a gesture is checked, so each gesture triggers this at most
        // once.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View focus = getCurrentFocus();
            if (isTouchOutside(focus, ev)) {
                hideKeyboard(focus);
                onOutsideTouch();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    public boolean isTouchOutside(View view, MotionEvent event) {
        // Also false when nothing has focus, since null is not an instance of EditText.
        if (!(view instanceof EditText)) {
            return false;
        }
        int[] location = {0, 0};
        view.getLocationInWindow(location);
        int left = location[0];
        int top = location[1];
        // Edges count as outside. Example: a field at left 40, top 200, 300 wide and 80 high; a
        // press at (100, 250) is inside, one at (100, 280) is outside because 280 is not below 200
        // + 80.
        return !(event.getX() > left && event.getX() < left + view.getWidth()
                && event.getY() > top && event.getY() < top + view.getHeight());
    }

    public void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && view != null) {
            // Focus stays on the field; only the keyboard is asked to close.
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
