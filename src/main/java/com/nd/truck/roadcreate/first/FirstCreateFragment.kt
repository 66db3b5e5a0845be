/*
 * Drives a two-field route entry screen: typing in the start or end field asks InputTipPresenter
 * for place suggestions, and an empty field shows a history list. The history list has a
 * my-location row at the top and a clear-history row at the end. Tapping a row fills the focused
 * field and stores the choice in tips, keyed by that field. Editing a field away from the chosen
 * name drops that choice. The next button is enabled only while both fields hold a choice, and
 * pressing it posts the pair on RxBus.
 */
package com.nd.truck.roadcreate.first

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.tip.TipPair
import app.truck.presenter.InputTipPresenter
import app.util.ClickUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.nd.commonlibrary.utils.RxBus
import com.nd.commonlibrary.utils.ToastUtils
import com.nd.truck.AppContext
import com.nd.truck.R
import com.nd.truck.data.network.bean.TipBean
import com.nd.truck.ndbase.NDBaseFragment
import base.module.common.storage.cache.StorageConfig
import common.log.Logger

class FirstCreateFragment :NDBaseFragment(),InputTipPresenter.InputTipView,BaseQuickAdapter.i_2{

    private lateinit var startView:EditText
    private lateinit var endView:EditText
    private lateinit var recyclerView:RecyclerView
    private lateinit var nextButton:View


    //保存选中的位置数据
    private val tips = HashMap<EditText, TipBean>()
    /**
     * Receives search results for the InputTipView role and switches the recycler from history to
     * the results.
     */
    override fun showTips(list: MutableList<TipBean>?) {
        locationAdapter.a(list)
        recyclerView.adapter = locationAdapter
    }
    private val locationAdapter: LocationAdapter by lazy {
        LocationAdapter()
    }

    private val historyAdapter: HistoryLocationAdapter by lazy {
        HistoryLocationAdapter()
    }
    /**
     * Sentinel rows matched by equality in a(): historyClean triggers clearHistory, and
     * myLocationBean is replaced by a bean built from AppContext.lastLocation.
     */
    private val historyClean: TipBean by lazy { TipBean(-1.0, -1.0, "", "", "") }
    private val myLocationBean: TipBean by lazy { TipBean(-2.0, -2.0, "我的位置", "", "") }
    override fun getLayoutId(): Int = R.layout.fragement_first_create
    private val tipSearchUseCase:InputTipPresenter by lazy {
        InputTipPresenter(this, activity)
    }


    override fun onFragmentReady() {
        super.onFragmentReady()
        locationAdapter.a(this)
        historyAdapter.a(this)
        val textWatcher = object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                // Only the focused field is tracked, so text changes while neither field is
                // focused leave tips untouched.
                val editText = when {
                    startView.hasFocus() -> startView
                    endView.hasFocus() -> endView
                    else -> return
                }
                val oldTip = tips[editText]
                if (oldTip != null) {
                    if (s.toString() != oldTip.wayPointAddressTagName) {
                        //如果输入的文字不等于从搜索列表选择的数据，就清除
                        tips.remove(editText)
                        updateNextButton()
                    }
                }

            }
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }
            override fun onTextChanged(s: CharSequence,
                                       start: Int, before: Int, count: Int
            ) {
                // Non-empty text starts a search, and an emptied field goes back to the history
                // list.
                if (!TextUtils.isEmpty(s)) {
                    searchLocation(s.toString())
                } else {
                    showHistory()
                }
            }
        }
        startView.addTextChangedListener(textWatcher)
        endView.addTextChangedListener(textWatcher)
        nextButton.setOnClickListener {
            // Fast repeat taps are dropped.
            if(ClickUtils.isFastClick()) return@setOnClickListener
            RxBus.getRxBus().post(TipPair(tips[startView],tips[endView]))
        }
    }
    private fun updateNextButton() {
        // A size of two means both start and end have a selection; choosing only the start leaves
        // size 1 and the button disabled.
        nextButton.isEnabled = tips.size == 2
    }

    fun onNoOp() {

    }

    override fun onCustomViewCreated(view: View) {
        super.onCustomViewCreated(view)
        nextButton = view.findViewById(R.id.tv_next)
        startView = view.findViewById(R.id.et_start)
        endView = view.findViewById(R.id.et_end)
        recyclerView = view.findViewById(R.id.ryv)
        recyclerView.layoutManager = LinearLayoutManager(activity)
        recyclerView.adapter = historyAdapter
        nextButton.isEnabled = false
    }


    /**
     * Handles a tapped row from either adapter: the two sentinel rows are handled first, and any
     * other TipBean is selected and saved to history.
     */
    override fun a(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        if(ClickUtils.isFastClick()) return
        val bean = adapter?.getItem(position) as? TipBean ?: return
        if (bean == historyClean) {
            clearHistory()
            return
        }
        if (bean == myLocationBean) {
            val location = AppContext.lastLocation
            // Without a last known location, a toast asks to turn on location and nothing is
            // selected.
            if (location == null) {
                ToastUtils.showShort("请打开定位")
                return
            }
            location.also {
                Logger.log("location data ${it.cityCode}  ${it.latitude}  ${it.longitude}")
                // The label adds the address in parentheses when one exists; saveHistory is false,
                // so a location fix never enters history.
                val myLocationBean = TipBean(
                    it.latitude, it.longitude,
                    if (TextUtils.isEmpty(it.address)) "我的位置" else "我的位置(${it.address})"
                    , it.address, ""
                )
                selectTip(myLocationBean,adapter,false)
            }
            return
        }
        selectTip(bean, adapter)

    }

    private fun selectTip(bean: TipBean,adapter: BaseQuickAdapter<*, *>?,saveHistory:Boolean=true) {
        val editText = when {
            startView.hasFocus() -> startView
            endView.hasFocus() -> endView
            else -> return
        }
        // The tip is stored before setText so afterTextChanged finds a matching name and keeps it,
        // and searchLocation skips searching the chosen name.
        tips[editText] = bean
        editText.setText(bean.wayPointAddressTagName)
        // Clearing focus means the next tap fills whichever field is focused later.
        editText.clearFocus()
        if (saveHistory) {
            // Removing a picked history row first makes saveHistory move it to the top instead of
            // listing it twice.
            if(adapter==historyAdapter) {
                historyAdapter.data.remove(bean)
            }
            saveHistory(bean)
        }
        updateNextButton()
    }

    private fun saveHistory(bean: TipBean) {
        val history = historyAdapter.data
        // Sentinel rows are removed so only real entries are persisted, then put back with the
        // clear row last and the my-location row first.
        history.remove(historyClean)
        history.remove(myLocationBean)
        // With 40 saved entries, index 39 is dropped and the new one goes to index 0, keeping 40.
        if (history.size == 40) {
            history.removeAt(39)
        }
        history.add(0, bean)
        StorageConfig.getInstance().put("history", historyAdapter.data)
        history.add(historyClean)
        history.add(0, myLocationBean)
        showHistory()
    }

    override fun initData(bundle: Bundle?) {
        super.initData(bundle)
        val history =
            StorageConfig.getInstance().get("history", Array<TipBean>::class.java)
        if (history != null) {
            val adapterHistory = historyAdapter.data
            adapterHistory.addAll(history)
            historyAdapter.data.add(historyClean)
        }
        // The my-location row is added at the top even when no history was stored; the clear row
        // is only added when history was stored.
        historyAdapter.data.add(0, myLocationBean)
        showHistory()
    }

    private fun clearHistory() {
        // Storage is overwritten with an empty string, and the list is reset to only the
        // my-location row.
        StorageConfig.getInstance().put("history", "")
        historyAdapter.data.clear()
        historyAdapter.data.add(myLocationBean)
        showHistory()
        historyAdapter.notifyDataSetChanged()
    }

    private fun searchLocation(keyWord: String) {
        // Returns without searching when the text equals a selected tip's name, as happens when
        // selectTip sets the field text.
        tips.values.forEach {
            if(it.wayPointAddressTagName==keyWord){
                return
            }
        }
        tipSearchUseCase.execute(InputTipPresenter.InputTipParams(keyWord),this)
    }

    private fun showHistory(){
        recyclerView.adapter = historyAdapter
    }

}
