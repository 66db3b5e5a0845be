/*
 * Pages the mileage ranking for MileageRankFragment through MileageRankUseCase in steps of 10.
 * queryRange resets offset and stores the range, and loadMore advances offset over that same
 * range. Results and errors come back through showRankList and showError.
 */
package com.nd.truck.ui.toolbox.mileage

import androidx.lifecycle.Lifecycle
import com.nd.commonlibrary.utils.AppSharePreferenceUtil
import com.nd.truck.AppContext
import com.nd.truck.data.network.bean.MileageRankBean
import app.truck.presenter.MileageRankPresenter as MileageRankUseCase
import com.nd.truck.ndbase.NDBaseFragment
import com.nd.truck.ndbase.NDBasePresenter

class MileageRankPresenter(registry: Lifecycle, baseView: MileageRankFragment) : NDBasePresenter<MileageRankFragment>(registry, baseView), MileageRankUseCase.MileageRankView {


    val useCase by lazy { MileageRankUseCase(this) }

    /**
     * Row offset of the current page; it moves in steps of 10, matching the page size sent in
     * requestRank.
     */
    var offset: Int = 0

    var beginTime = ""

    var endTime = ""

    override fun showRankList(showCurPage: Int, info: MileageRankBean) {
        (view as? MileageRankFragment)?.showRankData(showCurPage, info)
        (view as? NDBaseFragment)?.hideLoading()
    }

    fun requestRank(beginTime: String, endTime: String) {
        val orgId = AppSharePreferenceUtil.get(AppContext.getInstance(), "company_orgid", "")?.toString()
        useCase.execute(MileageRankUseCase.MileageRankParams(beginTime, endTime, orgId, 10, offset), this)
    }

    fun queryRange(beginTime: String, endTime: String) {
        offset = 0
        this.beginTime = beginTime
        this.endTime = endTime
        requestRank(beginTime, endTime)
    }

    fun loadMore() {
        // Reuses the range stored by queryRange, so queryRange must run before the first loadMore.
        offset += 10
        requestRank(beginTime, endTime)
    }

    override fun showError() {
        // A failed page is requested again by the next load-more.
        if (offset > 0) {
            // If the request at offset 20 fails, offset drops to 10 and the next loadMore asks for
            // 20 again; a failed first page at offset 0 is not rolled back.
            offset -= 10
            (view as? MileageRankFragment)?.adapter?.t()
        }
        (view as? MileageRankFragment)?.hideLoading()
    }

}
