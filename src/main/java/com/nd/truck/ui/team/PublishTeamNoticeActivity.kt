/*
 * Shows a screen where the user writes a notice for a group and publishes it. initView reads a
 * GroupDetails extra to fill the header, ties the publish button's enabled state and the character
 * counter to the text field, and sends trimmed text through the presenter. The presenter calls
 * back onSuccess, which returns RESULT_OK and closes the screen. A KeyBoardHelper scrolls the form
 * to the bottom when the keyboard opens and is released in onDestroy.
 */
package com.nd.truck.ui.team

import android.app.Activity
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.nd.commonlibrary.base.BaseActivity
import com.nd.commonlibrary.utils.GlideUtil
import com.nd.commonlibrary.utils.KeyBoardHelper
import com.nd.commonlibrary.utils.ToastUtils
import com.nd.truck.R
import com.nd.truck.data.network.bean.GroupDetails
import app.team.view.PublishNoticeView
import kotlinx.android.synthetic.main.activity_publish_team_notice.*

/**
 * 车队公告发布
 */
class PublishTeamNoticeActivity : BaseActivity<PublishTeamNoticePresenter>(), PublishNoticeView {
    // Null when the intent has no "groupDetails" extra; the header fill and the publish handler
    // both check it before use.
    var groupDetails: GroupDetails? = null
    // Built on first access; initView calls onCreate and onDestroy calls onDestory on the same
    // instance.
    private val keyboardHelper: KeyBoardHelper by lazy {
        KeyBoardHelper(this)
    }

    override fun getLayoutId(savedInstanceState: Bundle?): Int {
        return R.layout.activity_publish_team_notice
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Starts disabled because the field is empty; the watcher below enables it for any
        // non-empty text, including text made only of spaces.
        btn_publish.isEnabled = false
        et.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                btn_publish.isEnabled = !"".equals(s.toString())
            }

        })

        // Cast to a nullable type, so a missing extra gives null rather than throwing, and the
        // header keeps its layout defaults.
        groupDetails = intent.getSerializableExtra("groupDetails") as GroupDetails?
        if (groupDetails != null) {
            GlideUtil.loadProFilePicture(iv_icon, groupDetails!!.groupInfo.groupTypePic)
            tv_name.text = groupDetails!!.groupInfo.groupName
            tv_number.text = "${"车队号:"}${groupDetails!!.groupInfo.groupNumber}"
            // A null or empty group number hides the row, so no bare "车队号:" label is shown.
            tv_number.visibility =
                    if (groupDetails!!.groupInfo.groupNumber.isNullOrEmpty()) View.GONE else View.VISIBLE
            // Example: 12 total and 3 online gives "总计人数 12人 · 在线人数 3人".
            tv_count.text =
                "${"总计人数 "}${groupDetails!!.groupInfo.totalUserCount}${"人 · 在线人数 "}${groupDetails!!.groupInfo.onlineUserCount}${"人"}"
        }
        iv_back.setOnClickListener {
            finish()
        }
        btn_publish.setOnClickListener {
            var content = et.text.toString()
            content = content.trim()
            // Text made only of spaces enables the button, but it trims to empty here, so no
            // request is sent.
            if (groupDetails != null && content.isNotEmpty()) {
                presenter.publishNotice2(groupDetails!!.groupInfo.groupId, content)
            }
        }


        keyboardHelper.onCreate()
        keyboardHelper.setOnKeyBoardStatusChangeListener(object :
            KeyBoardHelper.OnKeyBoardStatusChangeListener {
            override fun OnKeyBoardClose(oldKeyBoardHeight: Int, keyBoardHeight: Int) {
            }

            override fun OnKeyBoardPop(keyBoardHeight: Int) {
                // Posting defers the scroll until the view has laid out again after the keyboard
                // appeared.
                sv.post {
                    run {
                        //键盘弹起，滚动到底部
                        sv.smoothScrollTo(0, sv.height)
                    }
                }
            }

        })
        et.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Counts the untrimmed text, so "ab " shows "3/500".
                tv_text_count.text = "${et.text.toString().length}/500";
            }

        })
        iv_back.setOnClickListener {
            finish()
        }
    }

    override fun createPresenter(): PublishTeamNoticePresenter {
        return PublishTeamNoticePresenter(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Lets the keyboard helper drop what it registered in onCreate.
        keyboardHelper.onDestory();
    }

    // Called by the presenter once the publish request emits a response.
    override fun onSuccess() {
        ToastUtils.showShort("${"发布成功"}！")
        setResult(Activity.RESULT_OK)
        finish()
    }
}
