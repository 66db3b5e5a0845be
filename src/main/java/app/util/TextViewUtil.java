/*
 * Makes clickable spans in a TextView respond to touches through a shared movement method.
 */
package app.util;

import android.graphics.Color;
import android.widget.TextView;

import com.nd.truck.widget.textview.TextViewFixTouchConsume;

/**
 * 文字相关工具类
 */
public class TextViewUtil {
    /**
     * 处理文本中链接的点击事件
     */
    public static void setupLinkTouch(TextView textView) {
        if (textView != null) {
            textView.setMovementMethod(TextViewFixTouchConsume.ClickSpanMovement.getInstance());
            // Alpha 00 makes the highlight fully transparent; a null view is ignored.
            textView.setHighlightColor(Color.parseColor("#00ffffff"));
        }
    }
}
