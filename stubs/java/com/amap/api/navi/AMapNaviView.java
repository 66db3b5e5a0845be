// Stand-in for the AMap navigation SDK's AMapNaviView: the real view renders the guidance map
// natively, which can't run here. A FrameLayout around the stand-in MapView with the SDK view's
// panels as plain views: the next stop and the distance and time left (what the AMapNavi
// stand-in's walk reports), the driven route and the truck on it, the exit and settings buttons. Night mode darkens
// the panels; a touch on the map frees it from the car (show mode 3) until "继续导航".
package com.amap.api.navi;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapException;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.model.NaviLatLng;

public class AMapNaviView extends FrameLayout {
    private final MapView mapView;
    private final TextView nextView;
    private final TextView leftView;
    private final TextView continueView;
    private final LinearLayout bottom;
    private AMapNaviViewOptions viewOptions = new AMapNaviViewOptions();
    private AMapNaviViewListener listener;
    private int naviMode;
    private boolean startMarkerVisible = true;
    private boolean endMarkerVisible = true;
    private boolean wayMarkerVisible = true;
    /** The route drawn, and its line. */
    private com.amap.api.navi.model.AMapNaviPath drawnPath;
    private com.amap.api.maps.model.Polyline drawnLine;
    /** Where the truck is. */
    private com.amap.api.maps.model.Marker carMarker;

    public AMapNaviView(Context context) {
        this(context, null);
    }

    public AMapNaviView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AMapNaviView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mapView = new MapView(context);
        addView(mapView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        nextView = text(22, "正在导航");
        nextView.setPadding(dp(16), dp(16), dp(16), dp(16));
        addView(nextView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        bottom = new LinearLayout(context);
        bottom.setGravity(Gravity.CENTER_VERTICAL);
        TextView exit = text(16, "退出");
        exit.setOnClickListener(v -> {
            if (listener != null) {
                listener.onNaviCancel();
            }
        });
        leftView = text(16, "");
        leftView.setGravity(Gravity.CENTER);
        TextView settings = text(16, "设置");
        settings.setOnClickListener(v -> {
            if (listener != null) {
                listener.onNaviSetting();
            }
        });
        bottom.addView(exit, new LinearLayout.LayoutParams(dp(72), dp(56)));
        bottom.addView(leftView, new LinearLayout.LayoutParams(0, dp(56), 1));
        bottom.addView(settings, new LinearLayout.LayoutParams(dp(72), dp(56)));
        addView(bottom, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        continueView = text(16, "继续导航");
        continueView.setVisibility(GONE);
        continueView.setOnClickListener(v -> showMode(1));
        LayoutParams continueParams = new LayoutParams(dp(120), dp(44), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        continueParams.bottomMargin = dp(72);
        addView(continueView, continueParams);
        dayNight();
    }

    private TextView text(int sp, String text) {
        TextView view = new TextView(getContext());
        view.setTextSize(sp);
        view.setGravity(Gravity.CENTER);
        view.setText(text);
        return view;
    }

    private int dp(int dp) {
        return (int) (dp * getResources().getDisplayMetrics().density);
    }

    /** Day: white panels with dark words; night: dark panels with light words. */
    private void dayNight() {
        int panel = viewOptions.isNaviNight() ? Color.parseColor("#27303B") : Color.WHITE;
        int words = viewOptions.isNaviNight() ? Color.parseColor("#E6E6E6") : Color.parseColor("#27303B");
        nextView.setBackgroundColor(viewOptions.isNaviNight() ? Color.parseColor("#1B2129") : Color.parseColor("#1B6AFF"));
        nextView.setTextColor(Color.WHITE);
        bottom.setBackgroundColor(panel);
        continueView.setBackgroundColor(panel);
        for (TextView view : new TextView[]{leftView, continueView, (TextView) bottom.getChildAt(0), (TextView) bottom.getChildAt(2)}) {
            view.setTextColor(words);
        }
    }

    /** What the navigation reports: the next stop, distance and time left; the route driven. */
    void show(NaviInfo info) {
        nextView.setText("前往 " + info.getNextRoadName());
        int metres = info.getPathRetainDistance();
        String distance = metres >= 1000 ? String.format(java.util.Locale.ROOT, "%.1f公里", metres / 1000f) : metres + "米";
        int minutes = (info.getPathRetainTime() + 59) / 60;
        String time = minutes >= 60 ? minutes / 60 + "小时" + minutes % 60 + "分钟" : minutes + "分钟";
        leftView.setText("剩余 " + distance + " " + time + "\n" + info.getCurrentSpeed() + " km/h");
        NaviLatLng at = info.getCoord();
        if (drawnPath != navi().getNaviPath()) {
            drawnPath = navi().getNaviPath();
            if (drawnLine != null) {
                drawnLine.remove();
            }
            java.util.List<LatLng> line = new java.util.ArrayList<>();
            for (NaviLatLng point : drawnPath.getCoordList()) {
                line.add(new LatLng(point.getLatitude(), point.getLongitude()));
            }
            drawnLine = getMap().addPolyline(new PolylineOptions().addAll(line).width(20).color(Color.parseColor("#05B86E")));
        }
        LatLng here = new LatLng(at.getLatitude(), at.getLongitude());
        if (carMarker == null) {
            carMarker = getMap().addMarker(new com.amap.api.maps.model.MarkerOptions().position(here));
        }
        carMarker.setPosition(here);
        getMap().moveCamera(com.amap.api.maps.CameraUpdateFactory.newLatLngZoom(here, 15));
    }

    private void showMode(int mode) {
        continueView.setVisibility(mode == 3 ? VISIBLE : GONE);
        if (listener != null) {
            listener.onLockMap(mode != 3);
            listener.onNaviViewShowMode(mode);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN && event.getY() > nextView.getBottom()
                && event.getY() < bottom.getTop()) {
            showMode(3);
        }
        return super.onInterceptTouchEvent(event);
    }

    public AMap getMap() {
        return mapView.getMap();
    }

    public AMapNaviViewOptions getViewOptions() {
        return viewOptions;
    }

    /**
     * Of the options, only the night flag changes this view; the auto night setting does not
     * switch day and night by the time of day as it does in the SDK view.
     */
    public void setViewOptions(AMapNaviViewOptions options) {
        viewOptions = options;
        dayNight();
    }

    /**
     * The three flags are only stored and nothing here reads them, so no start, end or way marker
     * is shown or hidden, unlike the SDK view, where they set those markers' visibility.
     */
    public void setRouteMarkerVisible(boolean start, boolean end, boolean way) {
        startMarkerVisible = start;
        endMarkerVisible = end;
        wayMarkerVisible = way;
    }

    public void setAMapNaviViewListener(AMapNaviViewListener listener) {
        this.listener = listener;
    }

    public void setOnMarkerClickListener(AMap.OnMarkerClickListener markerClickListener) {
        getMap().setOnMarkerClickListener(markerClickListener);
    }

    /**
     * The mode is only stored and handed back; the map is not turned between car-up and north-up
     * as in the SDK view.
     */
    public void setNaviMode(int naviMode) {
        this.naviMode = naviMode;
    }

    public int getNaviMode() {
        return naviMode;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        navi().attach(this, true);
        post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onNaviViewLoaded();
                }
            }
        });
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        navi().attach(this, false);
    }

    private AMapNavi navi() {
        try {
            return AMapNavi.getInstance(getContext());
        } catch (AMapException e) {
            throw new IllegalStateException(e);
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        mapView.onCreate(savedInstanceState);
    }

    public void onResume() {
        mapView.onResume();
    }

    public void onPause() {
        mapView.onPause();
    }

    public void onDestroy() {
        mapView.onDestroy();
    }
}
