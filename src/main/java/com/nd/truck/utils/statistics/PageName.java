/*
 * Maps a screen's class, and for some screens its launch extras, to a PageInfo that carries a
 * display page name. The static initializer fills two static maps once, primary pages first and
 * secondary pages second. resolvePageName reads the Bundle for CommonWebViewActivity, WebActivity
 * and CarMileageDetailActivity, since each of those classes stands for several pages. Every other
 * class is looked up in pageNames only. A null result means no name was found.
 */
package com.nd.truck.utils.statistics;

import android.os.Bundle;

import com.nd.truck.ui.city.PickCityActivity;
import com.nd.truck.ui.drivestate.cardetail.CarDetailActivity;
import com.nd.truck.ui.drivestate.carsearch.CarSearchActivity;
import com.nd.truck.ui.drivestate.replay.ReplayActivity;
import com.nd.truck.ui.fleet.create.FleetCreateActivity;
import com.nd.truck.ui.fleet.settings.FleetSettingsActivity;
import com.nd.truck.ui.fleet.truck.detalis.TruckDetailsActivity;
import com.nd.truck.ui.fragment.ControllerFragment;
import com.nd.truck.ui.fragment.HomeFleetFragment;
import com.nd.truck.ui.fragment.HomeRecordFragment;
import com.nd.truck.ui.help.HelpDetailsActivity;
import com.nd.truck.ui.help.helplist.HelpListActivity;
import com.nd.truck.ui.location.HelpLocationActivity;
import com.nd.truck.ui.main.FollowCarActivity;
import com.nd.truck.ui.personal.PersonalFrag;
import com.nd.truck.ui.personal.car.MyCarActivity;
import com.nd.truck.ui.personal.oil.OilActivity;
import com.nd.truck.ui.personal.oil.gasdetails.GasDetailsActivity;
import com.nd.truck.ui.personal.oil.order.OilOrderActivity;
import com.nd.truck.ui.personal.oil.orderdetails.OilOrderDetailsActivity;
import com.nd.truck.ui.personal.order.OrderActivity;
import com.nd.truck.ui.room.detalis.RoomActivity;
import com.nd.truck.ui.scene.SceneRescueActivity;
import com.nd.truck.ui.pellerio.view.AddEquipmentActivity;
import com.nd.truck.ui.pellerio.view.EquipmentStateActivity;
import com.nd.truck.ui.pellerio.view.NewBluetoothStateActivity;
import com.nd.truck.ui.pellerio.view.SweepCodeActivity;
import com.nd.truck.ui.pellerio.view.PelleRioActivity;
import com.nd.truck.ui.team.AllCarListActivity;
import com.nd.truck.ui.team.CarMileageDetailActivity;
import com.nd.truck.ui.team.CarTeamFragment;
import com.nd.truck.ui.team.TeamDetailsMapActivity;
import com.nd.truck.ui.toolbox.attendance.AttendanceReportActivity;
import com.nd.truck.ui.toolbox.mileage.MileageRankActivity;
import com.nd.truck.ui.toolbox.risk.RiskCollectActivity;
import com.nd.truck.ui.web.CommonWebViewActivity;
import com.nd.truck.ui.web.WebActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Page name resolver.
 */
public class PageName {

    /**
     * Holds one page name. Every lookup of a mapped class returns the same stored instance, so
     * changing pageName on it changes later results. The Bundle-based branches create a fresh
     * instance on each call.
     */
    public static class PageInfo {
        public String pageName;
        public PageInfo(String name) {
            pageName = name;
        }
    }

    /**
     * Keyed by Class identity, so a subclass of a mapped screen gets no name. The map is public
     * and mutable, and a second put for the same class replaces the first name.
     */
    public static Map<Class<?>, PageInfo> pageNames = new HashMap<>();
    /**
     * Filled the same way as pageNames, but resolvePageName never reads it.
     */
    public static Map<Class<?>, PageInfo> secondaryPageNames = new HashMap<>();

    static {
        // Runs once when PageName is first used. The two init methods add disjoint keys, so their
        // order changes no entry.
        initPrimaryPages();
        initSecondaryPages();
    }

    /**
     * Returns null when one of the three special classes arrives with null params or with values
     * that match no case. It also returns null for any other class that pageNames lacks.
     */
    public static PageInfo resolvePageName(Class<?> activityClazz, Bundle params) {
        PageInfo pageInfo = null;
        if (activityClazz == CommonWebViewActivity.class) {
            if (params != null) {
                String title = params.getString("title");
                // Titles are compared exactly, so any other title, or none, leaves the result
                // null.
                if ("积分商城".equals(title)) {
                    pageInfo = new PageInfo("积分商城页面");
                } else if ("资讯".equals(title)) {
                    pageInfo = new PageInfo("资讯列表页");
                }
            }
        } else if (activityClazz == WebActivity.class) {
            if (params != null) {
                // A missing position reads as -1 and matches none of 0, 1 or 2. WebActivity.TYPE
                // is checked only in that case, e.g. no position and TYPE 100 gives "三方支付页面".
                int position = params.getInt("position", -1);
                if (position == 0) {
                    pageInfo = new PageInfo("分享路况页面");
                } else if (position == 1) {
                    pageInfo = new PageInfo("优惠信息分享页面");
                } else if (position == 2) {
                    pageInfo = new PageInfo("其他分享页面");
                } else if (params.getInt(WebActivity.TYPE, -1) == 100){
                    pageInfo = new PageInfo("三方支付页面");
                }
            }
        } else if (activityClazz == CarMileageDetailActivity.class) {
            if (params != null) {
                // A missing dateType reads as 0.
                int dateType = params.getInt("dateType");
                String scene = params.getString("scene");
                // A null scene wins over dateType. Otherwise, e.g., scene "x" with dateType 1
                // gives "车辆风险详情页", and with dateType 0 or none it gives "车辆当日风险详情页".
                if (scene == null) {
                    pageInfo = new PageInfo("车辆里程详情页");
                } else if (dateType == 0) {
                    pageInfo = new PageInfo("车辆当日风险详情页");
                } else {
                    pageInfo = new PageInfo("车辆风险详情页");
                }
            }
        }else {
            // Every other class, fragments included, is resolved by this lookup alone; a class
            // without a key gives null.
            pageInfo = pageNames.get(activityClazz);
        }
        return pageInfo;
    }

    /**
     * Holds fragments and AllCarListActivity, whose names resolvePageName does not return.
     */
    public static void initSecondaryPages() {
        secondaryPageNames.put(ControllerFragment.class, new PageInfo("车队监控—地图页面"));
        secondaryPageNames.put(AllCarListActivity.class, new PageInfo("车队监控—列表模式"));
        secondaryPageNames.put(CarTeamFragment.class, new PageInfo("我的车队列表页面"));
        secondaryPageNames.put(HomeRecordFragment.class, new PageInfo("统计页面"));
        secondaryPageNames.put(PersonalFrag.class, new PageInfo("我的页面"));
    }

    /**
     * Keys include both activities and fragments, since the map accepts any Class.
     */
    public static void initPrimaryPages() {
        pageNames.put(TeamDetailsMapActivity.class, new PageInfo("车队聊天地图页面"));
        pageNames.put(MyCarActivity.class, new PageInfo("我的车辆页面"));
        pageNames.put(OrderActivity.class, new PageInfo("我的求助页面"));
        pageNames.put(HomeFleetFragment.class, new PageInfo("同行主页"));
        pageNames.put(FleetSettingsActivity.class, new PageInfo("查看队友位置或线路页面"));
        pageNames.put(RoomActivity.class, new PageInfo("聊天室页面"));
        pageNames.put(NewBluetoothStateActivity.class, new PageInfo("连接耗子猫首页"));
        pageNames.put(AddEquipmentActivity.class, new PageInfo("添加电子猫首页"));
        pageNames.put(SweepCodeActivity.class, new PageInfo("添加设备页"));
        pageNames.put(EquipmentStateActivity.class, new PageInfo("设备详情页"));
        pageNames.put(PelleRioActivity.class, new PageInfo("油箱防盗首页"));
        pageNames.put(CarSearchActivity.class, new PageInfo("搜索页"));
        pageNames.put(ReplayActivity.class, new PageInfo("轨迹页面"));
        pageNames.put(OilActivity.class, new PageInfo("加油站列表页"));
        pageNames.put(OilOrderActivity.class, new PageInfo("订单页"));
        pageNames.put(OilOrderDetailsActivity.class, new PageInfo("订单详情页"));
        pageNames.put(GasDetailsActivity.class, new PageInfo("加油站详情页"));
        pageNames.put(HelpListActivity.class, new PageInfo("互助列表页"));
        pageNames.put(HelpDetailsActivity.class, new PageInfo("互助详情页"));
        pageNames.put(PickCityActivity.class, new PageInfo("位置搜索页"));
        pageNames.put(HelpLocationActivity.class, new PageInfo("位置详情页"));
        pageNames.put(SceneRescueActivity.class, new PageInfo("现场救援页"));
        pageNames.put(FleetCreateActivity.class, new PageInfo("导航页面"));
        pageNames.put(FollowCarActivity.class, new PageInfo("追踪查看页面"));
        pageNames.put(CarDetailActivity.class, new PageInfo("查看更多页面"));
        pageNames.put(TruckDetailsActivity.class, new PageInfo("货车信息填写页"));
        pageNames.put(AttendanceReportActivity.class, new PageInfo("出勤报告页"));
        pageNames.put(MileageRankActivity.class, new PageInfo("里程排行页"));
        pageNames.put(RiskCollectActivity.class, new PageInfo("安全风险页"));
    }
}
