// Stand-in for the AMap navigation SDK's AMapNavi: the route planning and guidance engine is
// native and not served. It keeps the listeners, truck profile and route requests; a route between
// a given start and end is the straight line through them and the waypoints, its length the
// great-circle distance and its time that length at a truck's average speed. A route from the
// current position is reported to the listeners as failed.
package com.amap.api.navi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.AMapException;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.AMapCarInfo;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.navi.model.NaviPoi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AMapNavi {
    /** Error code reported for every route calculation: there is no engine to plan with. */
    private static final int ERROR_NO_ENGINE = -1;
    /** The id of the one route computed. */
    private static final int ROUTE_ID = 12;
    /** A truck's average speed, 60 km/h, in metres per second. */
    private static final double TRUCK_SPEED = 60 / 3.6;

    private static AMapNavi instance;

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<AMapNaviListener> listeners = new CopyOnWriteArrayList<>();
    private final HashMap<Integer, AMapNaviPath> naviPaths = new HashMap<>();
    private AMapCarInfo carInfo;
    private int selectedRouteId = -1;
    private boolean useInnerVoice;
    private boolean speaking;
    private int broadcastMode = 2;
    private boolean listenToVoiceDuringCall;
    private int musicVolumeMode;

    /** The last route request: start, end, waypoints and strategy. */
    private Object requestStart;
    private Object requestEnd;
    private List<?> requestWayPoints = new ArrayList<>();
    private int requestStrategy;

    private AMapNavi(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized AMapNavi getInstance(Context context) throws AMapException {
        if (context == null) {
            throw new AMapException("context is null");
        }
        if (instance == null) {
            instance = new AMapNavi(context);
        }
        return instance;
    }

    public static synchronized void destroy() {
        if (instance != null) {
            instance.listeners.clear();
            instance.naviPaths.clear();
            instance = null;
        }
    }

    public void addAMapNaviListener(AMapNaviListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeAMapNaviListener(AMapNaviListener listener) {
        listeners.remove(listener);
    }

    public void setCarInfo(AMapCarInfo carInfo) {
        this.carInfo = carInfo;
    }

    /**
     * Maps the preferences to the multi-route strategy codes. Avoiding and preferring highways
     * together, or preferring highways while avoiding tolls, cannot be combined.
     */
    public int strategyConvert(boolean avoidCongestion, boolean avoidHighway, boolean avoidCost,
                               boolean prioritiseHighway, boolean multipleRoute) {
        if (prioritiseHighway && (avoidHighway || avoidCost)) {
            throw new IllegalArgumentException("prioritiseHighway conflicts with avoidHighway/avoidCost");
        }
        if (prioritiseHighway) {
            return avoidCongestion ? 20 : 19;
        }
        if (avoidCongestion && avoidHighway && avoidCost) {
            return 18;
        }
        if (avoidCongestion && avoidCost) {
            return 17;
        }
        if (avoidHighway && avoidCost) {
            return 16;
        }
        if (avoidCongestion && avoidHighway) {
            return 15;
        }
        if (avoidCost) {
            return 14;
        }
        if (avoidHighway) {
            return 13;
        }
        if (avoidCongestion) {
            return 12;
        }
        return 10;
    }

    public boolean calculateDriveRoute(NaviPoi from, NaviPoi to, List<NaviPoi> wayPoints, int strategy) {
        return request(from, to, wayPoints, strategy);
    }

    /**
     * From the current position to the first of the given ends.
     */
    public boolean calculateDriveRoute(List<NaviLatLng> to, List<NaviLatLng> wayPoints, int strategy) {
        return request(null, to == null || to.isEmpty() ? null : to.get(0), wayPoints, strategy);
    }

    private boolean request(Object start, Object end, List<?> wayPoints, int strategy) {
        requestStart = start;
        requestEnd = end;
        requestWayPoints = wayPoints == null ? new ArrayList<>() : new ArrayList<>(wayPoints);
        requestStrategy = strategy;
        naviPaths.clear();
        selectedRouteId = -1;
        if (start instanceof NaviPoi && end instanceof NaviPoi) {
            List<NaviLatLng> stops = new ArrayList<>();
            for (Object stop : requestWayPoints) {
                LatLng at = ((NaviPoi) stop).getCoordinate();
                stops.add(new NaviLatLng(at.latitude, at.longitude));
            }
            LatLng from = ((NaviPoi) start).getCoordinate();
            LatLng to = ((NaviPoi) end).getCoordinate();
            List<NaviLatLng> line = new ArrayList<>();
            line.add(new NaviLatLng(from.latitude, from.longitude));
            line.addAll(stops);
            line.add(new NaviLatLng(to.latitude, to.longitude));
            double length = 0;
            for (int i = 1; i < line.size(); i++) {
                length += AMapUtils.calculateLineDistance(
                        new LatLng(line.get(i - 1).getLatitude(), line.get(i - 1).getLongitude()),
                        new LatLng(line.get(i).getLatitude(), line.get(i).getLongitude()));
            }
            naviPaths.put(ROUTE_ID, new AMapNaviPath(line, stops, (int) length, (int) (length / TRUCK_SPEED)));
            selectedRouteId = ROUTE_ID;
        }
        final boolean found = selectedRouteId == ROUTE_ID;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (AMapNaviListener listener : listeners) {
                    if (found) {
                        listener.onCalculateRouteSuccess(new int[]{ROUTE_ID});
                        listener.onCalculateRouteSuccess(new AMapCalcRouteResult(0));
                    } else {
                        listener.onCalculateRouteFailure(ERROR_NO_ENGINE);
                        listener.onCalculateRouteFailure(new AMapCalcRouteResult(ERROR_NO_ENGINE));
                    }
                }
            }
        });
        return true;
    }

    public HashMap<Integer, AMapNaviPath> getNaviPaths() {
        return naviPaths;
    }

    public boolean selectRouteId(int routeId) {
        if (!naviPaths.containsKey(routeId)) {
            return false;
        }
        selectedRouteId = routeId;
        return true;
    }

    public AMapNaviPath getNaviPath() {
        return naviPaths.get(selectedRouteId);
    }

    /**
     * Needs a calculated route; returns false without one.
     */
    public boolean startNavi(final int naviType) {
        if (getNaviPath() == null) {
            return false;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (AMapNaviListener listener : listeners) {
                    listener.onStartNavi(naviType);
                }
            }
        });
        return true;
    }

    public void stopNavi() {
        speaking = false;
    }

    public void setUseInnerVoice(boolean useInnerVoice) {
        this.useInnerVoice = useInnerVoice;
    }

    public boolean getIsUseInnerVoice() {
        return useInnerVoice;
    }

    public void startSpeak() {
        speaking = true;
    }

    public void stopSpeak() {
        speaking = false;
    }

    /**
     * There is no speech engine here, so nothing is played.
     */
    public boolean playTTS(String text, boolean forcePlay) {
        return false;
    }

    public boolean setBroadcastMode(int mode) {
        broadcastMode = mode;
        return true;
    }

    public void setListenToVoiceDuringCall(boolean listen) {
        listenToVoiceDuringCall = listen;
    }

    public void setControlMusicVolumeMode(int mode) {
        musicVolumeMode = mode;
    }
}
