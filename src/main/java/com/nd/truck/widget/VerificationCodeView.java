/*
 * A LengthFilter caps the text at CODE_LENGTH (6) characters, and a TextWatcher reports every
 * change to the listener. It picks onComplete or onIncomplete by the length after the change.
 */
package com.nd.truck.widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Input for a fixed-length code. The listener hears onComplete once all characters are typed and
 * onIncomplete on every other change.
 */
public class VerificationCodeView extends AppCompatEditText {

    public static final int CODE_LENGTH = 6;
    public OnVerificationCodeCompleteListener listener;

    public VerificationCodeView(Context context) {
        super(context);
        init();
    }

    public VerificationCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Changes made before a listener is set are not reported, and setting one later
                // does not replay the current text.
                if (listener == null) {
                    return;
                }
                // Typing the sixth character gives onComplete with all six, and deleting one then
                // gives onIncomplete with five. Text set from code passes through here too, and an
                // edit that keeps six characters reports onComplete again.
                if (s.length() == CODE_LENGTH) {
                    listener.onComplete(s.toString());
                } else {
                    listener.onIncomplete(s.toString());
                }
            }
        });
    }

    public void setOnVerificationCodeCompleteListener(OnVerificationCodeCompleteListener listener) {
        this.listener = listener;
    }

    public interface OnVerificationCodeCompleteListener {
        void onComplete(String verifyCode);

        void onIncomplete(String verifyCode);
    }
}
