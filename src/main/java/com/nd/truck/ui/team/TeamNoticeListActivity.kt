/*
 * Shows a paged list of notices for the group passed in the "groupDetails" extra, and lets the
 * group leader add and delete notices. initView reads the group, decides whether the current user
 * is the leader, sets up the adapter, add button and confirm dialog, then calls loadData. loadData
 * hands the presenter a time-based cursor, and onSuccess feeds each returned page to setListData.
 * A delete goes from the adapter's listener through the dialog to the presenter, and
 * onNoticeDeleted removes the row. Coming back with RESULT_OK from the publish screen triggers
 * another load.
 */
package com.nd.truck.ui.team

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.nd.commonlibrary.base.BaseListActivity
import com.nd.commonlibrary.utils.TimeUtils
import com.nd.truck.AppContext
import com.nd.truck.R
import com.nd.truck.data.network.bean.GroupDetails
import com.nd.truck.data.network.bean.TeamNoticeEntity
import com.nd.truck.ui.adapter.TeamNoticeAdapter

import app.contract.TeamNoticeListView
import app.dialog.CodeVerifyDialog

class TeamNoticeListActivity : BaseListActivity<TeamNoticeEntity, TeamNoticeListPresenter>(),
        TeamNoticeListView {
    private var groupDetails: GroupDetails? = null
    private lateinit var dialog: CodeVerifyDialog
    private var isLeader = false

    override fun createAdapter(): BaseQuickAdapter<TeamNoticeEntity, BaseViewHolder> {
        return TeamNoticeAdapter(null)
    }

    override fun getLayoutId(savedInstanceState: Bundle?): Int {
        return R.layout.activity_team_notice_list
    }

    /**
     * The first page (currentPage 0, also on a refresh) starts at the server time stamp. A further
     * page starts at the last notice's publishTime, or "" when that is null.
     */
    override fun loadData() {
        // Nothing is requested while groupDetails is null. For a later page, a publishTime shaped
        // like "<date>T<time>.<fraction>" is sent as "<date> <time> <fraction>".
        groupDetails?.let {
            presenter?.fetchNoticeList(it.groupInfo.groupId, pageSize,
                    if (currentPage == 0) {
                        TimeUtils.getServiceTimeStamp()
                    } else {
                        (adapter as TeamNoticeAdapter).data.last().publishTime?.run {
                            replace("T", " ").replace(".", " ")
                        } ?: ""
                    })
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        findViewById<TextView>(R.id.tv_empty_tip).setText("抱歉，群主还没有发布群公告")
        groupDetails = intent.getSerializableExtra("groupDetails") as GroupDetails?
        if (groupDetails != null) {
            // The user counts as leader only when the first entry of leaderUserInfoItems has the
            // same userId as AppContext.userInfo.id; with no group details or no leader entries,
            // isLeader stays false.
            if (groupDetails!!.groupUserInfo != null && !groupDetails!!.groupUserInfo
                            .leaderUserInfoItems.isEmpty()) {
                isLeader = TextUtils.equals(
                        groupDetails!!.groupUserInfo!!.leaderUserInfoItems[0].userId, AppContext.userInfo.id)
            }
        }
        (adapter as TeamNoticeAdapter).setDeleteMode(isLeader)
        findViewById<ImageView>(R.id.iv_add).setOnClickListener(View.OnClickListener { v: View? -> onAddClick(v) })
        findViewById<ImageView>(R.id.iv_add).setVisibility(if (!isLeader) View.GONE else View.VISIBLE)
        dialog = CodeVerifyDialog(this)
        dialog.build()
        dialog.reset()
        dialog.setMessage("")
        dialog.setTitle("删除此公告？")
        dialog.setLeftButton("取消", null)
        (adapter as TeamNoticeAdapter).setDeleteListener { item: TeamNoticeEntity, position: Int ->
            if (!item.id.isNullOrEmpty()) {
                dialog.setRightButton("确定", { v: View? ->
                    presenter?.deleteNotice(item.id!!, position)
                    dialog.dismiss()
                })
                dialog.show()
            }
        }
        // Runs last, after groupDetails is read, because loadData does nothing without it.
        loadData()
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {}

    override fun onSuccess(list: List<TeamNoticeEntity>) {
        setListData(list)
    }

    override fun createPresenter(): TeamNoticeListPresenter {
        return TeamNoticeListPresenter(this)
    }

    override fun onNoticeDeleted(position: Int) {
        adapter.remove(position)
        // Once the last row is deleted, onRefresh asks for the list again instead of leaving it
        // empty.
        if (adapter.getData().isEmpty()) {
            onRefresh()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            // Any request code counts here. The reload runs after 1000 ms with whatever
            // currentPage is set, and is skipped when recyclerView is null.
            recyclerView?.postDelayed(Runnable { loadData() }, 1000)
        }
    }

    private fun onAddClick(v: View?) {
        val intent = Intent(this, PublishTeamNoticeActivity::class.java)
        intent.putExtra("groupDetails", groupDetails)
        startActivityForResult(intent, 0)
    }
}
