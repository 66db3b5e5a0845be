/*
 * Provides a bottom popup keyboard for entering a license plate in a 7-column grid that shows
 * province abbreviations until the first character exists, then letters and digits. Grid taps
 * append the tapped item's text to a shared buffer, and the delete view removes the last
 * character. After each change, refreshState picks the key set and the confirm state, and
 * refreshContent shows the text. Views are looked up in s(), so refreshes before that are skipped
 * through the initialized flag. Confirm hands the text to the listener and starts a new empty
 * buffer.
 */
package com.nd.truck.widget.popup

import android.content.Context
import android.graphics.Rect
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lxj.xpopup.core.BottomPopupView
import com.nd.truck.AppContext
import com.nd.truck.R

import app.util.ClickUtils
import com.nd.commonlibrary.tools.DensityUtils as ToolUtils

class InputLPNPopup(context: Context) : BottomPopupView(context), BaseQuickAdapter.i_2, View.OnClickListener {

    /**
     * These lateinit views are only assigned in s(); touching them earlier throws, which is why
     * refreshes check initialized.
     */
    private lateinit var contentView: TextView
    private lateinit var confirmView: TextView
    private lateinit var deleteView: View
    private lateinit var recyclerView: RecyclerView
    /**
     * There are 31 provinces, which fill 5 grid rows at 7 columns (4 full plus 3). The 36 keys
     * fill 6 rows.
     */
    private val provinces = listOf("京", "沪", "浙", "苏", "粤", "鲁", "晋", "冀", "豫", "川", "渝", "辽", "吉", "黑", "皖", "鄂", "湘", "赣", "闽", "陕", "甘", "宁", "蒙", "津", "贵", "云", "桂", "琼", "青", "新", "藏")
    private val keys = listOf("A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "0", "1", "2", "3", "4", "5", "6", "7", "8", "9")
    private val inputAdapter by lazy {
        InputAdapter()
    }
    /**
     * Records which list the adapter holds, so refreshState replaces the data only when the mode
     * actually changes.
     */
    private var inLetterMode = false
    private var initialized = false
    private var listener: OnLicensePlateChooseListener? = null
    private var busy = false
    /**
     * This becomes true at exactly 8 characters, and taps are then ignored until a delete shortens
     * the text.
     */
    private var isComplete = false
    private var content: StringBuffer = StringBuffer()

    override fun getImplLayoutId(): Int {
        return R.layout.popup_license_plate
    }

    override fun s() {
        super.s()
        contentView = findViewById(R.id.tv_input_number)
        confirmView = findViewById(R.id.tv_confirm)
        confirmView.setOnClickListener {
            submit()
        }
        deleteView = findViewById(R.id.cv_delete)
        deleteView.setOnClickListener(this)
        recyclerView = findViewById(R.id.ryv)
        recyclerView.isNestedScrollingEnabled = false
        recyclerView.isFocusableInTouchMode = false
        recyclerView.requestFocus()
        recyclerView.layoutManager = GridLayoutManager(context, 7)
        recyclerView.addItemDecoration(Decoration())
        recyclerView.adapter = inputAdapter
        inputAdapter.a(this)
        inputAdapter.a(provinces)
        // Set last, so any refresh requested before the views were bound returned early.
        initialized = true
    }

    /**
     * Appends the text at grid position i. For example, tapping "浙" on an empty buffer gives "浙",
     * and refreshState then swaps in the letter and digit keys.
     */
    override fun a(adapter: BaseQuickAdapter<*, *>?, view: View?, i: Int) {
        if (busy || isComplete) {
            return
        }
        busy = true
        val item = inputAdapter.getItem(i)
        content.append(item)
        refreshState()
        refreshContent()
        busy = false
    }

    fun setLicensePlateNumber(licensePlateNumber: String?) {
        // A null value becomes empty. The text is stored even before the views exist and is shown
        // by the next refresh after initialization.
        content = StringBuffer(licensePlateNumber ?: "")
        if (!initialized) {
            return
        }
        refreshState()
        refreshContent()
    }

    fun setOnLicensePlateNumberChooseListener(listener: OnLicensePlateChooseListener?) {
        this.listener = listener
    }

    /**
     * Re-applies key mode, confirm state and text from the buffer, so a value stored earlier by
     * setLicensePlateNumber becomes visible.
     */
    override fun u() {
        super.u()
        if (!initialized) {
            return
        }
        refreshState()
        refreshContent()
    }

    // The first character is a province; letters and digits follow, confirm needs 7 and input stops at 8
    private fun refreshState() {
        // For example, "浙A12345" has 7 characters, so confirm is enabled but input continues. One
        // more character makes 8, which sets isComplete.
        if (content.isNotEmpty()) {
            if (!inLetterMode) {
                inputAdapter.a(keys)
                inLetterMode = true
            }
            confirmView.isEnabled = content.length >= 7
            isComplete = content.length == 8
        } else {
            confirmView.isEnabled = false
            isComplete = false
            // Deleting the only character returns the grid to provinces.
            if (inLetterMode) {
                inputAdapter.a(provinces)
                inLetterMode = false
            }
        }
    }

    private fun submit() {
        // Repeated fast clicks are ignored so the listener is not called twice.
        if (ClickUtils.isFastClick()) {
            return
        }
        val licensePlateNumber = content.toString()
        listener?.onLicensePlateChosen(licensePlateNumber)
        h()
        // The buffer is replaced, but the shown text and key mode are not refreshed here; they
        // update on the next refreshState and refreshContent.
        content = StringBuffer()
    }

    private fun refreshContent() {
        contentView.text = content.toString()
    }

    class InputAdapter : BaseQuickAdapter<String, InputAdapter.ViewHolder>(R.layout.item_input_lpn) {

        class ViewHolder(view: View) : BaseViewHolder(view)

        override fun convert(helper: ViewHolder, item: String) {
            helper.setText(R.id.tv_item, item)
        }
    }

    class Decoration : RecyclerView.ItemDecoration() {

        /**
         * The 5dp offset is converted once and applied on all four sides, so neighbouring keys end
         * up 10dp apart.
         */
        private val offset = ToolUtils.dp2px(AppContext.getInstance(), 5f)

        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            outRect.set(offset, offset, offset, offset)
        }
    }

    interface OnLicensePlateChooseListener {
        fun onLicensePlateChosen(licensePlateNumber: String)
    }

    /**
     * Registered only on deleteView, so this acts as the backspace key and does nothing when the
     * buffer is empty.
     */
    override fun onClick(v: View?) {
        if (content.isNotEmpty()) {
            content.deleteCharAt(content.length - 1)
            refreshState()
            refreshContent()
        }
    }
}
