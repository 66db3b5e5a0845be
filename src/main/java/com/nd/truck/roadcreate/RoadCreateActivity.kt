/*
 * Hosts a three-page ViewPager flow and swaps the title bar to match the current step. Bus events
 * drive the steps. A TipPair builds a fresh RoadParams from its start and end points and moves to
 * step 1. A TipMarker copies the second fragment's way points into those params, hands them to the
 * third fragment and moves to step 2. A TipSentinel goes back one step. Until a TipPair arrives
 * roadParams stays null, and a TipMarker then hands null to the third fragment.
 */
package com.nd.truck.roadcreate

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout

import androidx.viewpager.widget.ViewPager

import com.nd.commonlibrary.utils.RxBus
import com.nd.truck.R
import com.nd.truck.data.network.bean.RoadParams
import com.nd.truck.ndbase.NDBaseEditActivity
import com.nd.truck.roadcreate.first.FirstCreateFragment
import com.nd.truck.roadcreate.second.SecondDrawFragment
import com.nd.truck.roadcreate.third.ThirdMessageFragment

import app.tip.TipMarker
import app.tip.TipPair
import app.tip.TipSentinel
import app.ui.confirm.ConfirmPopupUtil
import app.util.ClickUtils

class RoadCreateActivity : NDBaseEditActivity() {

    override fun getLayoutId(): Int = R.layout.activity_road_create

    lateinit var titleView: FrameLayout
    lateinit var viewPager: ViewPager
    private var roadParams: RoadParams? = null

    /**
     * Reuses a fragment of this type that the fragment manager already holds, such as one restored
     * after the activity is recreated, before creating a new one. This keeps the adapter and the
     * event handlers on the same instance.
     */
    private val firstFragment by lazy { supportFragmentManager.fragments.filterIsInstance<FirstCreateFragment>().firstOrNull() ?: FirstCreateFragment() }
    private val secondFragment by lazy { supportFragmentManager.fragments.filterIsInstance<SecondDrawFragment>().firstOrNull() ?: SecondDrawFragment() }
    private val thirdFragment by lazy { supportFragmentManager.fragments.filterIsInstance<ThirdMessageFragment>().firstOrNull() ?: ThirdMessageFragment() }

    override fun initData(savedInstanceState: Bundle?) {

    }

    override fun initListener() {
        findViewById<View>(R.id.v_status_back).setOnClickListener {
            onBackClicked(it)
        }

        // Each subscription passes this activity to register. Every error callback only prints the
        // stack trace.
        RxBus.getRxBus().register(TipPair::class.java, this)
            .subscribe(::onPointsSelected, ::onPointsError)

        RxBus.getRxBus().register(TipSentinel::class.java, this)
            .subscribe(::onCancelEvent, ::onCancelError)

        RxBus.getRxBus().register(TipMarker::class.java, this)
            .subscribe(::onSubmitEvent, ::onSubmitError)
    }

    override fun initView() {
        titleView = findViewById(R.id.fl_title)
        viewPager = findViewById(R.id.view_pager)
        // A limit of 3 keeps all three pages alive, so each fragment's state survives switching
        // between steps.
        viewPager.offscreenPageLimit = 3
        viewPager.adapter = RoadCreateAdapter(supportFragmentManager, listOf(firstFragment, secondFragment, thirdFragment))
        showStepView(0)
    }

    /**
     * Updates the title before scrolling the pager, so the header changes together with the page
     * animation.
     */
    fun goToStep(step: Int) {
        showStepView(step)
        viewPager.setCurrentItem(step, true)
    }

    fun showStepView(step: Int) {
        val layout = when (step) {
            0 -> R.layout.layout_road_first_title
            1 -> R.layout.layout_road_draw_title
            2 -> R.layout.layout_road_third_title
            else -> return
        }
        titleView.removeAllViews()
        titleView.addView(View.inflate(this, layout, null),
            FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.MATCH_PARENT))
    }

    private fun onBackClicked(view: View) {
        handleBack()
    }


    private fun onPointsSelected(points: TipPair) {
        // Each selection replaces any earlier params, dropping previous points and way points. A
        // null first or second leaves that point unset.
        roadParams = RoadParams()
        points.first?.let { p0 ->
            roadParams?.setStartPoint(p0.latitude, p0.longitude, p0.wayPointAddressTagName, p0.wayPointUid)
        }
        points.second?.let { p1 ->
            roadParams?.setEndPoint(p1.latitude, p1.longitude, p1.wayPointAddressTagName, p1.wayPointUid)
        }
        goToStep(1)
    }

    private fun onPointsError(e: Throwable) {
        e.printStackTrace()
    }

    private fun onCancelEvent(event: TipSentinel) {
        handleBack()
    }

    private fun onCancelError(e: Throwable) {
        e.printStackTrace()
    }

    private fun onSubmitEvent(event: TipMarker) {
        // Copies the list so that later edits in the second fragment do not change the way points
        // already handed to step 2.
        roadParams?.wayPoints = ArrayList(secondFragment.wayPoints)
        thirdFragment.roadParams = roadParams
        goToStep(2)
    }

    private fun onSubmitError(e: Throwable) {
        e.printStackTrace()
    }

    /**
     * Step 0 finishes the activity. Step 1 asks for confirmation before returning to step 0 and
     * ignores the confirm when ClickUtils reports a fast click. Step 2 goes back one step, for
     * example currentItem 2 leads to goToStep(1) with no prompt.
     */
    fun handleBack() {
        val step = viewPager.currentItem
        if (step > 0) {
            if (step == 1) {
                ConfirmPopupUtil.showConfirm(this, "路线还没绘制完成，确定要退出吗？") {
                    if (!ClickUtils.isFastClick()) goToStep(0)
                }
            } else {
                goToStep(step - 1)
            }
        } else {
            finish()
        }
    }

    /**
     * Forwards the touch to the first fragment only, whatever step is showing.
     */
    override fun onOutsideEditTextTouched() {
        firstFragment.onNoOp()
    }

    /**
     * The system back key follows the same step logic as the title back button instead of
     * finishing directly.
     */
    override fun onBackPressed() {
        handleBack()
    }
}
