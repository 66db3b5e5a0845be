/*
 * Lists roads from MyRoadPresenter, opens a tapped one in PreviewRoadActivity and passes a picked
 * road back to whoever started this screen. initView binds the list and empty views, initData asks
 * the presenter for roads, and the presenter answers through showMyRoads, which fills
 * MyRoadAdapter and toggles the empty view. Two RxBus subscriptions keep the list current: a
 * TipLabelCount event drops one row, and a TipPlaceholder event reloads the whole list.
 * ThirdMessageFragment posts that TipPlaceholder event after it saves a road.
 */
package com.nd.truck.roadcreate.myroad

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.nd.commonlibrary.utils.RxBus
import com.nd.truck.R
import com.nd.truck.ndbase.NDBaseActivity
import com.nd.truck.roadcreate.RoadCreateActivity
import com.nd.truck.roadcreate.preview.PreviewRoadActivity
import app.repository.base.ReloadState
import app.truck.presenter.MyRoadPresenter
import app.tip.TipLabelCount
import app.tip.TipPlaceholder
import app.util.ClickUtils

class MyRoadActivity : NDBaseActivity(), MyRoadPresenter.MyRoadView, BaseQuickAdapter.i_2 {

    private lateinit var emptyView: View
    private lateinit var recyclerView: RecyclerView
    /**
     * Created on first use, with this activity as the view that receives showMyRoads.
     */
    private val listUseCase: MyRoadPresenter by lazy {
        MyRoadPresenter(this)
    }

    private val mAdapter: MyRoadAdapter by lazy {
        MyRoadAdapter()
    }

    override fun getLayoutId(): Int {
        return R.layout.mine_activity_myroad
    }

    /**
     * Each call requests a fresh load with a new ReloadState; results arrive later in showMyRoads,
     * so this is also the refresh path for onRoadChanged.
     */
    fun loadRoads() {
        listUseCase.execute(ReloadState(), this)
    }

    private fun onBackClick(view: View) {
        finish()
    }

    private fun onItemDeleted(event: TipLabelCount) {
        val position = event.count
        // The event's count is a row index and its label a road id; an index of -1 or past the
        // end, such as 3 in a three-row list, is ignored.
        if (position == -1 || position >= mAdapter.c().size) {
            //非法的删除，不做处理
            return
        }
        val item = mAdapter.getItem(event.count)
        // The row is removed only when its id still matches the label, so a stale index that now
        // points at a different road leaves the list alone.
        if (item?.id == event.label) {
            mAdapter.f(event.count)
            // Only showing the empty view happens here, after the last row goes; hiding it again
            // is left to showMyRoads.
            if (mAdapter.c().size == 0) {
                //没有项了，显示空
                emptyView.visibility = View.VISIBLE
            }
        }

    }

    private fun onRoadChanged(e: TipPlaceholder) {
        loadRoads()
    }


    private fun handleItemError(e: Throwable) {
        e.printStackTrace()
    }


    private fun onDrawRoadClick(view: View) {
        gotoDrawRoad(view)
    }

    private fun handleRoadError(e: Throwable) {
        e.printStackTrace()
    }

    override fun a(adapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
        // Rapid repeat taps are dropped so the preview is not started twice.
        if (ClickUtils.isFastClick()) {
            return
        }
        // The row's road and index go to the preview, together with this screen's own incoming
        // requestCode extra, which is -1 when absent.
        val item = mAdapter.getItem(i)
        // The road opens in its preview; with the caller's request code 12358 it is picked there.
        startActivityForResult(Intent(this, PreviewRoadActivity::class.java).putExtra("my_road", item)
            .putExtra("position", i).putExtra("requestCode", intent.getIntExtra("requestCode", -1)), 12358)
    }

    override fun initData(bundle: Bundle?) {
        loadRoads()
    }


    /**
     * 画路线界面
     */
    fun gotoDrawRoad(v: View) {
        if (ClickUtils.isFastClick()) {
            return
        }
        startActivity(Intent(this, RoadCreateActivity::class.java))
    }

    override fun showMyRoads(list: List<MyRoadEntity>?) {
        // Null and empty lists both show the empty view; only a list with at least one road hides
        // it, using INVISIBLE so the layout keeps its space.
        emptyView.visibility = if (list?.isEmpty() == false) View.INVISIBLE else View.VISIBLE
        mAdapter.a(list)
    }

    override fun initListener() {
        findViewById<View>(R.id.iv_back).setOnClickListener {
            onBackClick(it)
        }
        findViewById<View>(R.id.tv_drawRoad).setOnClickListener {
            onDrawRoadClick(it)
        }
        mAdapter.a(this)

        // A TipLabelCount event removes one row in place, while TipPlaceholder triggers a full
        // reload; errors from either stream are only printed.
        RxBus.getRxBus().register(TipLabelCount::class.java, this)
            .subscribe({
                onItemDeleted(it as TipLabelCount)
            }, this::handleItemError)

        RxBus.getRxBus().register(TipPlaceholder::class.java, this)
            .subscribe({
                onRoadChanged(it as TipPlaceholder)
            }, this::handleRoadError)

    }

    override fun initView() {
        intent.getIntExtra("requestCode", -1)

        emptyView = findViewById(R.id.ll_empty)
        recyclerView = findViewById(R.id.ryv)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = mAdapter

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only an OK result from the preview request is forwarded: its data becomes this
        // activity's result and the screen closes, so the picked road reaches this screen's
        // caller; anything else gets the default handling.
        if (requestCode == 12358 && resultCode == RESULT_OK) {
            //选择路线
            setResult(RESULT_OK, data)
            finish()
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

}
