/*
 * Shows text that, when it runs past one line at screen width minus 30dp, is first shortened with
 * a trailing "展开" link and can switch to the full text with a "收起" link. setFoldText measures the
 * text, builds both spannable versions and shows the short one. The clickable spans call toggle(),
 * which swaps between them using isSelected as the flag, where true means the short version is
 * showing. Every constructor sets LinkMovementMethod so the spans receive taps.
 */
package com.nd.truck.widget.textview

import android.content.Context
import android.graphics.Color
import android.text.Layout
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.StaticLayout
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import app.core.common.ui.ServiceInitializer
import ui.span.ClickableColorSpan

class FoldTextView : AppCompatTextView {
    constructor(context: Context) : super(context) {
        movementMethod = LinkMovementMethod.getInstance()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        movementMethod = LinkMovementMethod.getInstance()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        movementMethod = LinkMovementMethod.getInstance()
    }

    private val maxLines =1
    private var expandText: SpannableStringBuilder? = null
    private var collapseText: SpannableStringBuilder? = null
    private val color by lazy {
        Color.parseColor("#240F39")

    }

    /**
     * Before setFoldText has built both texts, both fields are null, so toggling sets empty text.
     */
    fun toggle() {
        isEnabled = false
        if (isSelected) {
            text = collapseText
            isSelected = false
        } else {
            text = expandText
            isSelected = true
        }
        isEnabled = true

    }

    fun setFoldText(text: CharSequence?){
        if (!TextUtils.isEmpty(text)){
            val staticLayout = StaticLayout(text, paint, ServiceInitializer.getInstance().getScreenWidth() - ServiceInitializer.dp2px(context,30f), Layout.Alignment.ALIGN_NORMAL,
                1.0f, 0.0f, false);
            // Folding happens only when the measured layout needs more than one line; otherwise
            // control falls through to the plain setText below.
            if (staticLayout.lineCount > maxLines) {
                val foldText = "$text    收起"
                collapseText = SpannableStringBuilder(foldText)
                // The span covers the last two characters, which are exactly "收起".
                collapseText?.setSpan(object : ClickableColorSpan(color) {
                    override fun onClick(widget: View) {
                        FoldTextView.toggleView(this@FoldTextView)
                    }
                }, collapseText!!.length - 2, collapseText!!.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

                // 截短首行，为省略号和“展开”留出位置
                val lineEnd = (staticLayout.getLineStart(maxLines) - 1 - 9).coerceAtLeast(0)
                // The cut point is the first line's end less 10 characters. If the first line
                // holds 25 characters, getLineStart(1) is 25 and characters 0 to 14 are kept
                // before the ellipsis; coerceAtLeast stops a short first line from giving a
                // negative index.
                val foldTexts = text?.subSequence(0, lineEnd)?.toString() + "...\t\t\t\t  展开"
                expandText = SpannableStringBuilder(foldTexts)
                // The last four characters are the two spaces and "展开", so the tappable area
                // starts slightly before the label.
                expandText?.setSpan(object : ClickableColorSpan(color) {
                    override fun onClick(widget: View) {
                        FoldTextView.toggleView(this@FoldTextView)
                    }
                }, expandText!!.length - 4, expandText!!.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

                setText(expandText)
                isSelected = true
                return
            }
        }
        // Empty text, or text that fits on one line, is shown as-is with no fold links.
        super.setText(text)
    }

    companion object {
        fun toggleView(view: FoldTextView) {
            view.toggle()
        }
    }

}
