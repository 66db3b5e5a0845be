/*
 * Drives a user card dialog: it loads one user's record, toggles focus on that user and saves a
 * remark, then pushes each result to the dialog. Each request goes through a lazily built use-case
 * presenter, which calls back into this class through the interfaces it implements. The loaded
 * record is cached in userCarInfo, and later callbacks change it in place, so a load must succeed
 * before toggleFocus sends anything. Two flags block a second focus or remark request while one is
 * running. Name changes are broadcast on RxBus as a TextPair of id, user name and shown name.
 */
package com.nd.truck.usercard

import androidx.lifecycle.Lifecycle
import app.model.TextPair
import app.focus.FocusPresenter
import app.truck.presenter.RemarkPresenter
import app.truck.presenter.UserCarInfoPresenter
import com.nd.commonlibrary.utils.RxBus
import com.nd.commonlibrary.utils.ToastUtils
import com.nd.framework.mvp.BasePresenter
import com.nd.truck.data.network.bean.FocusRequest
import com.nd.truck.data.network.bean.RemarkRequest
import com.nd.truck.data.network.bean.UserCarInfoEntity

class UserCardPresenter(registry: Lifecycle, val focusId: String, userCardDialogFragment: UserCardDialogFragment) : BasePresenter<UserCardDialogFragment>(registry, userCardDialogFragment),
        UserCarInfoPresenter.UserCarInfoView,
        FocusPresenter.FocusCallback,
        RemarkPresenter.RemarkView {
    /**
     * Set only by showUserCarInfo, so it stays null until a load succeeds.
     */
    var userCarInfo: UserCarInfoEntity? = null
        private set
    val queryUserInfoUseCase: UserCarInfoPresenter by lazy { UserCarInfoPresenter(this) }
    /**
     * Cleared only in onResult.
     */
    private var focusRequesting = false
    private var remarkRequesting = false
    private val attendUseCase: FocusPresenter by lazy { FocusPresenter(this) }
    private val modifyRemarkUseCase: RemarkPresenter by lazy { RemarkPresenter(this) }

    /**
     * focusId.toLong() throws NumberFormatException for a non-numeric id, while submitRemark sends
     * the id as text.
     */
    fun toggleFocus() {
        if (focusRequesting) return
        focusRequesting = true
        userCarInfo?.let {
            // "0" removes the focus, "1" adds it
            attendUseCase.execute(FocusRequest(focusId.toLong(), if (it.isFocus) "0" else "1"), this)
        }
    }

    fun submitRemark(name: String) {
        if (remarkRequesting) return
        remarkRequesting = true
        modifyRemarkUseCase.execute(RemarkRequest(focusId, name), this)
    }

    fun requestUserInfo() {
        queryUserInfoUseCase.execute(UserCarInfoPresenter.UserCarInfoParams(focusId), this)
    }

    override fun showUserCarInfo(entity: UserCarInfoEntity) {
        userCarInfo = entity
        getView()?.bindUser(entity)
    }

    /**
     * Any load failure shows a toast and closes the dialog.
     */
    override fun showError() {
        ToastUtils.showShort("用户数据请求失败")
        getView()?.dismiss()
    }

    /**
     * A null result changes nothing shown but still releases the focus guard.
     */
    override fun onResult(isFocused: Boolean?) {
        isFocused?.let {
            userCarInfo?.isFocus = it
            if (it) {
                mView?.setAddLinkState(true)
                mView?.setRemarkDialogVisible(false)
            } else {
                mView?.setAddLinkState(false)
                // Unfocusing drops the remark, so the shown name falls back to the user name, and
                // the broadcast carries that name twice.
                userCarInfo?.remark = userCarInfo?.userName
                mView?.updateNameViews()
                RxBus.getRxBus().post(TextPair(focusId, userCarInfo?.userName, userCarInfo?.userName))
            }
        }

        focusRequesting = false
    }

    /**
     * Updates the cache and view first, then tells other listeners, and only then allows another
     * remark request.
     */
    override fun onRemarkSaved(remark: String) {
        userCarInfo?.remark = remark
        mView?.updateNameViews()
        mView?.dismissEditRemark()
        RxBus.getRxBus().post(TextPair(focusId, userCarInfo?.userName, remark))
        remarkRequesting = false
    }

    override fun onRemarkFailed() {
        remarkRequesting = false
    }
}
