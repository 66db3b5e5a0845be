// Stand-in for the AMap navigation SDK's AMapNavi: the route planning and guidance engine is native
// and not served. It keeps the listeners, truck profile and route requests. A route goes from the
// start through the via points to the end: the direct one and, when the strategy asks for several
// (the multi-route codes, 10 and up), two that bend to either side. Lengths are great-circle
// distances; times follow a truck's speed on the strategy (faster preferring highways, slower
// avoiding them). Navigation walks along the chosen route as the SDK's emulator does, one step a
// second, and reports the position, what is left, the next stop and the interval speed cameras
// passed (seeded by addIntervalCamera, the road data the engine would hold) to the listeners and
// to the navigation views.
package com.amap.api.navi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.AMapException;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.AMapCarInfo;
import com.amap.api.navi.model.AMapNaviCameraInfo;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.navi.model.NaviPoi;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.Places;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AMapNavi {
    /** Error code reported when a route has no start: none given and none being driven. */
    private static final int ERROR_NO_START = -1;
    /** The id of the first route computed; alternatives take the next ones. */
    private static final int FIRST_ROUTE_ID = 12;
    /** Pieces each leg of a route is drawn in. */
    private static final int PIECES = 8;
    /** A navigation step, one second of driving. */
    private static final long STEP_MS = 1000;
    /** Interval speed cameras: start, end and limit in km/h. */
    private static final List<Object[]> intervalCameras = new ArrayList<>();

    private static AMapNavi instance;

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<AMapNaviListener> listeners = new CopyOnWriteArrayList<>();
    private final HashMap<Integer, AMapNaviPath> naviPaths = new LinkedHashMap<>();
    private final List<AMapNaviView> views = new CopyOnWriteArrayList<>();
    /** The names of the chosen route's via points and end, in order. */
    private final List<String> stopNames = new ArrayList<>();
    /** The route being driven, the metres driven on it, and the cumulative metres at each point. */
    private AMapNaviPath driven;
    private double travelled;
    private double[] along;
    private double metresPerSecond;
    private int naviType;
    private int waypointsPassed;
    private boolean inCameraInterval;
    private final Runnable step = this::step;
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
            instance.stopNavi();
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
     * Maps the preferences to the multi-route strategy codes (10 to 20), or for one route to those
     * codes less 10. Avoiding and preferring highways together, or preferring highways while
     * avoiding tolls, cannot be combined.
     */
    public int strategyConvert(boolean avoidCongestion, boolean avoidHighway, boolean avoidCost,
                               boolean prioritiseHighway, boolean multipleRoute) {
        int code = multiRouteCode(avoidCongestion, avoidHighway, avoidCost, prioritiseHighway);
        return multipleRoute ? code : code - 10;
    }

    private static int multiRouteCode(boolean avoidCongestion, boolean avoidHighway, boolean avoidCost,
                                      boolean prioritiseHighway) {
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
     * From the current position (where navigation has got to, else the start of the chosen route)
     * to the first of the given ends.
     */
    public boolean calculateDriveRoute(List<NaviLatLng> to, List<NaviLatLng> wayPoints, int strategy) {
        NaviLatLng here = driven != null ? position(travelled)
                : getNaviPath() != null ? getNaviPath().getCoordList().get(0) : null;
        return request(here, to == null || to.isEmpty() ? null : to.get(0), wayPoints, strategy);
    }

    /** Seeds an interval speed camera (no method of the SDK: the road data its engine holds). */
    public static synchronized void addIntervalCamera(LatLng start, LatLng end, int speedLimit) {
        intervalCameras.add(new Object[]{start, end, speedLimit});
    }

    private boolean request(Object start, Object end, List<?> wayPoints, int strategy) {
        requestStart = start;
        requestEnd = end;
        requestWayPoints = wayPoints == null ? new ArrayList<>() : new ArrayList<>(wayPoints);
        requestStrategy = strategy;
        naviPaths.clear();
        selectedRouteId = -1;
        stopNames.clear();
        final List<Integer> ids = new ArrayList<>();
        if (start != null && end != null) {
            List<Object> stops = new ArrayList<>(requestWayPoints);
            stops.add(end);
            List<NaviLatLng> line = new ArrayList<>();
            line.add(latLng(start));
            List<NaviLatLng> via = new ArrayList<>();
            for (int i = 0; i < stops.size(); i++) {
                line.add(latLng(stops.get(i)));
                if (i < stops.size() - 1) {
                    via.add(latLng(stops.get(i)));
                }
                stopNames.add(name(stops.get(i), i == stops.size() - 1));
            }
            int multi = strategy >= 10 ? strategy : strategy + 10;
            boolean avoidHighway = multi == 13 || multi == 15 || multi == 16 || multi == 18;
            boolean avoidCost = multi == 14 || multi == 16 || multi == 17 || multi == 18;
            double kmh = multi == 19 || multi == 20 ? 80 : avoidHighway ? 45 : 60;
            // on the multi-route codes: the direct route, then one bending left and one right
            double[] bends = strategy >= 10 ? new double[]{0, 0.15, -0.25} : new double[]{0};
            for (int k = 0; k < bends.length; k++) {
                List<NaviLatLng> coords = bent(line, bends[k]);
                double length = 0;
                for (int i = 1; i < coords.size(); i++) {
                    length += distance(coords.get(i - 1), coords.get(i));
                }
                int toll = avoidHighway || avoidCost ? 0 : (int) Math.round(length / 1000 * 0.5);
                int id = FIRST_ROUTE_ID + k;
                naviPaths.put(id, new AMapNaviPath(coords, via, (int) length, (int) (length / (kmh / 3.6)), toll,
                        k == 0 ? "推荐" : "方案" + (k + 1)));
                ids.add(id);
            }
            metresPerSecond = kmh / 3.6;
            selectedRouteId = FIRST_ROUTE_ID;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                int[] routeIds = new int[ids.size()];
                for (int i = 0; i < routeIds.length; i++) {
                    routeIds[i] = ids.get(i);
                }
                for (AMapNaviListener listener : listeners) {
                    if (routeIds.length > 0) {
                        listener.onCalculateRouteSuccess(routeIds);
                        listener.onCalculateRouteSuccess(new AMapCalcRouteResult(0));
                    } else {
                        listener.onCalculateRouteFailure(ERROR_NO_START);
                        listener.onCalculateRouteFailure(new AMapCalcRouteResult(ERROR_NO_START));
                    }
                }
            }
        });
        return true;
    }

    private static NaviLatLng latLng(Object point) {
        if (point instanceof NaviPoi) {
            LatLng at = ((NaviPoi) point).getCoordinate();
            return new NaviLatLng(at.latitude, at.longitude);
        }
        return (NaviLatLng) point;
    }

    /** A stop's name: the one given, else the nearest known place within 2 km, else what it is. */
    private static String name(Object stop, boolean end) {
        if (stop instanceof NaviPoi && ((NaviPoi) stop).getName() != null && !((NaviPoi) stop).getName().isEmpty()) {
            return ((NaviPoi) stop).getName();
        }
        NaviLatLng at = latLng(stop);
        List<PoiItem> near = Places.find(null, null, new LatLonPoint(at.getLatitude(), at.getLongitude()), 2000);
        return near.isEmpty() ? (end ? "目的地" : "途经点") : near.get(0).getTitle();
    }

    /** The line drawn in pieces, each leg bowed sideways by bend times its length (0: straight). */
    private static List<NaviLatLng> bent(List<NaviLatLng> line, double bend) {
        List<NaviLatLng> coords = new ArrayList<>();
        coords.add(line.get(0));
        for (int i = 1; i < line.size(); i++) {
            NaviLatLng a = line.get(i - 1);
            NaviLatLng b = line.get(i);
            double scale = Math.cos(Math.toRadians((a.getLatitude() + b.getLatitude()) / 2));
            double dx = (b.getLongitude() - a.getLongitude()) * scale;
            double dy = b.getLatitude() - a.getLatitude();
            for (int p = 1; p <= PIECES; p++) {
                double t = (double) p / PIECES;
                double side = bend * Math.sin(Math.PI * t);
                double y = a.getLatitude() + dy * t + dx * side;
                double x = a.getLongitude() * scale + dx * t - dy * side;
                coords.add(p == PIECES ? b : new NaviLatLng(y, x / scale));
            }
        }
        return coords;
    }

    private static double distance(NaviLatLng a, NaviLatLng b) {
        return AMapUtils.calculateLineDistance(new LatLng(a.getLatitude(), a.getLongitude()),
                new LatLng(b.getLatitude(), b.getLongitude()));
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
     * Starts driving the chosen route from its start; needs a calculated route, else returns false.
     */
    public boolean startNavi(final int naviType) {
        if (getNaviPath() == null) {
            return false;
        }
        mainHandler.removeCallbacks(step);
        this.naviType = naviType;
        driven = getNaviPath();
        List<NaviLatLng> coords = driven.getCoordList();
        along = new double[coords.size()];
        for (int i = 1; i < along.length; i++) {
            along[i] = along[i - 1] + distance(coords.get(i - 1), coords.get(i));
        }
        travelled = 0;
        waypointsPassed = 0;
        inCameraInterval = false;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (AMapNaviListener listener : listeners) {
                    listener.onStartNavi(naviType);
                }
            }
        });
        mainHandler.postDelayed(step, STEP_MS);
        return true;
    }

    /** One second of driving: the position, what is left, via points, cameras, the arrival. */
    private void step() {
        if (driven == null) {
            return;
        }
        double total = along[along.length - 1];
        travelled = Math.min(total, travelled + metresPerSecond * STEP_MS / 1000);
        NaviLatLng here = position(travelled);
        int speed = (int) Math.round(metresPerSecond * 3.6);
        List<NaviLatLng> via = driven.getWayPoint();
        while (waypointsPassed < via.size() && locate(via.get(waypointsPassed))[0] <= travelled) {
            int passed = waypointsPassed++;
            for (AMapNaviListener listener : listeners) {
                listener.onArrivedWayPoint(passed);
            }
        }
        int remaining = (int) Math.round(total - travelled);
        String next = stopNames.isEmpty() ? "" : stopNames.get(Math.min(waypointsPassed, stopNames.size() - 1));
        NaviInfo info = new NaviInfo(remaining, (int) Math.round(remaining / metresPerSecond), speed, next, here);
        for (AMapNaviListener listener : listeners) {
            listener.onLocationChange(new AMapNaviLocation(here, speed));
            listener.onNaviInfoUpdate(info);
        }
        for (AMapNaviView view : views) {
            view.show(info);
        }
        intervalCamera(speed);
        if (remaining <= 0) {
            driven = null;
            for (AMapNaviListener listener : listeners) {
                listener.onArriveDestination();
                if (naviType == 2) {
                    listener.onEndEmulatorNavi();
                }
            }
            return;
        }
        mainHandler.postDelayed(step, STEP_MS);
    }

    /** Reports the interval camera the truck is inside (model 2), or its leaving one (model 0). */
    private void intervalCamera(int speed) {
        AMapNaviCameraInfo inside = null;
        AMapNaviCameraInfo entry = null;
        synchronized (AMapNavi.class) {
            for (Object[] camera : intervalCameras) {
                LatLng start = (LatLng) camera[0];
                LatLng end = (LatLng) camera[1];
                double[] from = locate(new NaviLatLng(start.latitude, start.longitude));
                double[] to = locate(new NaviLatLng(end.latitude, end.longitude));
                if (from[1] < 200 && to[1] < 200 && from[0] <= travelled && travelled < to[0]) {
                    entry = new AMapNaviCameraInfo(speed, (Integer) camera[2], (int) Math.round(from[0]));
                    inside = new AMapNaviCameraInfo(speed, (Integer) camera[2], (int) Math.round(to[0] - travelled));
                }
            }
        }
        if (inside == null && !inCameraInterval) {
            return;
        }
        inCameraInterval = inside != null;
        for (AMapNaviListener listener : listeners) {
            listener.updateIntervalCameraInfo(entry, inside, inside == null ? 0 : 2);
        }
    }

    /** The point that far along the driven route. */
    private NaviLatLng position(double metres) {
        List<NaviLatLng> coords = driven.getCoordList();
        for (int i = 1; i < coords.size(); i++) {
            if (metres <= along[i] || i == coords.size() - 1) {
                double leg = along[i] - along[i - 1];
                double t = leg <= 0 ? 1 : Math.max(0, Math.min(1, (metres - along[i - 1]) / leg));
                NaviLatLng a = coords.get(i - 1);
                NaviLatLng b = coords.get(i);
                return new NaviLatLng(a.getLatitude() + (b.getLatitude() - a.getLatitude()) * t,
                        a.getLongitude() + (b.getLongitude() - a.getLongitude()) * t);
            }
        }
        return coords.get(0);
    }

    /** How far along the driven route a point lies, and how far off it: {metres along, metres off}. */
    private double[] locate(NaviLatLng point) {
        List<NaviLatLng> coords = driven.getCoordList();
        double[] best = {0, Double.MAX_VALUE};
        for (int i = 1; i < coords.size(); i++) {
            NaviLatLng a = coords.get(i - 1);
            NaviLatLng b = coords.get(i);
            double scale = Math.cos(Math.toRadians(a.getLatitude()));
            double bx = (b.getLongitude() - a.getLongitude()) * scale;
            double by = b.getLatitude() - a.getLatitude();
            double px = (point.getLongitude() - a.getLongitude()) * scale;
            double py = point.getLatitude() - a.getLatitude();
            double t = bx == 0 && by == 0 ? 0 : Math.max(0, Math.min(1, (px * bx + py * by) / (bx * bx + by * by)));
            NaviLatLng foot = new NaviLatLng(a.getLatitude() + by * t, a.getLongitude() + (b.getLongitude() - a.getLongitude()) * t);
            double off = distance(foot, point);
            if (off < best[1]) {
                best = new double[]{along[i - 1] + (along[i] - along[i - 1]) * t, off};
            }
        }
        return best;
    }

    /** A navigation view shows what the walk reports while it is attached. */
    void attach(AMapNaviView view, boolean attached) {
        if (attached) {
            views.add(view);
        } else {
            views.remove(view);
        }
    }

    public void stopNavi() {
        mainHandler.removeCallbacks(step);
        driven = null;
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
