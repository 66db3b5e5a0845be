/*
 * Last step of road creation: collects a remark, attaches it to roadParams and submits the road
 * through AddRoadPresenter. onCustomViewCreated binds the views and starts with the button
 * disabled, and onFragmentReady uses those views to wire the input limits and live counter.
 * onClick sends the request. The presenter replies through onRoadAdded or onRoadAddFailed; on
 * success a TipPlaceholder is posted so MyRoadActivity reloads, and the host activity closes.
 */
package com.nd.truck.roadcreate.third

import android.annotation.SuppressLint
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.nd.commonlibrary.utils.RxBus
import com.nd.truck.R
import com.nd.truck.data.network.bean.RoadParams
import com.nd.truck.ndbase.NDBaseFragment
import com.nd.truck.utils.ContentUtils
import app.truck.presenter.AddRoadPresenter
import app.tip.TipPlaceholder
import app.util.ClickUtils
import app.util.MaxLengthInputFilter as MaxLengthFilter
import app.core.common.ui.widget.ToastHelper

class ThirdMessageFragment : NDBaseFragment(), View.OnClickListener, AddRoadPresenter.AddRoadView {


    private val addRoadUseCase: AddRoadPresenter by lazy {
        AddRoadPresenter(this)
    }

    private lateinit var inputView: EditText
    private lateinit var inputCountView: TextView
    private lateinit var overButton: TextView;
    private val maxLength: Int = 300

    /**
     * Must be set by the host before the complete button is tapped; when it is null, onClick
     * submits nothing.
     */
    var roadParams: RoadParams? = null


    override fun onRoadAdded() {
        hideLoading()
        ToastHelper.show("路线已保存至我的路线")
        // Posting before finishing lets a subscribed MyRoadActivity reload and show the new road.
        RxBus.getRxBus().post(TipPlaceholder())
        activity?.finish()
    }


    override fun getLayoutId(): Int {
        return R.layout.mine_fragment_third_road
    }

    override fun onFragmentReady() {

        //不允许输入回车
        inputView.setOnKeyListener { v, keyCode, event ->
            run {
                // Returning true for every Enter event consumes both key-down and key-up, so no
                // line break reaches the text.
                event.keyCode == KeyEvent.KEYCODE_ENTER
            }
        }


        inputView.filters = arrayOf(MaxLengthFilter(maxLength))
        inputView.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                // The counter and button follow the width from ContentUtils, not the raw character
                // count; any nonzero width enables submission.
                val count = ContentUtils.getDisplayWidth(editable.toString())
                overButton.isEnabled = count > 0
                updateCountText(count)
            }

            override fun beforeTextChanged(charsequence: CharSequence?, i: Int, i1: Int, i2: Int) {

            }

            override fun onTextChanged(charsequence: CharSequence?, i: Int, i1: Int, i2: Int) {

            }

        })


        overButton.setOnClickListener(this)

    }

    override fun onCustomViewCreated(view: View) {
        inputView = view.findViewById(R.id.et_message)
        inputCountView = view.findViewById(R.id.tv_input_count)
        overButton = view.findViewById(R.id.tv_complete)
        // The counter starts at 0/150 and the button stays off until afterTextChanged sees a
        // nonzero width.
        updateCountText(0)
        overButton.isEnabled = false

    }

    @SuppressLint("SetTextI18n")
    private fun updateCountText(i: Int) {
        // Both numbers are halved with integer division: a width of 7 shows 3/150.
        inputCountView.text = "${i / 2}/${maxLength / 2}"
    }

    override fun onRoadAddFailed() {
        hideLoading()
    }

    override fun onClick(view: View) {
        if (ClickUtils.isFastClick()) {
            return
        }
        // The trimmed text is checked, so a remark of only spaces is rejected with a toast.
        val s = inputView.text.toString().trim()
        if (TextUtils.isEmpty(s)) {
            ToastHelper.show("请输入备注信息")
            return
        }

        // The loading state opened here is closed by whichever presenter callback arrives,
        // onRoadAdded or onRoadAddFailed.
        showLoading()
        roadParams?.remark = s

        addRoadUseCase.execute(roadParams ?: return, this)
    }
}
