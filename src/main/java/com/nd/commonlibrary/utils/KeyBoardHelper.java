/*
 * Hides and shows the soft keyboard, and for each instance reports keyboard open and close events
 * for one activity. After each global layout, the watcher compares the display height with the
 * bottom of the window's visible frame and stores the gap in keyboardHeight, so only changes are
 * reported. onCreate adds the layout listener and onDestory removes that same listener object.
 */
package com.nd.commonlibrary.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;

/**
 * Soft keyboard control, and (per instance) a watcher that reports the keyboard opening and
 * closing from the visible height of the activity window.
 */
public class KeyBoardHelper {

    public Activity activity;
    public OnKeyBoardStatusChangeListener listener;
    public int screenHeight;
    public int keyboardHeight;

    public final ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            Rect rect = new Rect();
            activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
            // The gap below the visible frame; e.g. a 2340 px screen whose visible frame ends at
            // 1500 gives 840.
            int height = screenHeight - rect.bottom;
            if (height == keyboardHeight) {
                return;
            }
            // The new height is stored even without a listener, so a listener set later hears only
            // of later changes.
            int old = keyboardHeight;
            keyboardHeight = height;
            if (listener == null) {
                return;
            }
            // Less than a sixth of the screen is taken as a bar, not a keyboard.
            if (height > screenHeight / 6) {
                // With a 2340 px screen, a gap over 390 counts as open; smaller gaps, 0 included,
                // report a close together with the previous height.
                listener.OnKeyBoardPop(height);
            } else {
                listener.OnKeyBoardClose(old, height);
            }
        }
    };

    public KeyBoardHelper(Activity activity) {
        this.activity = activity;
        this.screenHeight = activity.getResources().getDisplayMetrics().heightPixels;
    }

    public void onCreate() {
        activity.getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    public void onDestory() {
        activity.getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
    }

    public void setOnKeyBoardStatusChangeListener(OnKeyBoardStatusChangeListener listener) {
        this.listener = listener;
    }

    public static void hideKeyboard(View view) {
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void hideSoftInput(Activity activity) {
        // Falls back to the decor view when nothing has focus, so a window token is still
        // available to hide the keyboard.
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        hideKeyboard(view);
    }

    public static void showKeyBoard(View view) {
        // The view is made focusable and focused first, since showSoftInput acts on the focused
        // view; SHOW_IMPLICIT requests the keyboard without forcing it.
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public interface OnKeyBoardStatusChangeListener {
        void OnKeyBoardPop(int keyBoardHeight);

        void OnKeyBoardClose(int oldKeyBoardHeight, int keyBoardHeight);
    }
}
