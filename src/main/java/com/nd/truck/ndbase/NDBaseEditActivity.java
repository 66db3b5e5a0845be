/*
 * Screen base that hides the soft keyboard when a press lands outside the focused EditText, then
 * tells the subclass through onOutsideEditTextTouched. Only ACTION_DOWN is hit-tested, against the
 * focused view's bounds in the window.
 */
package com.nd.truck.ndbase;

import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * @Describe: 界面编辑activity基类
 *
 */
public abstract class NDBaseEditActivity extends NDBaseActivity {


    /**
     * Returns true only when view is an EditText and the touch falls outside its window rectangle;
     * touches on the edges count as outside. For a field at left 100, top 200, 300 wide and 50
     * high, (150, 220) is inside and (50, 220) is outside.
     */
    public boolean isTouchOutside(View view, MotionEvent event) {
        boolean isOutside = false;
        if (view != null && (view instanceof EditText)) {
            int[] coors = {0, 0};
            view.getLocationInWindow(coors);
            int left = coors[0];
            int top = coors[1];
            int bottom = top + view.getHeight();
            int right = left + view.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                isOutside = false;
            } else {
                isOutside = true;
            }
        }
        return isOutside;
    }

    /**
     * @param v
     * @method 描述：强制隐藏输入法键盘
     */
    public void hideKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {

            View view = getCurrentFocus();
            if (isTouchOutside(view, ev)) {
                hideKeyboard(view);
                onOutsideEditTextTouched();
            }
            // Only ACTION_DOWN passes through NDBaseActivity's dispatch and its fragment delegate.
            // Other actions go straight to the window below.
            return super.dispatchTouchEvent(ev);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    /**
     * 点空白处完成操作
     */
    public abstract void onOutsideEditTextTouched();
}
