/*
 * Shows another user's card as a full-width dialog at the bottom of the screen, with avatar, name
 * or remark, role, vehicle count, up to three plate numbers, and buttons to message, add or remove
 * the contact, and edit a remark. newInstance must be used so that UserCardPresenter exists before
 * initView asks it for the user. The presenter holds the loaded user in userCarInfo, and the
 * public methods here are the entry points for refreshing the views. All clicks go through one
 * listener that drops rapid repeats.
 */
package com.nd.truck.usercard

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.mvp.view.ViewContract
import app.util.ClickUtils
import app.dialog.RemarkNameDialog
import com.bumptech.glide.Glide
import com.nd.commonlibrary.utils.UrlUtils
import com.nd.truck.R
import com.nd.truck.base.BaseDialogFragment
import com.nd.truck.data.network.bean.UserCarInfoEntity
import com.nd.truck.ui.personal.messagecontent.MessageContentActivity

class UserCardDialogFragment : BaseDialogFragment(), ViewContract, View.OnClickListener {

    /**
     * Lazy because building the dialog calls requireContext, which works only once the fragment is
     * attached; the first remark edit creates it, and submitted text goes to the presenter.
     */
    private val editRemarkDialog by lazy {
        createEditRemarkDialog()
    }

    private lateinit var addLinkView: Button
    private lateinit var msgView: Button

    private lateinit var iconView: ImageView
    private lateinit var nameView: TextView
    private lateinit var subNameView: TextView
    private lateinit var typeView: TextView
    private lateinit var editRemarkView: ImageView
    private lateinit var plateNoListView: LinearLayout
    private lateinit var descView: TextView

    private lateinit var presenter: UserCardPresenter

    companion object factory {
        fun newInstance(focusId: String): UserCardDialogFragment {
            val fragment = UserCardDialogFragment()
            // focusId is kept only in the presenter, not in the arguments Bundle.
            fragment.createPresenter(focusId)
            return fragment
        }
    }

    override fun getLayoutId(): Int {
        // layout resource of the card dialog
        return R.layout.dialog_user_card
    }

    override fun hideSystemUiIfLandscape(rootView: View) {
        // Binds every lateinit view and wires the three clickable ones; any view method called
        // before this runs throws.
        iconView = rootView.findViewById(R.id.iv_icon)
        nameView = rootView.findViewById(R.id.tv_name)
        subNameView = rootView.findViewById(R.id.tv_sub_name)
        typeView = rootView.findViewById(R.id.tv_type)
        editRemarkView = rootView.findViewById(R.id.iv_edit_remark)
        plateNoListView = rootView.findViewById(R.id.ll_plateNo)
        descView = rootView.findViewById(R.id.tv_desc)
        addLinkView = rootView.findViewById(R.id.btn_link)
        msgView = rootView.findViewById(R.id.btn_msg)

        msgView.setOnClickListener(this)
        addLinkView.setOnClickListener(this)
        editRemarkView.setOnClickListener(this)
    }

    override fun initView(savedInstanceState: Bundle?) {
        presenter.requestUserInfo()
    }

    fun bindUser(user: UserCarInfoEntity) {
        val pathUrl = UrlUtils.getLoadUrl(user.headImg)
        Glide.with(this)
            .load(pathUrl)
            .circleCrop()
            .into(iconView)
        setAddLinkState(user.isFocus)
        // Reads presenter.userCarInfo rather than the user passed in, so the presenter must
        // already hold this user for the names to match.
        updateNameViews()

        typeView.text = user.role
        typeView.visibility = View.VISIBLE

        val cars = user.carList
        if (cars.isNullOrEmpty()) {
            plateNoListView.visibility = View.GONE
            descView.text = "TA暂未添加任何车辆"
        } else {
            // The count covers all cars, even though at most three plates are shown.
            descView.text = "TA添加了${cars.size}辆车"
            bindPlateNos(cars)
            plateNoListView.visibility = View.VISIBLE
        }
    }

    fun setAddLinkState(isAdd: Boolean) {
        addLinkView.isSelected = isAdd
        addLinkView.text = if (isAdd) "从通讯录移除" else "加入通讯录"
    }

    private fun bindPlateNos(cars: List<UserCarInfoEntity.BindCarEntity>) {
        // Fills the first three children of the plate row. With two cars, slots 0 and 1 show
        // plates and slot 2 turns INVISIBLE, which keeps its space. Children that are not
        // TextViews are skipped.
        for (i in 0..2) {
            (plateNoListView.getChildAt(i) as? TextView)?.run {
                if (cars.size <= i) {
                    visibility = View.INVISIBLE
                } else {
                    text = cars[i].plateNum
                    visibility = View.VISIBLE
                }
            }
        }
    }

    private fun openMessageContent() {
        presenter.userCarInfo?.let {
            val intent = Intent(activity, MessageContentActivity::class.java)
            val bundle = Bundle()
            // focusId must hold a numeric id, or toLong throws.
            bundle.putLong("userId", presenter.focusId.toLong())
            bundle.putString("username", nameView.text.toString())
            bundle.putString("userImg", it.headImg)
            intent.putExtras(bundle)
            startActivity(intent)
        }
    }

    fun setRemarkDialogVisible(toShow: Boolean) {
        editRemarkDialog.showWithCancelLabel(toShow)
    }

    override fun onStart() {
        super.onStart()

        // Styling happens in onStart, when the dialog's window exists: transparent background,
        // keyboard kept hidden without resizing the layout, anchored to the bottom, full width,
        // content height and no dimming behind.
        dialog?.window?.let {
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            it.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN or
                    WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)

            val dm = DisplayMetrics()
            activity!!.windowManager.defaultDisplay.getMetrics(dm)

            val attributes = it.attributes
            attributes.gravity = Gravity.BOTTOM

            attributes.width = WindowManager.LayoutParams.MATCH_PARENT
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
            attributes.dimAmount = 0f
            it.attributes = attributes

            dialog!!.setCanceledOnTouchOutside(true)
            isCancelable = true
        }
    }

    override fun onClick(view: View) {
        // A tap too close to the previous one is dropped before any action.
        if (ClickUtils.isFastClick()) {
            return
        }

        when (view.id) {
            R.id.btn_msg -> {
                openMessageContent()
            }
            R.id.btn_link -> {
                presenter.toggleFocus()
            }
            R.id.iv_edit_remark -> setRemarkDialogVisible(true)
        }
    }

    fun dismissEditRemark() {
        // Clearing first means the next opening starts with an empty field.
        editRemarkDialog.clearInput()
        editRemarkDialog.dismiss()
    }

    fun updateNameViews() {
        presenter.userCarInfo?.let {
            // Not in contacts shows the plain name with no edit icon. In contacts with no remark,
            // or one equal to the name, shows the name with the icon. A different remark becomes
            // the main name, the user name moves to the subtitle, and the early return keeps the
            // subtitle visible.
            if (!it.isFocus) {
                editRemarkView.visibility = View.GONE
                nameView.text = it.userName
            } else {
                editRemarkView.visibility = View.VISIBLE
                if (it.remark == null || it.remark == it.userName) {
                    nameView.text = it.userName
                } else {
                    nameView.text = it.remark
                    subNameView.text = it.userName
                    subNameView.visibility = View.VISIBLE
                    return
                }
            }
            subNameView.visibility = View.GONE
        }
    }

    private fun createEditRemarkDialog(): RemarkNameDialog {
        return RemarkNameDialog(requireContext()).apply {
            setListener {
                presenter.submitRemark(it)
            }
        }
    }

    private fun createPresenter(focusId: String) {
        presenter = UserCardPresenter(lifecycle, focusId, this)
    }
}
