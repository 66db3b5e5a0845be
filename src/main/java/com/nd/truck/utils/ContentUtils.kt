/*
 * Holds static text and clipboard helpers. getDisplayWidth adds up the width of each character,
 * and copyToClipboard puts plain text on the system clipboard.
 */
package com.nd.truck.utils

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Color
import java.text.DecimalFormat

object ContentUtils {
    private val df: DecimalFormat by lazy {
        DecimalFormat("#.#")
    }

    private val color_3B98F5: Int by lazy {
        Color.parseColor("#3B98F5")
    }

    private val color_C8C6C7: Int by lazy {
        Color.parseColor("#C8C6C7")
    }

    /**
     * Example: "ab" followed by one character in the range gives 1 + 1 + 2 = 4. Counting goes by
     * UTF-16 units, so a surrogate pair adds 2.
     */
    fun getDisplayWidth(string: CharSequence): Int {
        var width = 0
        string.toString().forEach {
            if (it.code in 0x4e00..0x9fbb) {
                // the chinese
                width += 2
            } else {
                width += 1
            }
        }
        return width
    }

    fun copyToClipboard(context: Context, text: String?) {
        val myClipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

        val myClip = ClipData.newPlainText("Label", text)

        // Replaces whatever clip is currently primary.
        myClipboard.setPrimaryClip(myClip)
    }

}
