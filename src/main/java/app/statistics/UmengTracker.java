/*
 * Collects app usage events and sends them to the Umeng analytics SDK through MobclickAgent, and
 * sends a few of them to the local EventTrackingItemUtils store as well. One shared instance holds
 * a map of common parameters. Each getInstance call rebuilds that map with a timestamp, the user
 * ID, a device ID when phone-state permission is granted, network details and the user role. Event
 * methods then put their own keys into that map and send it under a fixed event name. Page timing
 * takes two steps: a save method stores the map's time under a page name in AppContext.paramMap,
 * and a later page-view call reads that value, removes it and sends it as startTime.
 */
package app.statistics;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.amap.api.location.AMapLocation;
import com.nd.commonlibrary.utils.NetworkUtil;
import com.nd.commonlibrary.utils.Utils;
import com.nd.truck.AppContext;
import com.nd.truck.data.network.bean.LoginResponse;
import com.nd.truck.utils.statistics.PageName;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.statistics.common.DeviceConfig;

import app.truck.db.EventTrackingItemUtils;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

/**
 * Lazily created singleton whose public fields are shared by every caller. Event methods change
 * eventParams in place rather than copying it, so what an event sends depends on the getInstance
 * call that came before it.
 */
public class UmengTracker {

    /**
     * Parameters for the next event. Every getInstance call replaces this map. Keys put in by an
     * event method stay in the map until the next getInstance call replaces it.
     */
    public Map<String, String> eventParams;
    /**
     * Sent as startTime by clickQuitNavigation, which then resets it to empty. Unlike eventParams
     * it survives getInstance calls. Inside this class it is only ever set to the empty string.
     */
    public String pageStartTime = "";
    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed instance
     * to threads that read it without taking the lock.
     */
    public static volatile UmengTracker instance;

    //初始化友盟
    public static void initUmeng(Application application) {
        // Turns on the Umeng SDK's own log output for the process, before the SDK is initialised
        // with the application context as a phone device.
        UMConfigure.setLogEnabled(true);
        UMConfigure.init(application, UMConfigure.DEVICE_TYPE_PHONE, null);
        // In AUTO mode the SDK records activity pages by itself. This is separate from the
        // page-view events that trackPageView sends by hand.
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }

    /**
     * 返回 {设备ID, MAC}，获取失败的项为 null
     */
    public static String[] getDeviceIds(Context context) {
        // Both slots start as null. With a null context, or if the device ID lookup throws, the
        // result is {null, null}. If only the MAC lookup throws, the device ID already read is
        // kept.
        String[] strs = new String[2];
        if (context != null) {
            // Exceptions from the SDK lookups are swallowed, so callers get null entries instead
            // of an exception. createCommonParams checks slot 0 for null.
            try {
                strs[0] = DeviceConfig.getDeviceIdForGeneral(context);
                strs[1] = DeviceConfig.getMac(context);
            } catch (Exception e) {
            }
        }
        return strs;
    }

    /**
     * 单例方式返回，每次调用都会重新生成公共参数
     */
    public static UmengTracker getInstance() {
        // The first check skips the lock once the instance exists. The second check, inside the
        // lock, stops two threads that both saw null from each creating an instance.
        if (null == instance) {
            synchronized (UmengTracker.class) {
                if (null == instance) {
                    instance = new UmengTracker();
                }
            }
        }
        // This runs on every call, not only on creation, and outside the lock. Each
        // getInstance().event(...) chain therefore starts from a new map with a fresh time value
        // and no keys left from the previous event. If a caller keeps the returned instance and
        // calls two event methods on it, the second event also carries the first method's extra
        // keys.
        instance.eventParams = instance.createCommonParams();
        return instance;
    }

    public void clickFirst() {
        // Events without arguments send only the common keys built by getInstance, such as time,
        // userID, isWifi, mobileProvider, netType and userRole, under the given event name.
        MobclickAgent.onEvent(AppContext.getInstance(), "click_first", eventParams);
    }

    /**
     * 导航栏-监控
     */
    public void clickMonitorNavigationBar() {
        MobclickAgent.onEvent(AppContext.getInstance(), "click_monitor_navigationBar", eventParams);
    }

    /**
     * 导航栏-车队
     */
    public void clickFleetNavigationBar() {
        MobclickAgent.onEvent(AppContext.getInstance(), "click_fleet_navigationBar", eventParams);
    }

    /**
     * 导航栏-工具箱
     */
    public void clickToolboxNavigationBar() {
        MobclickAgent.onEvent(AppContext.getInstance(), "click_toolbox_navigationBar", eventParams);
    }

    /**
     * 导航栏-我的
     */
    public void clickMyNavigationBar() {
        MobclickAgent.onEvent(AppContext.getInstance(), "click_my_navigationBar", eventParams);
    }

    /**
     * 车队菜单按钮
     */
    public void clickFleetMenuButton(String fleetName, String fleetType) {
        // The fleet keys go into the same map object that onEvent receives. They stay in it until
        // the next getInstance call builds a new map.
        eventParams.put("fleetName", fleetName);
        eventParams.put("fleetType", fleetType);
        MobclickAgent.onEvent(AppContext.getInstance(), "click_fleet_menu_button", eventParams);
    }

    /**
     * 退出车队按钮
     */
    public void clickExitFleetButton() {
        MobclickAgent.onEvent(AppContext.getInstance(), "click_exit the fleet_button", eventParams);
    }

    /**
     * 共享位置按钮
     */
    public void clickShareLocationButton(String pageName) {
        // This overwrites any pageName already in the map, such as one put there by
        // savePageStartTime on the same map.
        eventParams.put("pageName", pageName);
        MobclickAgent.onEvent(AppContext.getInstance(), "click_share_location_button", eventParams);
    }

    /**
     * 续费提醒
     */
    public void clickRenewalReminder() {
        MobclickAgent.onEvent(AppContext.getInstance(), "click_renewal_reminder", eventParams);
    }

    /**
     * 拨打电话按钮
     */
    public void clickCallButton(String pageName) {
        eventParams.put("pageName", pageName);
        MobclickAgent.onEvent(AppContext.getInstance(), "click_call_button", eventParams);
    }

    /**
     * 查看车辆按钮
     */
    public void clickViewVehicleButton(String pageName, String fleetName, String fleetType) {
        // Three caller values are stored under keys named like the parameters. A null argument is
        // stored as a null value, because HashMap accepts null values.
        eventParams.put("pageName", pageName);
        eventParams.put("fleetName", fleetName);
        eventParams.put("fleetType", fleetType);
        MobclickAgent.onEvent(AppContext.getInstance(), "click_view_vehicle_button", eventParams);
    }

    /**
     * 导航按钮
     */
    public void clickNavigationButton(String pageName) {
        eventParams.put("pageName", pageName);
        MobclickAgent.onEvent(AppContext.getInstance(), "click_navigation_button", eventParams);
    }

    /**
     * 轨迹查看按钮
     */
    public void clickTrackViewButton(String pageName) {
        eventParams.put("pageName", pageName);
        MobclickAgent.onEvent(AppContext.getInstance(), "click_track_view_button", eventParams);
    }

    /**
     * 查看更多按钮
     */
    public void clickSeeMoreButton(String pageName) {
        eventParams.put("pageName", pageName);
        MobclickAgent.onEvent(AppContext.getInstance(), "click_see_more_button", eventParams);
    }

    /**
     * 上报按钮
     */
    public void trackReport(String pageName) {
        eventParams.put("pageName", pageName);
        MobclickAgent.onEvent(AppContext.getInstance(), "click_report_button", eventParams);
    }

    /**
     * 建组队按钮
     */
    public void trackFleetCreate(String pageName) {
        eventParams.put("pageName", pageName);
        MobclickAgent.onEvent(AppContext.getInstance(), "click_fleet_create_button", eventParams);
    }

    /**
     * 年度统计
     */
    public void clickAnnualStatistics() {
        MobclickAgent.onEvent(AppContext.getInstance(), "click_annual_statistics", eventParams);
    }

    /**
     * 安全风险按钮
     */
    public void clickSecurityRiskButton() {
        MobclickAgent.onEvent(AppContext.getInstance(), "click_security_risk_button", eventParams);
    }

    /**
     * 油箱安全
     */
    public void clickTankSecurity() {
        MobclickAgent.onEvent(AppContext.getInstance(), "click_tank_security", eventParams);
    }

    /**
     * 寻求帮助按钮
     */
    public void clickSeekHelpButton() {
        MobclickAgent.onEvent(AppContext.getInstance(), "click_seek_help_button", eventParams);
    }

    /**
     * 风险车辆列表
     */
    public void clickRiskVehiclesList(String riskType, String licensePlate) {
        // The risk type and plate are sent as given, with no check for empty values.
        eventParams.put("riskType", riskType);
        eventParams.put("licensePlate", licensePlate);
        MobclickAgent.onEvent(AppContext.getInstance(), "click_risk_vehicles_list", eventParams);
    }

    /**
     * 轨迹回放按钮
     */
    public void clickTrackPlaybackButton(String pageName) {
        eventParams.put("pageName", pageName);
        MobclickAgent.onEvent(AppContext.getInstance(), "click_track_playback_button", eventParams);
    }

    /**
     * 车辆里程列表
     */
    public void clickVehicleMileageList() {
        MobclickAgent.onEvent(AppContext.getInstance(), "click_vehicle_mileage_list", eventParams);
    }

    /**
     * 车队分享
     */
    public void clickFleetShare(String shareType) {
        eventParams.put("shareType", shareType);
        MobclickAgent.onEvent(AppContext.getInstance(), "click_fleet_share", eventParams);
    }

    /**
     * 共享位置开关
     */
    public void switchShareLocation(boolean isOpen) {
        // The boolean becomes the label 开 for true and 关 for false, not the words true or false.
        eventParams.put("switchState", isOpen ? "开" : "关");
        MobclickAgent.onEvent(AppContext.getInstance(), "switch_share_location", eventParams);
    }

    /**
     * 共享路线开关
     */
    public void switchShareRoutes(boolean isOpen) {
        eventParams.put("switchState", isOpen ? "开" : "关");
        MobclickAgent.onEvent(AppContext.getInstance(), "switch_share_routes", eventParams);
    }

    /**
     * 区域开关
     */
    public void switchArea(String pageName, String switchState) {
        // Unlike the two share switches, the caller supplies switchState as a string, so the
        // wording sent is whatever the caller passes.
        eventParams.put("pageName", pageName);
        eventParams.put("switchState", switchState);
        MobclickAgent.onEvent(AppContext.getInstance(), "switch_area", eventParams);
    }

    /**
     * 油量开关
     */
    public void switchOil(String pageName, String switchState) {
        eventParams.put("pageName", pageName);
        eventParams.put("switchState", switchState);
        MobclickAgent.onEvent(AppContext.getInstance(), "switch_oil", eventParams);
    }

    /**
     * 分享优惠券
     */
    public void clickShareDiscount() {
        MobclickAgent.onEvent(AppContext.getInstance(), "click_share_discount", eventParams);
    }

    /**
     * 分享其他
     */
    public void clickShareOther() {
        MobclickAgent.onEvent(AppContext.getInstance(), "click_share_other", eventParams);
    }

    public void clickShareTraffic() {
        MobclickAgent.onEvent(AppContext.getInstance(), "click_share_traffic", eventParams);
    }

    /**
     * 行程-已添加路线
     */
    public void clickTravelAddedRoute() {
        MobclickAgent.onEvent(AppContext.getInstance(), "click_travel_added_route", eventParams);
    }

    /**
     * 路线偏好
     */
    public void clickRoutePreference(String pageName, String selectRouteStr) {
        // The chosen route preference text is sent under selectRouteStr together with the page it
        // was chosen on.
        eventParams.put("pageName", pageName);
        eventParams.put("selectRouteStr", selectRouteStr);
        MobclickAgent.onEvent(AppContext.getInstance(), "click_route_preference", eventParams);
    }

    /**
     * 行程-添加路线
     */
    public void clickTravelAddRoute() {
        MobclickAgent.onEvent(AppContext.getInstance(), "click_travel_add_route", eventParams);
    }

    /**
     * 退出导航
     */
    public void clickQuitNavigation() {
        // This sends whatever value the shared pageStartTime holds, which stays empty unless
        // something outside this class assigned it. The field is cleared after sending, so a
        // second quit does not resend the same start time.
        eventParams.put("startTime", pageStartTime);
        MobclickAgent.onEvent(AppContext.getInstance(), "click_quit_navigation", eventParams);
        pageStartTime = "";
    }

    /**
     * 搜索按钮
     */
    public void clickSearchButton() {
        MobclickAgent.onEvent(AppContext.getInstance(), "click_search_button", eventParams);
    }

    /**
     * 行程-加入车队
     */
    public void clickTravelJoinFleet() {
        MobclickAgent.onEvent(AppContext.getInstance(), "click_travel_join_fleet", eventParams);
    }

    /**
     * 车队里程
     */
    public void clickFleetMileage() {
        MobclickAgent.onEvent(AppContext.getInstance(), "click_fleet_mileage", eventParams);
    }

    /**
     * 结束聊天室
     */
    public void clickEndChatroom() {
        MobclickAgent.onEvent(AppContext.getInstance(), "click_end_chatroom", eventParams);
    }

    /**
     * 聊天室麦克风
     */
    public void trackChatroomMic(boolean isOpen) {
        // String.valueOf gives the text true or false here, unlike the 开/关 labels used by the
        // share switches.
        eventParams.put("status", String.valueOf(isOpen));
        MobclickAgent.onEvent(AppContext.getInstance(), "click_chatroom_mic", eventParams);
    }

    /**
     * 聊天室声音
     */
    public void trackChatroomSound(String status) {
        // Here the caller gives the status as a string, while trackChatroomMic derives it from a
        // boolean.
        eventParams.put("status", status);
        MobclickAgent.onEvent(AppContext.getInstance(), "click_chatroom_sound", eventParams);
    }

    /**
     * 聊天室
     */
    public void trackChatroomJoin(String status) {
        // The status argument is stored under the key isJoin, not under status.
        eventParams.put("isJoin", status);
        MobclickAgent.onEvent(AppContext.getInstance(), "click_chatroom", eventParams);
    }

    public void clickMyGreat() {
        MobclickAgent.onEvent(AppContext.getInstance(), "click_my_great", eventParams);
    }

    /**
     * 我的
     */
    public void clickMy() {
        MobclickAgent.onEvent(AppContext.getInstance(), "click_my", eventParams);
    }

    /**
     * 我-编辑
     */
    public void clickMyEdit() {
        MobclickAgent.onEvent(AppContext.getInstance(), "click_my_edit", eventParams);
    }

    /**
     * 我-消息
     */
    public void clickMyMessage() {
        MobclickAgent.onEvent(AppContext.getInstance(), "click_my_message", eventParams);
    }

    /**
     * 我-关注
     */
    public void clickMyFocus() {
        MobclickAgent.onEvent(AppContext.getInstance(), "click_my_focus", eventParams);
    }

    /**
     * 我-粉丝
     */
    public void clickMyFans() {
        MobclickAgent.onEvent(AppContext.getInstance(), "click_my_fans", eventParams);
    }

    /**
     * 我-动态
     */
    public void clickMyMoments() {
        MobclickAgent.onEvent(AppContext.getInstance(), "click_my_moments", eventParams);
    }

    /**
     * 我-积分商城
     */
    public void clickPointsMall() {
        MobclickAgent.onEvent(AppContext.getInstance(), "click_points_mall", eventParams);
    }

    /**
     * 我-我的服务
     */
    public void clickMyService() {
        MobclickAgent.onEvent(AppContext.getInstance(), "click_my_service", eventParams);
    }

    /**
     * 我-帮助
     */
    public void clickMyHelp() {
        MobclickAgent.onEvent(AppContext.getInstance(), "click_my_help", eventParams);
    }

    /**
     * 加号-动态
     */
    public void clickPlusMoments() {
        MobclickAgent.onEvent(AppContext.getInstance(), "click_plus_moments", eventParams);
    }

    /**
     * 加号-求助
     */
    public void clickPlusHelp() {
        MobclickAgent.onEvent(AppContext.getInstance(), "click_plus_help", eventParams);
    }

    /**
     * 车辆里程-每日里程
     */
    public void clickDailyMileage() {
        MobclickAgent.onEvent(AppContext.getInstance(), "click_daily_mileage", eventParams);
    }

    /**
     * 车辆里程-每周里程
     */
    public void clickWeeklyMileage() {
        MobclickAgent.onEvent(AppContext.getInstance(), "click_weekly_mileage", eventParams);
    }

    /**
     * 车辆里程-每月里程
     */
    public void clickMonthlyMileage() {
        MobclickAgent.onEvent(AppContext.getInstance(), "click_monthly_mileage", eventParams);
    }

    /**
     * 车辆里程-年度里程
     */
    public void clickAnnualMileage() {
        MobclickAgent.onEvent(AppContext.getInstance(), "click_annual_mileage", eventParams);
    }

    /**
     * 车辆里程-里程排名
     */
    public void clickMileageRanking() {
        MobclickAgent.onEvent(AppContext.getInstance(), "click_mileage_ranking", eventParams);
    }

    /**
     * 车辆统计-每周统计
     */
    public void clickWeeklyStatistics() {
        MobclickAgent.onEvent(AppContext.getInstance(), "click_weekly_statistics", eventParams);
    }

    /**
     * 车辆统计-每月统计
     */
    public void clickMonthlyStatistics() {
        MobclickAgent.onEvent(AppContext.getInstance(), "click_monthly_statistics", eventParams);
    }

    /**
     * 每日安全风险
     */
    public void clickDailySecurityRisk() {
        MobclickAgent.onEvent(AppContext.getInstance(), "click_daily_securityRisk", eventParams);
    }

    /**
     * 每周安全风险
     */
    public void clickWeeklySecurityRisk() {
        MobclickAgent.onEvent(AppContext.getInstance(), "click_weekly_securityRisk", eventParams);
    }

    /**
     * 每月安全风险
     */
    public void clickMonthlySecurityRisk() {
        MobclickAgent.onEvent(AppContext.getInstance(), "click_monthly_securityRisk", eventParams);
    }

    /**
     * 更多安全风险模块
     */
    public void clickMoreSecurityRiskModule(String riskType) {
        // The riskType key is also used by clickRiskVehiclesList and clickSecurityRiskList, so one
        // key covers three events.
        eventParams.put("riskType", riskType);
        MobclickAgent.onEvent(AppContext.getInstance(), "click_more_securityRisk_module", eventParams);
    }

    /**
     * 考勤报表
     */
    public void clickAttendanceReport() {
        MobclickAgent.onEvent(AppContext.getInstance(), "click_attendance_report", eventParams);
    }

    /**
     * 考勤报表-每日考勤
     */
    public void clickDailyReport() {
        MobclickAgent.onEvent(AppContext.getInstance(), "click_daily_report", eventParams);
    }

    /**
     * 考勤报表-每周考勤
     */
    public void clickWeeklyReport() {
        MobclickAgent.onEvent(AppContext.getInstance(), "click_weekly_report", eventParams);
    }

    /**
     * 考勤报表-每月考勤
     */
    public void clickMonthlyReport() {
        MobclickAgent.onEvent(AppContext.getInstance(), "click_monthly_report", eventParams);
    }

    @Deprecated
    public void clickMyLegacy() {
    }

    @Deprecated
    public void noopLegacy() {
    }

    @Deprecated
    public void deprecatedEvent() {
    }

    /**
     * 记录用户第一次启动APP
     */
    public void trackInstall() {
        // Device and build details are added on top of the common keys: model, a fixed system
        // name, the Android release string, and the app version name and channel read from the
        // application context.
        eventParams.put("deviceModel", Utils.getModel());
        eventParams.put("system", "android");
        eventParams.put("systemVersion", Build.VERSION.RELEASE);
        eventParams.put("appVersion", Utils.getVersionName(AppContext.getInstance()));
        eventParams.put("channel", Utils.getChannel(AppContext.getInstance()));
        MobclickAgent.onEvent(AppContext.getInstance(), "install", eventParams);
    }

    /**
     * 发布评论
     */
    public void releaseCommentAccess(String commentID) {
        // The comment ID is stored under the pageName key, so the event carries it as pageName.
        eventParams.put("pageName", commentID);
        MobclickAgent.onEvent(AppContext.getInstance(), "release_comment_access", eventParams);
    }

    /**
     * 发布评论的评论
     */
    public void releaseCommentCommentAccess(String commentCmtID) {
        // As in releaseCommentAccess, the ID goes under pageName.
        eventParams.put("pageName", commentCmtID);
        MobclickAgent.onEvent(AppContext.getInstance(), "release_comment_comment_access", eventParams);
    }

    /**
     * 发布其他
     */
    public void releaseOtherAccess(String otherID) {
        // The other-post ID is stored under otherID.
        eventParams.put("otherID", otherID);
        MobclickAgent.onEvent(AppContext.getInstance(), "release_other_access", eventParams);
    }

    /**
     * 发布优惠
     */
    public void releaseDiscountAccess(String discountID, String discountType) {
        // Both the discount ID and its type are sent with the release event.
        eventParams.put("discountID", discountID);
        eventParams.put("discountType", discountType);
        MobclickAgent.onEvent(AppContext.getInstance(), "release_discount_access", eventParams);
    }

    public void releaseTrafficAccess(String trafficID, String trafficType) {
        // Same shape as releaseDiscountAccess, using trafficID and trafficType keys.
        eventParams.put("trafficID", trafficID);
        eventParams.put("trafficType", trafficType);
        MobclickAgent.onEvent(AppContext.getInstance(), "release_traffic_access", eventParams);
    }

    /**
     * APP启动时
     */
    public void trackAppStart() {
        // lastLocation is read once into a local, so the null check and both getters use the same
        // object. With no location, city and provinces are sent as empty strings.
        AMapLocation lastLocation = AppContext.lastLocation;
        String city = "";
        String provinces = "";
        if (lastLocation != null) {
            city = lastLocation.getCity();
            provinces = lastLocation.getProvince();
        }
        eventParams.put("city", city);
        eventParams.put("provinces", provinces);
        // appType is fixed to APP here, as it is in trackLogin and trackLogout.
        eventParams.put("appType", "APP");
        // Before sending, every parameter is written to the log at error level under the tag
        // MobclickAgent, one key : value line per entry.
        for (Map.Entry entry : eventParams.entrySet()) {
            Log.e("MobclickAgent", entry.getKey() + " : " + entry.getValue());
        }
        // startApp goes to Umeng and to the local EventTrackingItemUtils store with the same map
        // object.
        MobclickAgent.onEvent(AppContext.getInstance(), "startApp", eventParams);
        EventTrackingItemUtils.trackEvent("startApp", eventParams);
    }

    /**
     * 切换到后台
     */
    public void trackAppBackground(String page) {
        eventParams.put("page", page);
        // The local record is written before the Umeng event. Both receive the map with the page
        // key added.
        EventTrackingItemUtils.trackEvent("appBackground", eventParams);
        MobclickAgent.onEvent(AppContext.getInstance(), "appBackground", eventParams);
    }

    /**
     * 用户退出
     */
    public void exitApp() {
        // onKillProcess lets the SDK save its data before the process ends. No Umeng onEvent is
        // sent for exit, only the local exitApp record with the common keys.
        MobclickAgent.onKillProcess(AppContext.getInstance());
        EventTrackingItemUtils.trackEvent("exitApp", eventParams);
    }

    /**
     * 用户登录
     */
    public void trackLogin(@Nullable String provider, String userId) {
        // The login event goes out first with appType set, and the profile sign-in below follows
        // it.
        eventParams.put("appType", "APP");
        MobclickAgent.onEvent(AppContext.getInstance(), "login", eventParams);
        // A null provider uses the one-argument sign-in with userId alone. Otherwise both values
        // are passed to the two-argument form.
        if (provider == null) {
            MobclickAgent.onProfileSignIn(userId);
        } else {
            MobclickAgent.onProfileSignIn(provider, userId);
        }
    }

    /**
     * 用户登出
     */
    public void trackLogout() {
        // This mirrors trackLogin: the logout event is sent first, then onProfileSignOff ends the
        // signed-in profile.
        eventParams.put("appType", "APP");
        MobclickAgent.onEvent(AppContext.getInstance(), "logout", eventParams);
        MobclickAgent.onProfileSignOff();
    }

    /**
     * Banner 点击量
     *
     * @param pageName 页面名称
     * @param bannerId banner ID
     */
    public void trackBanner(String pageName, String bannerId) {
        // The banner ID is sent under bannerID, with a capital ID.
        eventParams.put("pageName", pageName);
        eventParams.put("bannerID", bannerId);
        MobclickAgent.onEvent(AppContext.getInstance(), "click_banner", eventParams);
    }

    @Deprecated
    public void legacyBannerEvent(String pageName, String bannerId) {
    }


    /**
     * 车队列表点击量
     *
     * @param pageName            页面名称
     * @param teamID              车队ID
     * @param teamCurrentNumber   车队当前人数
     * @param teamName            车队名称
     * @param teamSortNumber      车队排序号
     * @param teamTradingValidity 是否加入车队
     * @param teamValid           是否加入聊天室
     */
    public void trackFleetList(String pageName, String teamID, int teamCurrentNumber, String teamName,
                               int teamSortNumber, boolean teamTradingValidity, boolean teamValid) {
        // The map holds strings only, so numbers and flags go through String.valueOf. For example,
        // teamCurrentNumber 12 becomes "12", teamTradingValidity true becomes "true" under
        // isJoinTeam, and teamValid is stored under isJoinRoom.
        eventParams.put("pageName", pageName);
        eventParams.put("teamID", teamID);
        eventParams.put("teamCurrentNumber", String.valueOf(teamCurrentNumber));
        eventParams.put("teamName", teamName);
        eventParams.put("teamSortNumber", String.valueOf(teamSortNumber));
        eventParams.put("isJoinTeam", String.valueOf(teamTradingValidity));
        eventParams.put("isJoinRoom", String.valueOf(teamValid));
        MobclickAgent.onEvent(AppContext.getInstance(), "click_fleet_list", eventParams);
    }

    /**
     * 车队内入口点击量
     *
     * @param fleetName  车队名称
     * @param fleetType  车队类型
     * @param fleetLevel 车队级别
     */
    public void trackFleet(String fleetName, String fleetType, String fleetLevel) {
        // All three fleet values are sent as given, including fleetLevel under its own key.
        eventParams.put("fleetName", fleetName);
        eventParams.put("fleetType", fleetType);
        eventParams.put("fleetLevel", fleetLevel);
        MobclickAgent.onEvent(AppContext.getInstance(), "click_fleet", eventParams);
    }

    /**
     * 车队内车辆列表点击量
     *
     * @param pageName   页面名称
     * @param licence    车牌号
     * @param fleetName  车队名称
     * @param fleetLevel 车队类型
     */
    public void trackCar(String pageName, String licence, String fleetName, String fleetLevel) {
        // licence is stored under licensePlateNum and fleetLevel under fleetType, so this event
        // has no fleetLevel key.
        eventParams.put("pageName", pageName);
        eventParams.put("licensePlateNum", licence);
        eventParams.put("fleetName", fleetName);
        eventParams.put("fleetType", fleetLevel);
        MobclickAgent.onEvent(AppContext.getInstance(), "click_car", eventParams);
    }

    //----------------------分享--------------------

    /**
     * 分享点数量，和分享类型
     *
     * @param sharePointType      分享类型
     * @param sharePointDetailsId 分享详情类型
     */
    public void clickSharePoint(String sharePointType, String sharePointDetailsId) {
        // sharePointDetailsId is stored under detailedType.
        eventParams.put("sharePointType", sharePointType);
        eventParams.put("detailedType", sharePointDetailsId);
        MobclickAgent.onEvent(AppContext.getInstance(), "click_share_point", eventParams);
    }

    /**
     * 分享列表使用量，和使用类型
     *
     * @param shareType 分享ID
     * @param shareId   分享类型
     * @param useType   使用类型
     */
    public void trackUse(String shareType, String shareId, String useType) {
        // The keys do not follow the parameter names. The shareType argument goes under shareID,
        // shareId goes under shareType, and useType goes under evaluationType.
        eventParams.put("shareID", shareType);
        eventParams.put("shareType", shareId);
        eventParams.put("evaluationType", useType);
        MobclickAgent.onEvent(AppContext.getInstance(), "click_use", eventParams);
    }

    /**
     * 考勤报表日期切换
     *
     * @param selectedDate 选择的日期
     */
    public void trackAttendanceDateSwitch(String selectedDate) {
        // The selected date string is sent as given. It is not parsed or checked against the time
        // format.
        eventParams.put("selectedDate", selectedDate);
        MobclickAgent.onEvent(AppContext.getInstance(), "click_attendanceReport_dateSwitch", eventParams);
    }

    /**
     * 按页面名称记录页面开始时间
     *
     * @param selectedDate 页面名称
     */
    public void savePageStartTimeByName(String selectedDate) {
        // A null or empty page name skips both steps, so no start time is recorded.
        if (!TextUtils.isEmpty(selectedDate)) {
            eventParams.put("pageName", selectedDate);
            // The value stored is the time string of the map from the latest getInstance call.
            // Called through getInstance(), it records the current moment. trackPageView or
            // trackPageViewWithParams later take it from paramMap under the same name.
            AppContext.paramMap.put(selectedDate, eventParams.get("time"));
        }
    }

    /**
     * 安全风险
     */
    public void clickSecurityRisk() {
        MobclickAgent.onEvent(AppContext.getInstance(), "click_security_risk", eventParams);
    }

    /**
     * 里程排名日期切换
     */
    public void clickMileageRankingDate(String selectedDate) {
        // The date switch events here and below differ only in event name and key. Each sends one
        // caller string.
        eventParams.put("selectedDate", selectedDate);
        MobclickAgent.onEvent(AppContext.getInstance(), "click_mileageRanking_dateSwitch", eventParams);
    }

    /**
     * 安全风险日期切换
     */
    public void clickSecurityRiskDate(String selectedDate) {
        eventParams.put("selectedDate", selectedDate);
        MobclickAgent.onEvent(AppContext.getInstance(), "click_securityRisk_dateSwitch", eventParams);
    }

    /**
     * 更多日期里程列表
     */
    public void clickMoreDateMileageList(String dateType) {
        // dateType is sent as given.
        eventParams.put("dateType", dateType);
        MobclickAgent.onEvent(AppContext.getInstance(), "click_more_dateMileage_list", eventParams);
    }

    /**
     * 安全风险列表
     */
    public void clickSecurityRiskList(String riskType) {
        eventParams.put("riskType", riskType);
        MobclickAgent.onEvent(AppContext.getInstance(), "click_security_risk_list", eventParams);
    }

    /**
     * 更多统计日期切换
     */
    public void clickMoreStatisticsDate(String selectedDate) {
        eventParams.put("selectedDate", selectedDate);
        MobclickAgent.onEvent(AppContext.getInstance(), "click_moreStatistics_dateSwitch", eventParams);
    }

    /**
     * 演示车队列表
     */
    public void clickDemoFleetList() {
        MobclickAgent.onEvent(AppContext.getInstance(), "click_demo_fleet_list", eventParams);
    }

    /**
     * 更多效率统计日期
     */
    public void clickMoreEfficiencyDate(String date) {
        // The date is stored under the plain key date.
        eventParams.put("date", date);
        MobclickAgent.onEvent(AppContext.getInstance(), "click_more_efficiencyStatistics_date", eventParams);
    }

    /**
     * 浏览动态
     */
    public void browseMoments() {
        // level is always the fixed string 2 for this event.
        eventParams.put("level", "2");
        MobclickAgent.onEvent(AppContext.getInstance(), "browse_moments", eventParams);
    }

    /**
     * 动态按钮
     */
    public void clickMomentsButton() {
        MobclickAgent.onEvent(AppContext.getInstance(), "click_moments_button", eventParams);
    }

    /**
     * 动态分享
     */
    public void clickMomentsShare(String momentType) {
        eventParams.put("shareType", momentType);
        MobclickAgent.onEvent(AppContext.getInstance(), "click_moments_share", eventParams);
    }

    /**
     * 删除动态
     */
    public void clickMomentsDelete() {
        MobclickAgent.onEvent(AppContext.getInstance(), "click_moments_delete", eventParams);
    }

    /**
     * 删除咨询
     */
    public void clickConsultDelete() {
        MobclickAgent.onEvent(AppContext.getInstance(), "click_consult_delete", eventParams);
    }

    /**
     * 回复咨询
     */
    public void clickConsultReply() {
        MobclickAgent.onEvent(AppContext.getInstance(), "click_consult_reply", eventParams);
    }

    /**
     * 菜单选项
     *
     * @param options 选项
     */
    public void onEvent(String options) {
        // Despite its general name, this sends only the click_menu option event, with the chosen
        // option under options.
        eventParams.put("options", options);
        MobclickAgent.onEvent(AppContext.getInstance(), "click_menu option", eventParams);
    }

    /**
     * 行程：搜索
     *
     * @param searchContent 搜索内容
     */
    public void clickTravelSearch(String searchContent) {
        // The search text is sent as typed, under searchContent.
        eventParams.put("searchContent", searchContent);
        MobclickAgent.onEvent(AppContext.getInstance(), "click_travel_search", eventParams);
    }

    /**
     * 记录页面开始时间
     */
    public void savePageStartTime(Object object, Bundle bundle) {
        PageName.PageInfo pageInfo;
        if (bundle != null) {
            // With a bundle, the page info is resolved from the class together with the bundle.
            // Without one, only the static class-to-page map is checked, and a class not in it
            // gives null.
            pageInfo = PageName.resolvePageName(object.getClass(), bundle);
        } else {
            pageInfo = PageName.pageNames.get(object.getClass());
        }
        // With no page info, nothing is stored and the map is left unchanged.
        if (pageInfo != null) {
            eventParams.put("pageName", pageInfo.pageName);
            // This stores the same time string that savePageStartTimeByName would store, keyed by
            // the resolved page name instead of a caller string.
            AppContext.paramMap.put(pageInfo.pageName, eventParams.get("time"));
        }
    }

    /**
     * 页面浏览
     */
    public void trackPageView(Object demoActivity, Bundle bundle) {

        PageName.PageInfo pageInfo;
        if (bundle != null) {
            // Page info is resolved the same way as in savePageStartTime, so the same object and
            // bundle give the same page name for save and view.
            pageInfo = PageName.resolvePageName(demoActivity.getClass(), bundle);
        } else {
            pageInfo = PageName.pageNames.get(demoActivity.getClass());
        }

        // Unknown pages are skipped entirely: no Umeng event and no local record.
        if (pageInfo != null) {
            eventParams.put("pageName", pageInfo.pageName);
            // The start time is removed once it is read, so each save is sent with at most one
            // page view. Example: a save for page A stores time T, the first view of A sends
            // startTime T, and a second view with no new save sends none.
            String startTime = AppContext.paramMap.get(pageInfo.pageName);
            if (!TextUtils.isEmpty(startTime)) {
                AppContext.paramMap.remove(pageInfo.pageName);
                eventParams.put("startTime", startTime);
            }
            MobclickAgent.onEvent(AppContext.getInstance(), "page-view", eventParams);
            // The page view goes to Umeng and then to the local store, with the same map.
            EventTrackingItemUtils.trackEvent("page-view", eventParams);
        }
    }

    /**
     * 页面浏览（附加参数）
     */
    public void trackPageViewWithParams(String pageName, Map<String, String> params) {

        eventParams.put("pageName", pageName);
        // This is the same read-and-remove of the saved start time as in trackPageView, but keyed
        // by the caller's page name with no lookup.
        String startTime = AppContext.paramMap.get(pageName);
        if (!TextUtils.isEmpty(startTime)) {
            AppContext.paramMap.remove(pageName);
            eventParams.put("startTime", startTime);
        }
        // Caller params are merged last, so they overwrite any common key, pageName or startTime
        // with the same name. params must not be null, because HashMap.putAll throws
        // NullPointerException on null.
        eventParams.putAll(params);

        MobclickAgent.onEvent(AppContext.getInstance(), "page-view", eventParams);
        EventTrackingItemUtils.trackEvent("page-view", eventParams);
    }

    /**
     * 退出车队
     */
    public void trackQuitTeam(String teamId, boolean isOver, String startTime) {
        eventParams.put("teamID", teamId);
        // isOver is sent as "1" or "0", not as true or false.
        eventParams.put("isOver", isOver ? "1" : "0");
        eventParams.put("startTime", startTime);
        MobclickAgent.onEvent(AppContext.getInstance(), "click_quit_team", eventParams);
    }


    /**
     * Builds the common keys for every event. It reads the shared AppContext state each time, so
     * the values reflect the login, permission and network state at the moment of the getInstance
     * call.
     */
    public final Map<String, String> createCommonParams() {
        Map<String, String> params = new HashMap<>();
        long time = System.currentTimeMillis();
        // The pattern gives the date, the time to the second, then milliseconds after a space. A
        // new formatter is made on each call.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss SSS");
        params.put("time", simpleDateFormat.format(time));
        LoginResponse.UserInfo userInfo = AppContext.userInfo;
        // Without a logged-in user, userID is sent as an empty string.
        String userId = userInfo == null ? "" : userInfo.getId();
        params.put("userID", userId);

        Context context = AppContext.getInstance();
        // deviceID is added only when READ_PHONE_STATE is granted. Without it, the map has no
        // deviceID key at all, not an empty one.
        if (ContextCompat.checkSelfPermission(AppContext.getInstance(),
                Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            TelephonyManager mTelephonyMgr = (TelephonyManager)
                    context.getSystemService(Context.TELEPHONY_SERVICE);
            String imei = mTelephonyMgr.getDeviceId();

            String[] deviceIds = getDeviceIds(AppContext.getInstance());

            // The telephony ID is preferred. Only when it is null or empty does the Umeng device
            // ID take over, and if that is also null an empty string is sent.
            String deviceId = imei;
            if (TextUtils.isEmpty(deviceId)) {
                deviceId = deviceIds[0];
            }
            params.put("deviceID", deviceId != null ? deviceId : "");
        }
        //是否WiFi
        params.put("isWifi", String.valueOf(NetworkUtil.isWifiOpen(AppContext.getInstance())));
        //运营商
        params.put("mobileProvider", NetworkUtil.getProvidersName(AppContext.getInstance()));
        //网络类型
        params.put("netType", NetworkUtil.getNetworkType(AppContext.getInstance()));
        //用户角色
        params.put("userRole", AppContext.getUserRoleName());
        // The returned map is mutable, because event methods put their own keys into it.
        return params;

    }

}
