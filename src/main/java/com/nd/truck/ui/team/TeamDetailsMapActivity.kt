/*
 * Shows a joined fleet on a map, keeps its members' markers current and runs the voice-room
 * controls for it. Startup runs in initView: map setup, receiver registration, then enterGroup.
 * The presenter's group details are then stored in groupDetails and redrawn by refreshTeamInfo.
 * Location fixes, network callbacks and broadcasts from RoomService and group messages all feed
 * back into refreshTeamInfo or updateGroup. Markers are built on IO threads and kept in markerMap,
 * which a generation counter guards so that stale builds are dropped. leaveGroup is the single
 * exit path: it tears down the room and push alias and returns flags to the caller.
 */
package com.nd.truck.ui.team

import android.Manifest
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.net.ConnectivityManager
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import com.alibaba.sdk.android.push.CommonCallback
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.LocationSource
import com.amap.api.maps.MapView
import com.amap.api.maps.model.BitmapDescriptor
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.nd.commonlibrary.base.BaseActivity
import com.nd.commonlibrary.utils.LogUtil
import com.nd.commonlibrary.utils.RxBus
import com.nd.commonlibrary.utils.ToastUtils
import com.nd.commonlibrary.utils.UrlUtils
import com.nd.commonlibrary.utils.Utils
import com.nd.truck.AppContext
import com.nd.truck.R
import com.nd.truck.data.network.bean.EnterGroupVo
import com.nd.truck.data.network.bean.GroupDetails
import com.nd.truck.data.network.bean.LeaveGroupVo
import com.nd.truck.data.network.bean.TeamGroup
import com.nd.truck.data.network.bean.UnprocessedReplyResponse
import com.nd.truck.service.RoomService
import com.nd.truck.ui.fleet.counsel.TeammateHelpActivity
import com.nd.truck.usercard.UserCardDialogFragment
import com.nd.truck.websocket.netChangeListener.NetStateChangeReceiver
import com.nd.truck.websocket.netChangeListener.NetworkType
import de.hdodenhof.circleimageview.CircleImageView
import com.permissionx.guolindev.PermissionX
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import app.util.ClickUtils
import app.model.TextPair
import app.net.listener.NetworkChangeListener
import app.core.truck.net.state.NetworkUtils
import app.room.manager.RoomManager
import app.core.truck.ui.team.TeamDetailsView
import app.net.rx.RxSchedulers
import app.statistics.UmengTracker
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import org.json.JSONObject
import java.util.concurrent.ExecutionException

/**
 * Implements LocationSource so the map calls activate when the location layer is enabled,
 * AMapLocationListener to receive fixes from the client created there, and NetworkChangeListener
 * for NetStateChangeReceiver connectivity callbacks.
 */
class TeamDetailsMapActivity : BaseActivity<TeamDetailsMapPresenter>(), TeamDetailsView,
    LocationSource, AMapLocationListener, NetworkChangeListener {
    override fun getLayoutId(savedInstanceState: Bundle?): Int {
        return R.layout.activity_team_details_map
    }

    //高德
    val mapController: AMap by lazy {
        findViewById<MapView>(R.id.map_view).map
    }
    //高德定位
    var mLocationClient : AMapLocationClient? = null
    var mLocationOption : AMapLocationClientOption? = null
    /**
     * Holds the raw latest fix, including failed ones, so every reader must check errorCode before
     * using the coordinates.
     */
    private var lastLocation: AMapLocation? = null
    private var teamGroup : TeamGroup? = null
    /**
     * Replaced whole by onEnterGroupSuccess and onGroupDetailsLoaded. Its member lists are mutated
     * in place by refreshAudioState and by the rename subscription.
     */
    @JvmField
    var groupDetails : GroupDetails? = null
    @JvmField
    var isAdministrator = false
    /**
     * Both flags come from the TeamMemberActivity result in onActivityResult and are handed back
     * to the caller by leaveGroup.
     */
    var changedName = false
    var deleteMember = false
    private lateinit var netReceiver: MyBroadcastReceiver
    /**
     * Recomputed from the room's user list by refreshAudioState. Between recounts the mic button
     * moves it by one per toggle.
     */
    private var openCount = 0
    /**
     * The first good fix only centres the camera. Every later good fix sends updateGroup instead.
     */
    private var firstLocation = true
    val geofense_broadcast_action  = "com.location.apis.geofencedemo.broadcast"
    /**
     * Maps userId to that member's marker. Writers run on IO threads, so keepMarker and
     * refreshTeamInfo change it only inside synchronized(markerMap).
     */
    private val markerMap = HashMap<String, Marker>()
    /**
     * Bumped by each refreshTeamInfo. A marker built for an older value is removed instead of
     * stored. For example, if a refresh at generation 3 is followed by one at 4, a generation-3
     * build that finishes late is discarded.
     */
    private var markerGeneration = 0
    private val permissions = arrayOf(
        Manifest.permission.CAMERA,
        Manifest.permission.RECORD_AUDIO,
        Manifest.permission.READ_PHONE_STATE
    )
    /**
     * Needs both teamGroup and AppContext.lastLocation. If either is null, no enter request is
     * sent at all. Also reused from onActivityResult to reload details after a member is deleted.
     */
    private fun enterGroup(){
        teamGroup?.let { group ->
            val location = AppContext.lastLocation
            if (location != null){
                var vo: EnterGroupVo? = null
                AppContext.lastLocation?.let {
                    vo = EnterGroupVo(
                        groupId = group.groupId,
                        isCdxGroup = group.isCdxGroup,
                        latitude =  location.latitude,
                        longitude = it.longitude
                    )
                }
                presenter.enterGroup(vo)
            }

        }
    }

    /**
     * One receiver handles connectivity plus the app's own room and group actions.
     * RECEIVER_NOT_EXPORTED keeps other apps' broadcasts out, and onDestroy unregisters it.
     */
    private fun registerReceiver(){
        netReceiver = MyBroadcastReceiver()
        val filter = IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
        filter.addAction("roomService")
        filter.addAction("groupMessage")
        filter.addAction("roomMessage")
        filter.addAction(geofense_broadcast_action)
        registerReceiver(netReceiver, filter, Context.RECEIVER_NOT_EXPORTED)
    }

    /**
     * Locks the map to a flat, north-up view with no built-in controls at zoom 16. It then enables
     * location, marker taps and rename handling.
     */
    private fun initMap(){
        val settings = mapController.uiSettings
        settings.apply {
            isTiltGesturesEnabled = false// 设置地图是否可以倾斜
            isZoomControlsEnabled = false
            isRotateGesturesEnabled = false
            isMyLocationButtonEnabled = false
            isScaleControlsEnabled = false
        }
        mapController.moveCamera(CameraUpdateFactory.zoomTo(16F))
        //初始化定位
        Observable.just("")
            .observeOn(Schedulers.io())
            .`as`(RxSchedulers.autoDispose(this))
            .subscribe{
            // Runs on an IO thread through the autoDispose-scoped chain. Turning on the location
            // layer here leads the map to call activate.
            setupLocation()
        }
        //marker点击
        mapController.setOnMarkerClickListener {marker ->
            val userInfoItem = marker.getObject() as? GroupDetails.UserInfoItem
            if (userInfoItem != null && (userInfoItem.userId != null)){
                if ( userInfoItem.userId != AppContext.userInfo?.id) {
                    val userCardDialogFragment =
                        UserCardDialogFragment.newInstance(userInfoItem.userId)
                    userCardDialogFragment.show(supportFragmentManager, userInfoItem.userId)
                }
            }

            false
        }

        // 成员改名后重建其地图标记
        RxBus.getRxBus().toEvent(TextPair::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .`as`(
                AutoDispose.autoDisposable(
                    AndroidLifecycleScopeProvider.from(
                        this,
                        Lifecycle.Event.ON_DESTROY
                    )
                )
            )
            .subscribe{
                // Members without a marker in markerMap, such as those without a position, are
                // ignored here. Their name change appears at the next refreshTeamInfo.
                markerMap[it.userId]?.let { marker ->
                    (marker.getObject() as? GroupDetails.UserInfoItem)?.apply {
                        username = it.username
                        // Runs on an IO thread because createUserMarker blocks while loading the
                        // avatar.
                        createUserMarker(100,this)?. let { new ->
                            markerMap[it.userId] = new
                            if (!marker.isRemoved) marker.remove()
                        }

                    }
                }
            }
    }

    /**
     * After any explanation or settings dialogs, RoomService starts only if every permission is
     * granted, the service is not already running, and the presenter reports the microphone as
     * available. A partial grant does nothing further.
     */
    private fun requestPermissions(){
        PermissionX.init(this)
            .permissions(*permissions)
            .explainReasonBeforeRequest()
            .onExplainRequestReason { scope, deniedList ->
                scope.showRequestReasonDialog(
                    deniedList,
                    resources.getString(R.string.join_chat_room_permissions),
                    "确定"
                )
            }
            .onForwardToSettings { scope, deniedList ->
                scope.showForwardToSettingsDialog(
                    deniedList,
                    resources.getString(R.string.no_permissions),
                    "设置",
                    "取消"
                )
            }
            .request { allGranted, grantedList, deniedList ->
                if (allGranted && !Utils.isRunService(AppContext.getInstance(), RoomService::class.java.name)) {
                    if(presenter.checkMicrophoneAvailable()){
                        UmengTracker.getInstance().trackChatroomJoin("1")
                        startService(Intent(this, RoomService::class.java))
                    }else {
                        ToastUtils.showShort("麦克风被占用")
                    }
                }
            }
    }

    /**
     * Only logs the outcome of binding the push alias to the group id. Failure does not stop the
     * screen.
     */
    private class AddAliasCallback : CommonCallback {
        override fun onSuccess(response: String) {
            LogUtil.i("addAlias  onSuccess")
        }

        override fun onFailed(errorCode: String, errorMessage: String) {
            LogUtil.i("addAlias  onFailed")
        }
    }
    /**
     * The leave request is sent only when teamGroup is set. The room cleanup, alias removal and
     * result still run without it. Called from the back button, the back key and group messages of
     * type 74 and 75.
     */
    private fun leaveGroup(){
        teamGroup?.also {
            presenter.leaveGroup(LeaveGroupVo(it.groupId, it.isCdxGroup))
        }
        val mContext  = AppContext.getInstance()
        if (Utils.isRunService(mContext, RoomService::class.java.name)) {
            // RoomManager is reset before RoomService is stopped, so the service stops with no
            // room state left behind.
            RoomManager.getInstance().reset()
            AppContext.getInstance().stopService(Intent(this, RoomService::class.java))
        }

        val pushService = AppContext.cloudPushService
        // Removes the alias that onEnterGroupSuccess added for this group id.
        pushService.removeAlias(teamGroup?.groupId, RemoveAliasCallback())

        // The caller gets the group back along with changedName and deleteMember, which may have
        // been set by TeamMemberActivity while this screen was open.
        val intent = Intent()
        intent.putExtra("TEAM_GROUP", teamGroup)
        intent.putExtra("changedName", changedName)
        intent.putExtra("deleteMember", deleteMember)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }
    private class RemoveAliasCallback : CommonCallback {
        override fun onSuccess(response: String) {
            LogUtil.i("removeAlias  onSuccess")
        }

        override fun onFailed(errorCode: String, errorMessage: String) {
            LogUtil.i("removeAlias  onFailed")
        }
    }
    private fun initListener(){
        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            leaveGroup()
        }

        findViewById<RelativeLayout>(R.id.rl_all_car).setOnClickListener{
            // The last tracking argument labels the fleet by groupTypeCode: 1 is one kind, and any
            // other value is a user-built fleet.
            UmengTracker.getInstance().clickViewVehicleButton("车队聊天地图页面",teamGroup?.groupName,if(teamGroup?.groupTypeCode == 1) "指南针车队" else "用户自建车队")
            val intent = Intent(this, AllCarListActivity::class.java)
            intent.putExtra("TEAM_GROUP", teamGroup)
            startActivity(intent)
        }

        findViewById<ImageView>(R.id.iv_more).setOnClickListener{
            groupDetails?.apply {
                UmengTracker.getInstance().clickFleetMenuButton(groupInfo.groupName, if (groupInfo.groupTypeCode == 1) "指南针车队" else "用户自建车队")
                val intent = Intent(this@TeamDetailsMapActivity, TeamMemberActivity::class.java)
                intent.putExtra("groupDetails",this)
                // Request code 1 is the one onActivityResult checks to handle renames and member
                // or team deletion.
                startActivityForResult(intent, 1)
            }

        }
        //静音
        findViewById<LinearLayout>(R.id.ll_mute).setOnClickListener {
            if (ClickUtils.isFastClick()) {
                return@setOnClickListener // 防止快速点击
            }
            // Flipping the flag alone changes nothing audible. refreshControls pushes it to
            // RoomManager. false skips redrawing markers, because muting does not change any
            // marker icon.
            RoomManager.getInstance().micMuted = !RoomManager.getInstance().micMuted
            refreshControls(false)
        }

        //连麦
        findViewById<LinearLayout>(R.id.ll_wheat).setOnClickListener {
            if (ClickUtils.isFastClick()) {
                return@setOnClickListener // 防止快速点击
            }
            // Example: with roomMaximumNumber 5 and openCount 5, a tap while the mic is off is
            // ignored. A tap while it is on still turns it off, and the count drops to 4. If
            // groupDetails is not loaded yet, the tap does nothing.
            val openCount = getOpenMicCount()
            val maxCount = groupDetails?.groupInfo?.roomMaximumNumber ?: return@setOnClickListener
            // Turning the microphone on is blocked once the local open count has reached roomMaximumNumber.
            if (openCount >= maxCount && !RoomManager.getInstance().bAudioEnable){
                return@setOnClickListener
            }

            // The count is adjusted locally and optimistically. The next refreshAudioState
            // replaces it with the count from the room's user list.
            RoomManager.getInstance().bAudioEnable = !RoomManager.getInstance().bAudioEnable
            if (RoomManager.getInstance().bAudioEnable){
                setOpenMicCount(getOpenMicCount() + 1)
                findViewById<TextView>(R.id.tv_open).text = "${getOpenMicCount()}人开麦"
            } else {
                setOpenMicCount(getOpenMicCount() - 1)
                findViewById<TextView>(R.id.tv_open).text = "${getOpenMicCount()}人开麦"
            }

            findViewById<TextView>(R.id.tv_mark).apply {
                if (getOpenMicCount() == 0) {
                    setBackgroundResource(R.drawable.shape_grey)
                } else {
                    setBackgroundResource(R.drawable.shape_red)
                }
            }
            // true redraws markers, because the current user's marker icon depends on
            // bAudioEnable.
            refreshControls(true)
        }
        //公告
        findViewById<LinearLayout>(R.id.ll_team_notice).setOnClickListener {
            groupDetails?.apply {
                val intent = Intent(this@TeamDetailsMapActivity, TeamNoticeListActivity::class.java)
                intent.putExtra("groupDetails", this)
                intent.putExtra("isAdministrator", isAdministrator)
                startActivity(intent)
            }
        }
        //车队帮
        findViewById<LinearLayout>(R.id.ll_team_help).setOnClickListener {
            LogUtil.i("groupId"+teamGroup?.groupId)
            val intent = Intent(this, TeammateHelpActivity::class.java)
            val bundle = Bundle()
            bundle.putString("groupId",teamGroup?.groupId)
            intent.putExtras(bundle)
            startActivity(intent)
        }
        //定位回到当前位置
        findViewById<ImageView>(R.id.iv_locat).setOnClickListener {
            // A fix with a non-zero errorCode leaves the camera centre unchanged, but the zoom is
            // always reset to 16.
            lastLocation?.takeIf { it.errorCode == 0 }?.let { loc ->
                mapController.moveCamera(CameraUpdateFactory.changeLatLng(LatLng(loc.latitude, loc.longitude)))
            }
            mapController.moveCamera(CameraUpdateFactory.zoomTo(16F))
        }
        // The reconnect card needs a connection first. Reconnecting means re-running
        // requestPermissions, which restarts RoomService when it is not running.
        findViewById<LinearLayout>(R.id.ll_loading).setOnClickListener {
            if (!NetworkUtils.isConnected(this)) {
                ToastUtils.showShort("请开启网络")
                return@setOnClickListener
            }
            requestPermissions()
            showReconnecting()
        }

    }
    /**
     * Draws the mute and mic buttons from RoomManager's flags, then pushes the same flags back to
     * RoomManager's audio stream and mute setters. When sentData is true it also rebuilds every
     * marker.
     */
    fun refreshControls(sentData: Boolean) {
        // 设置声音开关
        LogUtil.i("mute:"+RoomManager.getInstance().micMuted)
        if (RoomManager.getInstance().micMuted) {
            findViewById<ImageView>(R.id.iv_mute).setImageResource(R.mipmap.icon_mute_off)
            findViewById<TextView>(R.id.tv_mute).text = "声音:关"
        } else {
            findViewById<ImageView>(R.id.iv_mute).setImageResource(R.mipmap.icon_fleet_mute)
            findViewById<TextView>(R.id.tv_mute).text = "声音:开"
        }
        // 设置麦克风开关
        if (RoomManager.getInstance().bAudioEnable) {
            findViewById<ImageView>(R.id.iv_wheat).setImageResource(R.mipmap.icon_wheat_on)
            findViewById<TextView>(R.id.tv_wheat).text = "麦克风:开"
        } else {
            findViewById<ImageView>(R.id.iv_wheat).setImageResource(R.mipmap.icon_wheat_off)
            findViewById<TextView>(R.id.tv_wheat).text = "麦克风:关"
        }
        RoomManager.getInstance().setAudioStream(RoomManager.getInstance().bAudioEnable)
        RoomManager.getInstance().setMicMuted(RoomManager.getInstance().micMuted)
        if (sentData) {
            refreshTeamInfo()
        }
    }

    /**
     * 接收车队消息与语音房状态的广播
     */
    private inner class MyBroadcastReceiver : BroadcastReceiver() {
        /**
         * One intent can carry both a groupMessage JSON extra and a state extra, and the two are
         * handled in that order.
         */
        override fun onReceive(context: Context, intent: Intent) {
            intent.extras?.getString("groupMessage")?.also { groupMessage ->
                if (!TextUtils.isEmpty(groupMessage)){
                    // A payload lacking a numeric type or userId makes org.json throw
                    // JSONException out of onReceive.
                    val jsonObject = JSONObject(groupMessage)
                    val messageType = jsonObject.getInt("type")
                    val userId = jsonObject.getLong("userId")
                    when(messageType){
                        //涉及自己时退出车队
                        74 -> {
                            // Type 74 leaves only when it names the current user. Type 75 leaves
                            // whatever userId it carries.
                            if(userId == AppContext.userInfo.id.toLong()){
                                leaveGroup()
                            }
                        }
                        //直接退出车队
                        75 -> {
                            leaveGroup()
                        }
                        //其他成员的消息：刷新车队信息
                        else -> {
                            // This return exits onReceive entirely, so a state extra in the same
                            // intent is skipped for the user's own messages.
                            if (userId == AppContext.userInfo.id.toLong()){
                                return
                            }
                            teamGroup?.also {group ->
                                AppContext.lastLocation?.also {
                                    val vo = EnterGroupVo(
                                        groupId = group.groupId,
                                        isCdxGroup = group.isCdxGroup,
                                        latitude = it.latitude,
                                        longitude = it.longitude
                                    )
                                    // Refreshes details using the app-wide last location. If none
                                    // is known, nothing is sent.
                                    presenter.updateGroup(vo)
                                }
                            }
                        }
                    }
                }
            }
            intent.extras?.getString("state")?.also {
                if (TextUtils.isEmpty(it))
                    return
                // login swaps the reconnect card for the control bar and recounts speakers.
                // loginFail shows the card with the fail reason. roomLeft and streamChanged only
                // recount. Any other value is ignored.
                when (it) {
                    "login" -> {
                        refreshControls(true)
                        refreshAudioState()
                        findViewById<LinearLayout>(R.id.ll_bottom_control).visibility = View.VISIBLE
                        findViewById<LinearLayout>(R.id.ll_loading).visibility = View.GONE
                    }
                    "loginFail" -> {
                        showVoiceLost(intent.extras?.getString("failResonal", ""))
                    }
                    "roomLeft", //离开
                    "streamChanged" -> refreshAudioState()
                }
            }
        }
    }

    /**
     * Counts room users with active audio and copies each user's flag onto members with the same
     * id, comparing ids as strings. Example: three room users with two active gives a count of 2
     * and a red badge, while zero gives a grey badge.
     */
    private fun refreshAudioState(){
        openCount = 0
        // If the room user list is null, openCount stays 0 and the labels are left as they were,
        // but markers are still rebuilt below.
        RoomManager.getInstance().loginResponse.userList?.apply {
            for (i in 0 until size) {
                val roomUser = get(i)
                if (roomUser.isAudioActive){
                    openCount++
                }
                groupDetails?.groupUserInfo?.normalUserInfoItems?.apply {
                    for (p in 0 until size){
                        if (roomUser.userId.toString() == get(p).userId){
                            get(p).isAudioActive = roomUser.isAudioActive
                        }
                    }
                    // Leader items are updated only when normalUserInfoItems is non-null, because
                    // this loop sits inside that list's apply block.
                    groupDetails?.groupUserInfo?.leaderUserInfoItems?.apply {
                        for (p in 0 until size){
                            if (roomUser.userId.toString() == get(p).userId){
                                get(p).isAudioActive = roomUser.isAudioActive
                            }
                        }
                    }
                }
            }
            LogUtil.i("开麦人数："+openCount.toString())
            findViewById<TextView>(R.id.tv_open).text = "$openCount"+"人开麦"
            findViewById<TextView>(R.id.tv_mark).apply {
                if(openCount == 0){
                    setBackgroundResource(R.drawable.shape_grey)
                } else {
                    setBackgroundResource(R.drawable.shape_red)
                }
            }
        }
        refreshTeamInfo()
    }

    //初始化定位
    private fun setupLocation(){
        mapController.setLocationSource(this) // 设置定位监听
        mapController.showBuildings(false)
        mapController.isMyLocationEnabled = true // 显示定位层并可触发定位
    }

    /**
     * Clears every map overlay and markerMap and takes a new generation under one lock, so builds
     * still running from the previous refresh are discarded in keepMarker. It then copies counts
     * into teamGroup, refreshes labels and starts one background marker build per positioned
     * member.
     */
    private fun refreshTeamInfo(){
        val generation = synchronized(markerMap) {
            mapController.clear()
            markerMap.clear()
            ++markerGeneration
        }
        groupDetails?.groupInfo?.apply {
            teamGroup?.let { teamGroup ->
                teamGroup.onlineUserCount = onlineUserCount
                teamGroup.totalUserCount = totalUserCount
                teamGroup.totalVehicleCount = totalVehicleCount
                teamGroup.onlineVehicleCount = onlineVehicleCount
            }
        }
        findViewById<TextView>(R.id.tv_show_all).text = "查看“${teamGroup?.groupName}”内所有车辆"
        findViewById<TextView>(R.id.tv_car_count).text = "总计${teamGroup?.totalVehicleCount}辆 · 在线${teamGroup?.onlineVehicleCount}辆"
        // Leaders and normal members both count toward the online total. For example, 1 online
        // leader and 2 online normal members gives "3人在线".
        val groupNumUser = groupDetails?.groupUserInfo?.leaderUserInfoItems ?: listOf()
        var onlineCount = 0
        groupNumUser.forEach { user ->
            if (user.hasPosition) Observable.just("").observeOn(Schedulers.io())
                .`as`(RxSchedulers.autoDispose(this))
                .subscribe {
                    val marker = createUserMarker(100, user)
                    marker?.let {
                        keepMarker(generation, it)
                    }
                }
            LogUtil.i("userid :" + AppContext.userInfo.id + "   groupid :" + user.userId)
            // Administrator status comes only from the leader list.
            if (user.userId == AppContext.userInfo.id) {
                isAdministrator = true
            }
            if (user.online) {
                onlineCount ++
            }
        }
        groupDetails?.groupUserInfo?.normalUserInfoItems?.apply {
            forEach { groupUser ->
                if (groupUser.hasPosition) Observable.just("").observeOn(Schedulers.io())
                    .`as`(RxSchedulers.autoDispose(this@TeamDetailsMapActivity))
                    .subscribe {
                        val marker = createUserMarker(100, groupUser)
                        marker?.let {
                            keepMarker(generation, it)
                        }
                    }
                if (groupUser.online) {
                    onlineCount ++
                }
            }
        }
        findViewById<TextView>(R.id.tv_all).text = "${onlineCount}人在线"

        findViewById<TextView>(R.id.tv_notice).text = if (isAdministrator) "发布公告" else "查看公告"
    }

    /**
     * Stores a finished marker only if no refresh has happened since its build started. Otherwise
     * it takes the marker back off the map so no stale duplicate stays visible.
     */
    private fun keepMarker(generation: Int, marker: Marker) {
        synchronized(markerMap) {
            if (generation != markerGeneration) {
                if (!marker.isRemoved) marker.remove()
                return
            }
            // The cast holds for markers from createUserMarker, which always attaches the member
            // item as the marker's object.
            markerMap.put((marker.getObject() as GroupDetails.UserInfoItem).userId, marker)
        }
    }

    /**
     * Renders the member layout into a flat marker at the member's coordinates and attaches the
     * item for tap and rename lookups. scale is the avatar size in pixels; callers pass 100. This
     * blocks the calling thread and must not be called on the main thread.
     */
    private fun createUserMarker(scale: Int,data: GroupDetails.UserInfoItem): Marker? {
        var userMarker: Marker? = null
        val bitmapDescriptor: BitmapDescriptor?
        //自定义气泡layout
        val inflater = layoutInflater
        val customView: View = inflater.inflate(R.layout.layout_team_user_marker, null)
        //填入用户名与头像
        var bmp: Bitmap? = null
        // Names longer than five characters are cut. For example, "ABCDEFG" becomes "ABCDE...".
        // The cut counts UTF-16 units.
        if (data.username.length <= 5){
            customView.findViewById<TextView>(R.id.tv_user).text = data.username
        } else {
            customView.findViewById<TextView>(R.id.tv_user).text = data.username.substring(0,5) + "..."
        }
        try {
            // Glide's submit().get() waits for the download and circle crop. On failure bmp stays
            // null and the marker shows an empty avatar.
            bmp = Glide.with(AppContext.getInstance())
                .asBitmap()
                .load(UrlUtils.getLoadUrl(data.headImg))
                .apply(RequestOptions.bitmapTransform(CircleCrop()))
                .submit(scale, scale)
                .get()
        } catch (e: ExecutionException) {
            e.printStackTrace()
        } catch (e: InterruptedException) {
            e.printStackTrace()
        }
        //填入状态
        val relRoot: RelativeLayout = customView.findViewById(R.id.rl_root)
        relRoot.setBackgroundResource(R.mipmap.team_map_user_bg)
        // Offline members get the offline icon with the cover shown. The current user's icon
        // follows the local bAudioEnable flag. Other members' icons follow the isAudioActive value
        // copied in by refreshAudioState.
        if (data.online == true) {
            if(data.userId == AppContext.userInfo?.id){
                LogUtil.i("RoomManager.getInstance().bAudioEnable :"+RoomManager.getInstance().bAudioEnable)
                if (!RoomManager.getInstance().bAudioEnable) {
                    customView.findViewById<CircleImageView>(R.id.iv_cover).visibility = View.GONE
                    customView.findViewById<ImageView>(R.id.iv_status).setImageResource(R.mipmap.icon_group_online)
                } else {
                    customView.findViewById<CircleImageView>(R.id.iv_cover).visibility = View.GONE
                    customView.findViewById<ImageView>(R.id.iv_status).setImageResource(R.mipmap.icon_group_mc)
                }
            } else {
                if (!data.isAudioActive){
                    customView.findViewById<CircleImageView>(R.id.iv_cover).visibility = View.GONE
                    customView.findViewById<ImageView>(R.id.iv_status).setImageResource(R.mipmap.icon_group_online)
                } else {
                    customView.findViewById<CircleImageView>(R.id.iv_cover).visibility = View.GONE
                    customView.findViewById<ImageView>(R.id.iv_status).setImageResource(R.mipmap.icon_group_mc)
                }
            }

        } else {
            customView.findViewById<ImageView>(R.id.iv_status).setImageResource(R.mipmap.icon_group_offline)
            customView.findViewById<CircleImageView>(R.id.iv_cover).visibility = View.VISIBLE
        }
        customView.findViewById<ImageView>(R.id.iv_user).setImageBitmap(bmp)
        // The view is snapshotted into a bitmap here, so later changes to customView do not reach
        // the marker.
        bitmapDescriptor = BitmapDescriptorFactory.fromView(customView)
        val markerOptions = MarkerOptions()
        markerOptions.position(LatLng(data.latitude, data.longitude))
        markerOptions.icon(bitmapDescriptor)
        markerOptions.isFlat = true
        userMarker =  mapController.addMarker(markerOptions)
        userMarker?.setObject(data)
        return userMarker
    }

    override fun hideLoading() {
    }

    /**
     * Shows the spinner state of the reconnect card. The login or loginFail state broadcast then
     * replaces it.
     */
    fun showReconnecting() {
        findViewById<ProgressBar>(R.id.progress).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.iv_reload).visibility = View.GONE
        findViewById<TextView>(R.id.tv_tip).text = "正在重新连接"
    }

    /**
     * MapView.onCreate runs first so the map exists before initMap uses it. enterGroup runs last,
     * after TEAM_GROUP is read, because it depends on teamGroup.
     */
    override fun initView(savedInstanceState: Bundle?) {
        findViewById<MapView>(R.id.map_view).onCreate(savedInstanceState)
        NetStateChangeReceiver.register(this)
        NetStateChangeReceiver.addListener(this)
        registerReceiver()
        initListener()
        initMap()

        teamGroup = intent.getParcelableExtra<TeamGroup>("TEAM_GROUP")
        findViewById<RelativeLayout>(R.id.rl_all_car).visibility  =
            if(teamGroup?.groupTypeCode == 1) View.VISIBLE else View.GONE
        findViewById<TextView>(R.id.tv_show_all).text = "查看“${teamGroup?.groupName}”内所有车辆"
        findViewById<TextView>(R.id.tv_car_count).text = "总计${teamGroup?.totalVehicleCount}辆 · 在线${teamGroup?.onlineVehicleCount}辆"
        intent.getStringExtra("groupId")
        intent.getBooleanExtra("isCdxGroup", false)

        //进入车队
        enterGroup()
    }

    /**
     * Replaces the details and redraws all markers and counts from them.
     */
    override fun onGroupDetailsLoaded(groupDetails: GroupDetails) {
        this.groupDetails = groupDetails
        refreshTeamInfo()
    }

    /**
     * Binds the push alias to the group id and stores the details and counts. It gives RoomManager
     * the group info, then requests permissions so RoomService can join the voice room. Markers
     * are not drawn here; refreshTeamInfo runs later from the room states or other refreshes.
     */
    override fun onEnterGroupSuccess(groupDetails: GroupDetails) {
        LogUtil.i("onEnterGroupSuccess:"+teamGroup?.groupId)
        val pushService = AppContext.cloudPushService
        pushService.addAlias(teamGroup?.groupId, AddAliasCallback())

        this.groupDetails = groupDetails
        groupDetails.groupInfo?.apply {
            teamGroup?.let { teamGroup ->
                teamGroup.onlineUserCount = onlineUserCount
                teamGroup.totalUserCount = totalUserCount
                teamGroup.totalVehicleCount = totalVehicleCount
                teamGroup.onlineVehicleCount = onlineVehicleCount
            }
        }
        RoomManager.getInstance().groupInfo = groupDetails.groupInfo
        findViewById<TextView>(R.id.tv_team_city).text = groupDetails.groupInfo.groupName
        // With no group number the serial line is hidden and the name is enlarged to 17sp.
        // Otherwise the name is 12sp with "No." and the number below it.
        if (groupDetails.groupInfo.groupNumber == null){
            findViewById<TextView>(R.id.tv_team_sn).visibility = View.GONE
            findViewById<TextView>(R.id.tv_team_city).textSize = 17F
        } else {
            findViewById<TextView>(R.id.tv_team_city).textSize = 12F
            findViewById<TextView>(R.id.tv_team_sn).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_team_sn).text = "No."+groupDetails.groupInfo.groupNumber
        }
        findViewById<TextView>(R.id.tv_show_all).text = "查看“${teamGroup?.groupName}”内所有车辆"
        findViewById<TextView>(R.id.tv_car_count).text = "总计${teamGroup?.totalVehicleCount}辆 · 在线${teamGroup?.onlineVehicleCount}辆"

        //请求权限用于服务
        requestPermissions()
    }

    override fun onUnprocessedReply(unprocessedReplyResponse: UnprocessedReplyResponse) {
        // Only the exact string "0" hides the badge. Any other value, including an empty string,
        // shows it.
        findViewById<TextView>(R.id.tv_notify).visibility = if(unprocessedReplyResponse.unprocessedReplyCountTotal == "0") View.GONE else View.VISIBLE
    }

    override fun createPresenter(): TeamDetailsMapPresenter = TeamDetailsMapPresenter(this)

    /*如果没有网络*/
    override fun onNetworkLost() {
        LogUtil.i("onNetDisconnected")
        if (RoomManager.getInstance().roomId.toInt() != 0) {
            showVoiceLost("请打开网络连接")
        }
    }

    /*有网络时*/
    override fun onNetworkChanged(type: NetworkType) {
        LogUtil.i("onNetConnected")
        if (RoomManager.getInstance().roomId.toInt() != 0) {
            showReconnecting()
            requestPermissions()
        }
    }

    /**
     * 显示語音斷線卡
     */
    private fun showVoiceLost(reason: String?) {
        if (!TextUtils.isEmpty(reason)) ToastUtils.showShort(reason)
        findViewById<LinearLayout>(R.id.ll_bottom_control).visibility = View.GONE
        findViewById<LinearLayout>(R.id.ll_loading).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tv_tip).text = "语音已断开，请点击重连"
        findViewById<ImageView>(R.id.iv_reload).visibility = View.VISIBLE
        findViewById<ProgressBar>(R.id.progress).visibility = View.GONE
    }

    /**
     * Builds and starts the client only on the first activation, in high-accuracy mode with a
     * 30_000 ms (30 s) interval. The listener argument is not kept, and fixes arrive at
     * onLocationChanged.
     */
    override fun activate(locationSource: LocationSource.OnLocationChangedListener?) {
        if (mLocationClient == null) {
            // 初始化定位
            mLocationClient = AMapLocationClient(this)
            mLocationOption = AMapLocationClientOption()
            // 设置定位监听
            mLocationClient?.setLocationListener(this)
            // 设置为高精度定位模式
            mLocationOption?.locationMode = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy
            mLocationOption?.interval = 30_000 // 设置定位间隔,单位毫秒
            // 设置定位参数
            mLocationClient?.setLocationOption(mLocationOption)

            // 启动定位
            mLocationClient?.startLocation()
        }
    }

    /**
     * Nothing stops here. The client keeps running until onDestroy.
     */
    override fun deactivate() {

    }
    /**
     * Example: the first good fix moves the camera only. Each later good fix, about every 30 s,
     * sends updateGroup built from AppContext.lastLocation rather than from this fix.
     */
    override fun onLocationChanged(location: AMapLocation?) {
        // Stored before the error check, so the locate button skips a fix with a non-zero
        // errorCode.
        lastLocation = location
        if (location != null && location.errorCode == 0) {
            if(!firstLocation){
                teamGroup?.let { group ->
                    AppContext.lastLocation?.also {
                        val vo = EnterGroupVo(
                            groupId = group.groupId,
                            isCdxGroup = group.isCdxGroup,
                            latitude = it.latitude,
                            longitude = it.longitude
                        )

                        presenter.updateGroup(vo)
                    }

                }
            }

            if (firstLocation) {
                firstLocation = false
                // 首次定位 移到当前位置
                mapController.moveCamera(CameraUpdateFactory.changeLatLng(LatLng(location.latitude, location.longitude)))
            }
        }
    }

    /**
     * Back is consumed and routed through leaveGroup, so the caller always gets the result intent
     * and the room is torn down.
     */
    override fun onKeyUp(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
            leaveGroup()
            return true
        }
        return super.onKeyUp(keyCode, event)
    }

    /**
     * Handles results from TeamMemberActivity. finish() does not end this method, so the rename
     * and member checks below still run after a team deletion.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if(requestCode == 1 && resultCode == Activity.RESULT_OK){
            data?.also {
                val deleteTeam = it.getBooleanExtra("deleteTeam",false)
                changedName = it.getBooleanExtra("changedName",false)
                deleteMember = it.getBooleanExtra("deleteMember",false)

                if (deleteTeam){
                    val intent = Intent()
                    intent.putExtra("TEAM_GROUP", teamGroup)
                    intent.putExtra("deleteTeam", true)
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                }

                if (changedName){
                    findViewById<TextView>(R.id.tv_team_city).text = it.getStringExtra("newName")
                    teamGroup?.apply {
                        groupName = it.getStringExtra("newName")
                    }
                }

                // Re-entering the group fetches fresh details, which removes the deleted member
                // from the lists and the map.
                if (deleteMember){
                    //重新拉取数据
                    enterGroup()
                }
            }

        }
    }

    /**
     * Undoes each registration made in initView and releases the location client created in
     * activate.
     */
    override fun onDestroy() {
        super.onDestroy()
        findViewById<MapView>(R.id.map_view).onDestroy()
        unregisterReceiver(netReceiver)
        NetStateChangeReceiver.unregister(this)
        NetStateChangeReceiver.removeListener(this)
        // 退出定位
        mLocationClient?.apply {
            unRegisterLocationListener(this@TeamDetailsMapActivity)
            onDestroy()
        }
    }

    /**
     * Asks the presenter for consult replies each time the screen returns to the foreground, using
     * the current group id.
     */
    override fun onResume() {
        super.onResume()
        teamGroup?.groupId?.also {
            presenter.loadConsultReply(it)
        }
    }
    /**
     * Public accessors for lastLocation, openCount and isAdministrator. setOpenMicCount is also
     * what the mic button uses to move the count by one.
     */
    fun getLastLocation(): AMapLocation? = lastLocation
    fun getOpenMicCount(): Int = openCount
    fun isAdministrator(): Boolean = isAdministrator
    fun setOpenMicCount(count: Int){
        openCount = count
    }

}
