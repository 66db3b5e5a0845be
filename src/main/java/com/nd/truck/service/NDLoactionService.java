/*
 * Runs an AMap location client inside a service and rebroadcasts each successful fix within the
 * app. onCreate builds the client with a single-shot option. onStartCommand reads "locationType"
 * from the intent; for value 2 it swaps in a 10-second interval option, then starts locating. Each
 * callback stores the fix in AppContext.lastLocation and logs a text report. On success it also
 * sends an "ndLocation" broadcast limited to this package, carrying latitude, longitude and, when
 * the city changes, the city and city code. onDestroy releases the client.
 */
package com.nd.truck.service;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;

import androidx.annotation.Nullable;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationClientOption.AMapLocationMode;
import com.amap.api.location.AMapLocationClientOption.AMapLocationProtocol;
import com.amap.api.location.AMapLocationClientOption.GeoLanguage;
import com.amap.api.location.AMapLocationListener;
import com.nd.truck.AppContext;

public class NDLoactionService extends Service {

    /**
     * Kept across start commands: a null intent, as on a sticky restart, reuses the previous
     * value, and the initial 0 keeps the single-shot option.
     */
    public int locationType;

    public AMapLocationClient locationClient = null;
    public AMapLocationClientOption clientOption = null;
    /**
     * Starts empty so the first successful fix with a city always carries the city extras.
     */
    public String lastCity = "";

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initLocationClient();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        destroyClient();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            // A missing extra yields 1, which does not switch to the interval option.
            locationType = intent.getIntExtra("locationType", 1);
        }
        // Other values leave clientOption unchanged, so an interval option set by an earlier start
        // with 2 stays in use.
        if (locationType == 2) {
            clientOption = createIntervalOption();
            locationClient.setLocationOption(clientOption);
        }
        // Reapplies clientOption to the client and starts the request.
        startLocation();
        return Service.START_STICKY;
    }
    /**
     * 销毁定位客户端
     */
    public final void destroyClient() {
        // The null check makes a second call a no-op; both fields are cleared together so no
        // option outlives its client.
        if (null != locationClient) {
            locationClient.onDestroy();
            locationClient = null;
            clientOption = null;
        }
    }

    /**
     * 创建定位请求
     *
     * @return 图商定位请求
     */
    public final AMapLocationClientOption createOnceOption(){
         // Used once by initLocationClient; it requests a single fix with address data, a
         // 30-second network timeout and caching on.
         AMapLocationClientOption mOption = new AMapLocationClientOption();
            //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
            mOption.setLocationMode(AMapLocationMode.Hight_Accuracy);
            //设置是否gps优先
            mOption.setGpsFirst(false);
            //设置网络请求超时时间
            mOption.setHttpTimeOut(30000);
            //设置是否需要显示地址信息
            mOption.setNeedAddress(true);
            //设置是否单次定位
            mOption.setOnceLocation(true);
            mOption.setOnceLocationLatest(false);
            //设置定位协议
            AMapLocationClientOption.setLocationProtocol(AMapLocationProtocol.HTTP);
            //关闭传感器
            mOption.setSensorEnable(false);
            mOption.setWifiScan(true);
            //开启定位缓存
            mOption.setLocationCacheEnable(true);
            //设置返回地址信息的语言
            mOption.setGeoLanguage(GeoLanguage.DEFAULT);

            // The two option builders differ in setOnceLocation, with only the interval builder
            // setting an interval. The protocol call goes through the class, not mOption, so it is
            // a static setting rather than part of this object.
            return mOption;
    }

    /**
     * Used only when locationType is 2; it requests a fix every 10,000 ms with the same other
     * settings as the single-shot option.
     */
    public final AMapLocationClientOption createIntervalOption(){
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        mOption.setLocationMode(AMapLocationMode.Hight_Accuracy);
        //设置是否gps优先
        mOption.setGpsFirst(false);
        //设置网络请求超时时间
        mOption.setHttpTimeOut(30000);
        //设置定位间隔，单位毫秒
        mOption.setInterval(10000);
        //设置是否需要显示地址信息
        mOption.setNeedAddress(true);
        //设置是否单次定位
        mOption.setOnceLocation(false);
        mOption.setOnceLocationLatest(false);
        //设置定位协议
        AMapLocationClientOption.setLocationProtocol(AMapLocationProtocol.HTTP);
        //关闭传感器
        mOption.setSensorEnable(false);
        //开启wifi扫描
        mOption.setWifiScan(true);
        //开启定位缓存
        mOption.setLocationCacheEnable(true);
        //设置返回地址信息的语言
        mOption.setGeoLanguage(GeoLanguage.DEFAULT);
        return mOption;
    }

    /**
     * 初始化定位客户端
     */
    public final void initLocationClient() {
        // Field initializers, including locationListener, finish during construction, so the
        // listener is set by the time onCreate calls this. Exceptions are only printed.
        try {
            //实例化定位客户端
            locationClient = new AMapLocationClient(getApplicationContext());
            //创建图商定制化定位配置
            clientOption = createOnceOption();
            locationClient.setLocationOption(clientOption);
            //设置定位回调接口
            locationClient.setLocationListener(locationListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 开始定位
     */
    public final void startLocation() {
        //设置定制化图商定位配置参数
        locationClient.setLocationOption(clientOption);
        //启动定位客户端开始定位请求
        locationClient.startLocation();
    }

    /**
     * 定位监听事件
     */
    public AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation location) {
            // Stays as the logged text only when the callback delivers a null location.
            String result = "Locating failed";
            if (null != location) {
                // Every non-null callback replaces the shared last location, including ones with a
                // non-zero error code.
                AppContext.lastLocation = location;
                Log.v("LocationService", "locations:" + location.getCity());


                // Builds a text report, one field per line, that is used only for the verbose log
                // at the end.
                StringBuffer sb = new StringBuffer();
                // Error code 0 is the success branch; only it builds and sends the broadcast.
                if(location.getErrorCode() == 0){
                    sb.append("\u5b9a\u4f4d\u6210\u529f\n");
                    sb.append("\u5b9a\u4f4d\u7c7b\u578b: " + location.getLocationType() + "\n");
                    sb.append("\u7ecf    \u5ea6    : " + location.getLongitude() + "\n");
                    sb.append("\u7eac    \u5ea6    : " + location.getLatitude() + "\n");
                    sb.append("\u7cbe    \u5ea6    : " + location.getAccuracy() + "\u7c73\n");
                    sb.append("\u63d0\u4f9b\u8005    : " + location.getProvider() + "\n");

                    sb.append("\u901f    \u5ea6    : " + location.getSpeed() + "\u7c73/\u79d2\n");
                    sb.append("\u89d2    \u5ea6    : " + location.getBearing() + "\n");
                    // 获取当前提供定位服务的卫星个数
                    sb.append("\u661f    \u6570    : " + location.getSatellites() + "\n");
                    sb.append("\u56fd    \u5bb6    : " + location.getCountry() + "\n");
                    sb.append("\u7701            : " + location.getProvince() + "\n");
                    sb.append("\u5e02            : " + location.getCity() + "\n");
                    sb.append("\u57ce\u5e02\u7f16\u7801 : " + location.getCityCode() + "\n");
                    sb.append("\u533a            : " + location.getDistrict() + "\n");
                    sb.append("\u533a\u57df \u7801   : " + location.getAdCode() + "\n");
                    sb.append("\u5730    \u5740    : " + location.getAddress() + "\n");
                    sb.append("\u5174\u8da3\u70b9    : " + location.getPoiName() + "\n");

                    // Latitude and longitude are always included. City data is added only when the
                    // city name differs from the last one broadcast.
                    Intent intent = new Intent("ndLocation");
                    Bundle bundle = new Bundle();
                    if (!lastCity.equals(location.getCity())) {
                        lastCity = location.getCity();
                        // Drops the last character of the city name; a 3-character city is sent as
                        // its first 2 characters, with cityCode passed unchanged.
                        bundle.putString("city",lastCity.substring(0,lastCity.length()-1));
                        bundle.putString("cityCode",location.getCityCode());
                    }
                    bundle.putDouble("latitude", location.getLatitude());
                    bundle.putDouble("longitude", location.getLongitude());
                    intent.putExtras(bundle);
                    // Restricting to this package keeps the broadcast within the app's own
                    // receivers.
                    intent.setPackage(getPackageName());
                    sendBroadcast(intent);

                } else {
                    //定位失败
                    sb.append("\u5b9a\u4f4d\u5931\u8d25\n");
                    sb.append("\u9519\u8bef\u7801:" + location.getErrorCode() + "\n");
                    sb.append("\u9519\u8bef\u4fe1\u606f:" + location.getErrorInfo() + "\n");
                    sb.append("\u9519\u8bef\u63cf\u8ff0:" + location.getLocationDetail() + "\n");
                }

                // The quality report is appended for both successful and failed fixes.
                sb.append("***\u5b9a\u4f4d\u8d28\u91cf\u62a5\u544a***").append("\n");
                sb.append("* WIFI\u5f00\u5173\uff1a").append(location.getLocationQualityReport().isWifiAble() ? "\u5f00\u542f":"\u5173\u95ed").append("\n");
                sb.append("* GPS\u661f\u6570\uff1a").append(location.getLocationQualityReport().getGPSSatellites()).append("\n");
                sb.append("* \u7f51\u7edc\u7c7b\u578b\uff1a" + location.getLocationQualityReport().getNetworkType()).append("\n");
                sb.append("* \u7f51\u7edc\u8017\u65f6\uff1a" + location.getLocationQualityReport().getNetUseTime()).append("\n");
                sb.append("****************").append("\n");

                result = "Result:" + sb.toString();
            }
            // Logs either the full report or the failure text for a null location.
            Log.v("LocationService", result);
        }
    };

}
