/*
 * Kotlin helpers, exposed to Java as static methods, that convert dp to pixels with the system
 * display metrics and measure text and screen sizes.
 */
package app.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Paint;
import android.util.TypedValue;
import android.text.TextUtils;

import kotlin.math.ceil;

object DisplayUtils {
/**
 * Resources.getSystem() supplies the device's display metrics rather than those of any particular
 * Context.
 */
@JvmStatic
fun dpToPx(dp: Float) = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().displayMetrics)

@JvmStatic
fun dpToPx(dp: Int) = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), Resources.getSystem().displayMetrics)


/**
 * Count text height
 *
 * @param paint The text paint
 */
@JvmStatic
fun getTextHeight(paint: Paint) = paint.descent() - paint.ascent()

/**
 * Get screen width of current [Context]
 *
 * @return Screen width
 */
@JvmStatic
fun getScreenWidth(context: Context) = context.resources.displayMetrics.widthPixels

@JvmStatic
fun getTextWidth(text: String, paint: Paint): Int {
    var iRet = 0
    if (!TextUtils.isEmpty(text)) {
        val len = text.length
        val widths = FloatArray(len)
        paint.getTextWidths(text, widths)
        for (j in 0 until len) {
            // Each character width is rounded up before summing, so widths 3.2 and 4.1 give 4 + 5
            // = 9; empty text returns 0.
            iRet += ceil(widths[j].toDouble()).toInt()
        }
    }
    return iRet
}
}
