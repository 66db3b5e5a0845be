package com.nd.truck;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import org.robolectric.RuntimeEnvironment;


import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import app.splash.PrivacyDialog;
import com.nd.truck.ui.logindriverinfo.LoginDriverInfoActivity;
import com.nd.truck.ui.loginselectusertype.LoginSelectUserTypeActivity;
import com.nd.truck.ui.splash.SplashActivity;
import stub.server.StubServer;

/**
 * The start command (README): boots AppContext under Robolectric with the backend stand-in on
 * loopback, launches the launcher activity as the home screen would, follows the app's own
 * navigation and saves a screenshot of each screen under app/target/screenshots.
 * Run with: mvn -B -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    private static StubServer server;

    /** Before the application is created, so that the app's network layer is built on it. */
    @BeforeClass
    public static void startBackend() throws Exception {
        server = TestServer.get();
        // the places the map search knows and the cities the city list offers
        com.amap.api.services.core.Places.add("深圳湾物流园", "沙河西路3001号", "深圳市", 22.5205, 113.9427);
        com.amap.api.services.core.Places.add("平湖物流中心", "平新北路18号", "深圳市", 22.6893, 114.1216);
        com.amap.api.services.core.Places.add("南沙港", "港前大道南1号", "广州市", 22.7469, 113.6104);
        com.amap.api.services.core.Places.add("虎门服务区", "广深高速K52", "东莞市", 22.8125, 113.6951);
        server.addCity("深圳", "0755");
        server.addCity("广州", "020");
        server.addCity("东莞", "0769");
        server.addCity("北京", "010");
        // the road's conditions, the marker types drivers may add, a speed camera's interval
        server.addMarkerType("MARK_JAM", 1, "拥堵");
        server.addMarkerType("MARK_ACCIDENT", 2, "事故");
        server.addMarkerType("MARK_ASK", 17, "求助");
        server.addShare(3, "积水", "广深高速虎门段积水", "广深高速K50", 22.80, 113.72, 2, "路况播报");
        com.amap.api.navi.AMapNavi.addIntervalCamera(new com.amap.api.maps.model.LatLng(22.55, 113.90),
                new com.amap.api.maps.model.LatLng(22.65, 113.82), 100);
    }

    @Before
    public void grantPermissions() throws Exception {
        Screens.newProcess();
        Application app = RuntimeEnvironment.getApplication();
        Screens.grantStartPermissions();
        Screens.platformPermissions();
    }

    @Test
    public void start() throws Exception {
        Intent launcher = Screens.launcher();
        SplashActivity splash = Screens.start(launcher);
        PrivacyDialog privacy = splash.permissionDialog;
        Screens.shot(privacy.dialog, "01-privacy");

        privacy.agreeButton.performClick();
        Activity guide = Screens.start(Screens.nextStarted(splash));
        Screens.shot(guide, "02-guide");

        guide.findViewById(R.id.skip_tv).performClick();
        Activity login = Screens.start(Screens.nextStarted(guide));
        Screens.shot(login, "03-login");

        String phone = "13800000001";
        // The fleet's platform truck that this driver drives, and what its device reported.
        String truck = server.addPlatformCar(server.addOrganisation("示例物流", null), "京B66666", "司机", phone,
                "重型半挂牵引车", "解放J6P", "LFWSRXRJ1M1A66666", "66666666");
        long now = System.currentTimeMillis();
        server.report(truck, now - 600_000, 39.90, 116.38, 50, 90, false, "北京市西城区");
        server.report(truck, now - 60_000, 39.91, 116.42, 45, 80, false, "北京市东城区");
        server.riskEvent(truck, now - 300_000, "OVER_SPEED");
        // A gas station of the fuelling partner, and a common question of customer service.
        server.addFuel(server.addGasStation("中石化西单站", "北京市", "北京市", "西城区", "西单北大街", 39.91, 116.37), 0, 7.35,
                6.95, "1", "2");
        server.addQuestion(server.addQaType("常见问题", 1), "如何添加车辆", "在“我的车辆”中点击添加，填写车牌号与车架号。");
        ((EditText) login.findViewById(R.id.et_username)).setText(phone);
        login.findViewById(R.id.get_code).performClick();
        String code = Screens.await(() -> server.lastCode(phone));
        ((EditText) login.findViewById(R.id.et_code)).setText(code);
        ((CheckBox) login.findViewById(R.id.checkbox)).setChecked(true);
        Screens.shot(login, "04-login-filled");
        login.findViewById(R.id.btn_login).performClick();
        LoginSelectUserTypeActivity role = Screens.start(Screens.await(() -> Screens.nextStarted(login)));
        Screens.shot(role, "05-select-user-type");

        role.ivSelectDriver.performClick();
        role.btnNext.performClick();
        LoginDriverInfoActivity info = Screens.start(Screens.await(() -> Screens.nextStarted(role)));
        Screens.shot(info, "06-driver-info");

        Screens.pause();
        info.etCarnoInput.performClick();
        for (String key : new String[]{"京", "A", "1", "2", "3", "4", "5"}) {
            Screens.clickText(info.findViewById(R.id.ryv), key);
        }
        Screens.shot(info, "07-plate-keyboard");
        // The plate keyboard drops taps that come within 500 ms of the one that opened it.
        Screens.pause();
        info.licensePlatePopup.findViewById(R.id.tv_confirm).performClick();
        info.etCarVin.setText("LFV2A21K5A3012345");
        info.carType.performClick();
        Screens.idle();
        View picker = info.carTypePicker.getContentView();
        Screens.clickText(picker.findViewById(R.id.rv_list), "重型货车");
        picker.findViewById(R.id.confirm).performClick();
        Screens.idle();
        Screens.shot(info, "08-driver-info-filled");
        // The truck's licence photographed: recognition reads the rest of the form from it.
        server.addLicence(Screens.beforeCamera(0xFF6FA8DC), java.util.Map.of("plateNum", info.etCarnoInput.getText().toString(),
                "vin", info.etCarVin.getText().toString(), "vehicleType", info.carType.getText().toString(),
                "engineNum", "WP10336E40", "owner", "示例物流", "useCharacter", "营运货车", "model", "解放牌CA4250"));
        Screens.tap(info.btnPicture);
        Screens.shot(Screens.photograph(info), "08-licence-camera");
        h.e.a.a.frame = null;
        Screens.await(() -> info.etCarEngine.length() > 0 ? true : null);
        Screens.shot(info, "08-driver-info-licence");

        if (!info.btnConfirm.isEnabled()) {
            throw new AssertionError("confirm stays disabled with plate, VIN and type filled");
        }
        info.btnConfirm.performClick();
        // A new driver's car is not on the platform: the app says so, and its confirm goes on to Main.
        View ok = Screens.await(() -> info.getWindow().getDecorView().findViewById(R.id.tv_confirm));
        Screens.shot(info, "09-not-on-platform");
        ok.performClick();
        com.nd.truck.ui.main.MainActivity main = Screens.start(Screens.await(() -> Screens.nextStarted(info)));
        Screens.await(() -> main.controllerFragment.aMap.getMapScreenMarkers().isEmpty() ? null : true);
        Screens.shot(main, "10-main");
        Screens.shot(org.robolectric.shadows.ShadowDialog.getLatestDialog(), "11-location-permission");
        // A team of drivers that this driver joined, and a speeding event of the truck.
        server.addAccount("13800000002", "1");
        server.joinTeam(phone, server.addTeam("13800000002", "示例车队"));
        server.riskEvent(truck, now - 300_000, "OVER_SPEED");
        main.findViewById(R.id.ll_tab_car_team).performClick();
        Screens.await(() -> main.carTeamFragment.getView().findViewById(R.id.rv) instanceof android.view.ViewGroup
                && ((android.view.ViewGroup) main.carTeamFragment.getView().findViewById(R.id.rv)).getChildCount() > 0 ? true : null);
        Screens.shot(main, "12-car-team");
        System.out.println("screens saved under " + System.getProperty("screenshot.dir"));
    }
}
