/*
 * Text view for rich text with clickable spans, paired with a link movement method that records
 * when a touch lands on a span. When ClickSpanMovement is the movement method, TextView's own
 * touch handling calls it and it sets touchConsumed. With consumeTouch on, the view then reports a
 * touch as handled only if it hit a span, so touches elsewhere pass on to parent views.
 */
package com.nd.truck.widget.textview;

import android.content.Context;
import android.text.Html;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.method.Touch;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 修复富文本点击事件穿透的问题.
 */
public class TextViewFixTouchConsume extends AppCompatTextView {
    /**
     * Set by ClickSpanMovement when a down or up event hits a clickable span.
     */
    public boolean touchConsumed;
    /**
     * 是否禁止事件向下传递
     */
    public boolean consumeTouch = true;

    public TextViewFixTouchConsume(Context context) {
        super(context);
    }

    public TextViewFixTouchConsume(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextViewFixTouchConsume(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Cleared before calling super, because the movement method may set it during that call.
        touchConsumed = false;
        boolean superResult = super.onTouchEvent(event);

        // With consumeTouch true, a touch off any span returns false even if the superclass
        // handled it.
        return consumeTouch ? touchConsumed : superResult;
    }

    /**
     * 用 HTML 字符串设置文本.
     */
    public void setTextViewHTML(String html) {
        // Html.fromHtml turns tags into spans; the builder gives the text as a Spannable that
        // selection changes can act on.
        Spanned sequence = Html.fromHtml(html);
        SpannableStringBuilder builder = new SpannableStringBuilder(sequence);

        this.setText(builder);
    }

    public static class ClickSpanMovement extends LinkMovementMethod {
        public static ClickSpanMovement instance;

        /**
         * Creates the shared instance on first call and returns the same one afterwards.
         */
        public static ClickSpanMovement getInstance() {
            if (instance == null) {
                instance = new ClickSpanMovement();
            }
            return instance;
        }

        @Override
        public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
            int action = event.getAction();

            // Only down and up are tested against spans; other actions go straight to Touch.
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
                int x = (int) event.getX();
                int y = (int) event.getY();

                // Converts view coordinates to layout coordinates: subtract padding, add scroll.
                // Example: x 50, left padding 10, scrollX 0 gives layout x 40.
                x -= widget.getTotalPaddingLeft();
                y -= widget.getTotalPaddingTop();

                x += widget.getScrollX();
                y += widget.getScrollY();

                Layout layout = widget.getLayout();
                int line = layout.getLineForVertical(y);
                int off = layout.getOffsetForHorizontal(line, x);

                ClickableSpan[] link = buffer.getSpans(off, off, ClickableSpan.class);
                if (link.length != 0) {
                    // A click fires on release; a press only highlights the span by selecting its
                    // range.
                    if (action == MotionEvent.ACTION_UP) {
                        link[0].onClick(widget);
                    } else if (action == MotionEvent.ACTION_DOWN) {
                        Selection.setSelection(buffer, buffer.getSpanStart(link[0]), buffer.getSpanEnd(link[0]));
                    }

                    if (widget instanceof TextViewFixTouchConsume) {
                        ((TextViewFixTouchConsume) widget).touchConsumed = true;
                    }

                    return true;
                } else {
                    // Off any span: clear the highlight and let Touch scroll, but return false so
                    // the event is not claimed.
                    Selection.removeSelection(buffer);
                    Touch.onTouchEvent(widget, buffer, event);
                    return false;
                }
            }
            return Touch.onTouchEvent(widget, buffer, event);
        }
    }
}
