/*
 * Shows a team's leader and its members in a RecyclerView, and lets an administrator remove
 * members, rename the team or dissolve it. initView reads GroupDetails from the launching intent,
 * decides admin rights, builds the leader row and fills the list. Each user action goes through
 * one of two dialogs to the presenter, whose callbacks update the view and the result flags.
 * Members get a first letter and are sorted by it, and the first item of each letter is marked for
 * the divider decoration and the SideBar. Going back returns the rename and removal flags as the
 * activity result.
 */
package com.nd.truck.ui.team

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.ui.contract.team.TeamMemberView
import app.core.ui.widget.dialog.AlertDialog
import app.dialog.GroupNameDialog
import com.nd.commonlibrary.base.BaseActivity
import com.nd.commonlibrary.utils.GlideUtil
import com.nd.truck.AppContext
import com.nd.truck.R
import com.nd.truck.data.network.bean.GroupDetails
import com.nd.truck.ui.adapter.TeamMemberAdapter
import com.nd.truck.widget.DividerItemDecoration
import com.nd.truck.widget.SideBar
import h.i.a.a.b
import java.util.Collections

/**
 * Serves as the TeamMemberView the presenter reports to; the fields set in initView and in the
 * callbacks are read again in onBackPressedSupport.
 */
class TeamMemberActivity : BaseActivity<TeamMemberPresenter>(), TeamMemberView {
    private lateinit var ivLeader: ImageView
    private lateinit var tvLeaderName: TextView
    private lateinit var tvName: TextView
    private lateinit var btnDissolve: Button
    private lateinit var myDialog: AlertDialog
    private lateinit var modifyTeamNameDialog: GroupNameDialog
    private var groupDetails: GroupDetails? = null
    private lateinit var adapter: TeamMemberAdapter
    /**
     * True only when the first leader is the current user and the group's cdxGroup flag is set; it
     * gates the delete buttons, the dissolve button and renaming.
     */
    private var isAdministrator: Boolean = false
    private lateinit var itemDecoration: DividerItemDecoration
    private var memberDeleted = false
    private var nameChanged: Boolean = false

    override fun getLayoutId(savedInstanceState: Bundle?): Int {
        return R.layout.activity_team_member
    }

    override fun createPresenter(): TeamMemberPresenter {
        return TeamMemberPresenter(this)
    }

    override fun initView(savedInstanceState: Bundle?) {
        // One dialog serves both member deletion and dissolving, so each use resets its title,
        // message and buttons before show().
        myDialog = AlertDialog(this).apply { builder() }
        // Inflated without a parent and handed to adapter.a(view) at the end of initView; the
        // leader widgets are looked up in it here.
        val view = LayoutInflater.from(this).inflate(R.layout.item_team_member, null)
        ivLeader = view.findViewById(R.id.iv_profile)
        tvLeaderName = view.findViewById(R.id.tv_name)
        tvName = view.findViewById(R.id.tv_team_name)
        val tvIsLeader = view.findViewById<TextView>(R.id.tv_is_leader)
        tvIsLeader.text = "队长"
        tvIsLeader.setBackgroundResource(R.drawable.shape_rect_corner_leader_bg)
        findViewById<RecyclerView>(R.id.rv).layoutManager = LinearLayoutManager(this)
        adapter = TeamMemberAdapter().apply {
            setDeleteListener { item, position ->
                myDialog.setGone()
                myDialog.setTitle("")
                myDialog.setMsg("删除成员？")
                myDialog.setNegativeButton("取消", null)
                myDialog.setPositiveButton(
                    "确定"
                ) { presenter.removeMember(item.groupId, item.userId, position - adapter.f()) }
                myDialog.show()
            }
        }
        findViewById<RecyclerView>(R.id.rv).adapter = adapter
        groupDetails = intent.getSerializableExtra("groupDetails") as GroupDetails?
        groupDetails?.run {
            findViewById<TextView>(R.id.tv_title).text = "队号:${groupInfo.groupNumber}"
            tvName.text = groupInfo.groupName
            if (!groupInfo.cdxGroup) {
                tvName.setCompoundDrawables(null, null, null, null)
            }
            // Only the first leader is shown; with no leaders the divider and the leader row are
            // hidden and isAdministrator stays false.
            var leaders = groupDetails!!.groupUserInfo.leaderUserInfoItems
            if (leaders.isNotEmpty()) {
                GlideUtil.loadProFilePicture(ivLeader, leaders[0].headImg)
                tvLeaderName.text = leaders[0].username
                isAdministrator =
                    TextUtils.equals(leaders[0].userId, AppContext.userInfo.id) && groupInfo.cdxGroup
                adapter.setShowDelete(isAdministrator)
            } else {
                view.findViewById<View>(R.id.view_divider).visibility = View.GONE
                view.findViewById<LinearLayout>(R.id.ll_is_leader).visibility = View.GONE
            }
            loadMembers(groupDetails!!.groupUserInfo.normalUserInfoItems)
        }
        // The title is hidden when the group number is null or empty, which includes the case
        // where no GroupDetails was passed.
        findViewById<TextView>(R.id.tv_title).visibility =
            if (TextUtils.isEmpty(groupDetails?.groupInfo?.groupNumber)) View.GONE else View.VISIBLE
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { onBackClick(it) }
        val btnExit = view.findViewById<Button>(R.id.btn_delete)
        btnExit.text = "解散"
        btnExit.setBackgroundResource(R.drawable.shape_red_btn)
        btnExit.setTextColor(btnExit.resources.getColor(R.color.white))
        // The !! is reached only when isAdministrator is true, and that needs non-null
        // groupDetails, so the && short-circuit keeps it from throwing.
        btnExit.visibility =
            if (isAdministrator && groupDetails?.groupInfo?.cdxGroup!!) View.VISIBLE else View.GONE
        btnExit.setOnClickListener { showDissolveDialog(it) }
        btnDissolve = btnExit
        modifyTeamNameDialog = GroupNameDialog(this).apply {
            setListener {
                updateTeamName(it)
            }
        }
        tvName.isEnabled = isAdministrator && groupDetails?.groupInfo?.cdxGroup == true
        tvName.setOnClickListener { showModifyNameDialog(it) }
        adapter.a(view)
        // The decoration asks getLetterAt for each position's letter and is told adapter.f() as
        // its header count.
        itemDecoration = DividerItemDecoration(this) { getLetterAt(it) }.also {
            it.setHeaderCount(adapter.f())
        }
        findViewById<RecyclerView>(R.id.rv).addItemDecoration(itemDecoration)
    }

    private fun updateTeamName(newName: String) {
        groupDetails?.groupInfo?.run {
            presenter.renameTeam(groupId, newName)
        }
    }

    private fun showModifyNameDialog(view: View) {
        // Prefilled from the label, so after a confirmed rename the dialog starts from the new
        // name.
        modifyTeamNameDialog.setName(tvName.text.toString())
        modifyTeamNameDialog.show()
    }

    private fun showDissolveDialog(view: View) {
        myDialog.run {
            setGone()
            setTitle("")
            setMsg("您是否确定解散车队组织，解散后车队将不再存在")
            // Here the negative button dissolves the team and the positive button only closes the
            // dialog.
            setNegativeButton(" 狠心解散") { dissolveTeam(it) }
            setPositiveButton("再想一会") { cancelDissolve(it) }
            show()
        }
    }

    private fun dissolveTeam(v: View) {
        myDialog.dismiss()
        // With no GroupDetails nothing is sent, but the dialog is still dismissed.
        groupDetails?.run { presenter.dissolveTeam(groupInfo.groupId) }
    }

    private fun cancelDissolve(v: View) {
        myDialog.dismiss()
    }

    override fun onNameChanged(newName: String) {
        tvName.text = newName
        // Set only on the presenter's callback, so a rename that is submitted but never confirmed
        // is not reported back.
        nameChanged = true
    }

    override fun onTeamDeleted() {
        val data = Intent()
        data.putExtra("deleteTeam", true)
        // The result holds only deleteTeam; onBackPressedSupport is not run, so the name and
        // member flags are not returned on this path.
        setResult(RESULT_OK, data)
        finish()
    }

    override fun onMemberRemoved(position: Int) {
        memberDeleted = true
        // After the removal the side bar is rebuilt from adapter.data, and the decoration is
        // swapped for a new one with the current adapter.f() as its header count.
        adapter.f(position)
        setupSideBar(adapter.data)
        findViewById<RecyclerView>(R.id.rv).removeItemDecoration(itemDecoration)
        itemDecoration = DividerItemDecoration(this) { position -> getLetterFor(position) }.also {
            it.setHeaderCount(adapter.f())
        }
        findViewById<RecyclerView>(R.id.rv).addItemDecoration(itemDecoration)
    }

    private fun onBackClick(view: View) {
        onBackPressedSupport()
    }

    override fun onBackPressedSupport() {
        val data = Intent()
        data.putExtra("changedName", nameChanged)
        // The label text goes into the result as a CharSequence.
        data.putExtra("newName", tvName.text)
        data.putExtra("deleteMember", memberDeleted)
        setResult(RESULT_OK, data)
        super.onBackPressedSupport()
    }

    private fun loadMembers(list: List<GroupDetails.UserInfoItem>) {
        // For example, a name starting with "m" that b.b rejects gets the letter "M".
        list.forEach { item ->
            item.username?.takeIf { it.isNotEmpty() }?.run {
                // Items whose username is null or empty keep whatever letter they already had. Otherwise
                // the letter comes from the first character, and non-matching characters are
                // upper-cased.
                item.letter = if (b.b(toCharArray()[0])) {
                    b.c(toCharArray()[0]).substring(0, 1)
                } else {
                    toCharArray()[0].toString().toUpperCase()
                }
            }
        }
        adapter.a(list)
        // The list is sorted in place after adapter.a(list), and the side bar is then built from
        // the sorted order.
        Collections.sort(list, Comparator { o1: GroupDetails.UserInfoItem, o2: GroupDetails.UserInfoItem -> compareByLetter(o1, o2) })
        setupSideBar(list)
    }

    private fun setupSideBar(list: List<GroupDetails.UserInfoItem?>) {
        // Letters are collected in list order, so for letters [B, A, B] firstIndexOf is {B=0, A=1}
        // and only items 0 and 1 are marked; firstOfLetter is never cleared here.
        val letters = ArrayList<String?>()
        val firstIndexOf = mutableMapOf<String?, Int>()
        // Marks the first item of each letter and remembers its position for the side bar
        list.forEachIndexed { index, item ->
            val letter = item?.letter
            if (!letters.contains(letter)) {
                letters.add(letter)
                item?.firstOfLetter = true
                firstIndexOf[letter] = index
            }
        }
        // Only the side bar's array is sorted; firstIndexOf keeps the list positions.
        letters.sortWith(Comparator<String?> { o1, o2 -> compareLetters(o1, o2) })
        findViewById<SideBar>(R.id.side_bar).setLetters(letters.toTypedArray())
        findViewById<SideBar>(R.id.side_bar).setOnTouchingLetterChangedListener { scrollToLetter(firstIndexOf, this, it) }
    }

    private fun scrollToLetter(firstIndexOf: Map<String?, Int>, context: TeamMemberActivity, letter: String?) {
        // A touched letter that has no entry in the map causes no scroll.
        val index = firstIndexOf[letter]
        if (index != null) {
            val linearLayoutManger = context.findViewById<RecyclerView>(R.id.rv).layoutManager as LinearLayoutManager
            // The member index is shifted by adapter.f() before scrolling, the reverse of the
            // shift done before a delete.
            linearLayoutManger.scrollToPositionWithOffset(index + context.adapter.f(), 0)
        }
    }

    private fun getLetterAt(position: Int): String? {
        // Only RecyclerView.NO_POSITION (-1) is filtered; any other position goes straight to
        // adapter.data.
        return if (position == RecyclerView.NO_POSITION) {
            null
        } else {
            this@TeamMemberActivity.adapter.data.get(position).letter
        }
    }

    private fun getLetterFor(position: Int): String? {
        // Filters every negative position, so -1 gives null just as in getLetterAt.
        return if (position > -1) {
            return this@TeamMemberActivity.adapter.data[position].letter
        } else {
            return null
        }
    }
}

private fun compareByLetter(o1: GroupDetails.UserInfoItem, o2: GroupDetails.UserInfoItem): Int {
    return compareLetters(o1.letter, o2.letter)
}

// A missing letter sorts as 'A'
private fun compareLetters(o1: String?, o2: String?): Int {
    // Compares character codes of the first letters, e.g. "B" against null gives 66 - 65 = 1, so B
    // sorts after a missing letter.
    return ((o1?.toCharArray()?.get(0)?.toInt() ?: 65) - (o2?.toCharArray()?.get(0)?.toInt() ?: 65))
}
