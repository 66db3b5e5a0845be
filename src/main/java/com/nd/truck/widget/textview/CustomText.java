/*
 * Plain text view that adds no behaviour of its own: each of its three constructors passes its
 * arguments unchanged to the matching AppCompat text view constructor.
 */
package com.nd.truck.widget.textview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

public class CustomText extends AppCompatTextView {

    public CustomText(Context context) {
        super(context);
    }

    public CustomText(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomText(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}
