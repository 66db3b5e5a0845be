/*
 * Links RiskCollectFragment to two use cases, one for the summary report and one for a scene's
 * vehicles, and acts as the callback view for both. Each request shows the loading indicator and
 * adds the stored organization id to the query. Each success callback hands data to the fragment
 * and then hides loading, and both error callbacks only hide it.
 */
package com.nd.truck.ui.toolbox.risk

import androidx.lifecycle.Lifecycle
import app.truck.presenter.RiskDetailPresenter
import app.truck.presenter.RiskReportPresenter
import com.nd.commonlibrary.utils.AppSharePreferenceUtil
import com.nd.truck.AppContext
import com.nd.truck.data.network.bean.RiskCollectDetailReportBean
import com.nd.truck.data.network.bean.RiskCollectReportBean
import com.nd.truck.ndbase.NDBasePresenter

class RiskCollectPresenter(lifecycle: Lifecycle, baseView: RiskCollectFragment)
    : NDBasePresenter<RiskCollectFragment>(lifecycle, baseView),
    RiskReportPresenter.RiskReportView, RiskDetailPresenter.RiskDetailView {
    /**
     * Created lazily on first request, and each receives this presenter as its view.
     */
    private val riskCollectUseCase by lazy { RiskReportPresenter(this) }
    private val riskCollectDetailUseCase by lazy { RiskDetailPresenter(this) }

    override fun showError() {
        // baseView may be gone when a callback arrives, so every callback uses a safe call.
        baseView?.hideLoading()
    }

    override fun showRiskReport(bean: RiskCollectReportBean) {
        baseView?.let {
            it.showReport(bean)
            it.hideLoading()
        }
    }

    override fun showError2() {
        baseView?.hideLoading()
    }

    override fun showReportDetail(scene: String, bean: RiskCollectDetailReportBean) {
        baseView?.let {
            it.setSceneData(scene, bean.data)
            it.hideLoading()
        }
    }

    fun requestReport(beginTime: String, endTime: String) {
        baseView?.showLoading()
        // The organization id is read with an empty-string default.
        val orgId =
            AppSharePreferenceUtil.get(
                AppContext.getInstance(), "company_orgid", ""
            )?.toString()
        riskCollectUseCase.execute(
            RiskReportPresenter.RiskReportParams(beginTime, endTime, orgId),
            this
        )
    }

    fun requestSceneDetail(beginTime: String, endTime: String, scene: String) {
        baseView?.showLoading()
        val orgId =
            AppSharePreferenceUtil.get(
                AppContext.getInstance(), "company_orgid", ""
            )?.toString()
        riskCollectDetailUseCase.execute(
            RiskDetailPresenter.RiskDetailParams(beginTime, endTime, scene, orgId),
            this
        )
    }
}
