// Stand-in for the app's backend, road conditions (share/match, share/detail, share/evaluate,
// mark/add, road/navigateMap): shares at points of the road (seeded as the road data from other systems, or the
// markers drivers add), matched to a planned route by their distance from it, and the drivers'
// votes on whether they were of use.
package stub.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class Shares implements StubServer.Part {

    /** How near a route a share must lie to be matched to it, in metres. */
    static final double NEAR_ROUTE = 500;

    static final class Share {
        String id;
        int type;
        String typeName;
        String description;
        String addressTag;
        double latitude;
        double longitude;
        int dataSource;
        String username;
        long created = System.currentTimeMillis();
        /** Voter -> 1 of use, -1 of no use. */
        final Map<Backend.User, Integer> votes = new HashMap<>();
    }

    /** A marker type: its code and name, as the marker screens send its value. */
    private final Map<String, Object[]> markerTypes = new LinkedHashMap<>();
    private final Map<String, Share> shares = new LinkedHashMap<>();
    private final Backend backend;
    private final RouteTeams routeTeams;
    private final Consults consults;

    Shares(Backend backend, RouteTeams routeTeams, Consults consults) {
        this.backend = backend;
        this.routeTeams = routeTeams;
        this.consults = consults;
    }

    /** A share on the road (dataSource 1: a partner's station, 2: road data); returns its id. */
    String add(int type, String typeName, String description, String addressTag, double latitude, double longitude,
               int dataSource, String username) {
        synchronized (backend) {
            Share share = new Share();
            share.id = backend.nextId();
            share.type = type;
            share.typeName = typeName;
            share.description = description;
            share.addressTag = addressTag;
            share.latitude = latitude;
            share.longitude = longitude;
            share.dataSource = dataSource;
            share.username = username;
            shares.put(share.id, share);
            return share.id;
        }
    }

    void addMarkerType(String value, int code, String name) {
        synchronized (backend) {
            markerTypes.put(value, new Object[]{code, name});
        }
    }

    @Override
    public Object answer(StubServer.Request request) {
        switch (request.key) {
            case "POST share/match":
            case "GET share/detail":
            case "POST share/evaluate":
            case "POST mark/add":
            case "GET road/navigateMap":
                break;
            default:
                return NOT_MINE;
        }
        synchronized (backend) {
            Backend.User me = backend.user(request.token);
            switch (request.key) {
                case "POST share/match":
                    return match(request.param("navigateMap"));
                case "GET share/detail":
                    return detail(me, share(request.param("targetId")));
                case "POST share/evaluate": {
                    String result = request.param("evaluateResult");
                    Share share = share(request.param("shareId"));
                    if ("0".equals(result)) {
                        share.votes.remove(me);
                    } else if ("1".equals(result) || "-1".equals(result)) {
                        share.votes.put(me, Integer.parseInt(result));
                    } else {
                        throw new Backend.ApiError(400, "评价结果错误");
                    }
                    return null;
                }
                case "GET road/navigateMap": {
                    // the route the user drives in their route team, and what lies along it
                    String road = routeTeams.roadOf(me);
                    Map<String, Object> data = new LinkedHashMap<>();
                    data.put("navigateMap", road);
                    data.put("shareAndArea", match(road));
                    return data;
                }
                default:
                    return mark(me, request.json());
            }
        }
    }

    private Share share(String id) {
        Share share = id == null ? null : shares.get(id);
        if (share == null) {
            throw new Backend.ApiError(404, "分享不存在");
        }
        return share;
    }

    /**
     * share/match: the shares near the route ("coordinates": latitude,longitude pairs), grouped
     * by their kind; the limit areas and team positions that the route screen also reads.
     */
    private Object match(String navigateMap) {
        if (navigateMap == null) {
            throw new Backend.ApiError(400, "请先规划路线");
        }
        String[] numbers = JsonParser.parseString(navigateMap).getAsJsonObject().get("coordinates").getAsString().split(",");
        List<double[]> route = new ArrayList<>();
        for (int i = 0; i + 1 < numbers.length; i += 2) {
            route.add(new double[]{Double.parseDouble(numbers[i]), Double.parseDouble(numbers[i + 1])});
        }
        Map<String, List<Object>> byKind = new LinkedHashMap<>();
        for (Share share : shares.values()) {
            if (offRoute(route, share.latitude, share.longitude) <= NEAR_ROUTE) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("shareId", share.id);
                item.put("shareType", share.type);
                item.put("switchName", share.typeName);
                item.put("shareDescription", share.description);
                item.put("latitude", share.latitude);
                item.put("longitude", share.longitude);
                item.put("dataSource", share.dataSource);
                item.put("iconPath", "");
                item.put("needNotify", false);
                byKind.computeIfAbsent(share.typeName, kind -> new ArrayList<>()).add(item);
            }
        }
        List<Object> shareList = new ArrayList<>();
        for (Map.Entry<String, List<Object>> kind : byKind.entrySet()) {
            Map<String, Object> list = new LinkedHashMap<>();
            list.put("switchName", kind.getKey());
            list.put("notCarFriendData", kind.getValue());
            list.put("carFriendData", new ArrayList<>());
            shareList.add(list);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("shareList", shareList);
        data.put("areaList", new ArrayList<>());
        data.put("userPositions", new ArrayList<>());
        return data;
    }

    /** share/detail: the share, its votes and the caller's own. */
    private static Object detail(Backend.User me, Share share) {
        int used = 0;
        int notUsed = 0;
        for (int vote : share.votes.values()) {
            if (vote > 0) {
                used++;
            } else {
                notUsed++;
            }
        }
        Map<String, Object> detail = new LinkedHashMap<>();
        detail.put("shareId", share.id);
        detail.put("shareTypes", share.type);
        detail.put("shareTypeName", share.typeName);
        detail.put("shareDescription", share.description);
        detail.put("addressTag", share.addressTag);
        detail.put("dataSource", share.dataSource);
        detail.put("username", share.username);
        detail.put("showTime", Fleet.format(share.created));
        detail.put("iconPath", "");
        detail.put("logo", "");
        detail.put("usedNumber", used);
        detail.put("noUsedNumber", notUsed);
        detail.put("isChoose", share.votes.containsKey(me));
        detail.put("myEvaluate", Integer.valueOf(1).equals(share.votes.get(me)));
        return detail;
    }

    /**
     * mark/add: a marker of a known type at a place becomes a share on the road; in a route team
     * its remark is asked in the team's consult board too, with the place.
     */
    private Object mark(Backend.User me, JsonObject params) {
        Object[] type = markerTypes.get(Backend.text(params, "routeMarkType"));
        if (type == null) {
            throw new Backend.ApiError(400, "请选择标记类型");
        }
        String remark = Backend.text(params, "remark");
        if (remark == null || remark.trim().isEmpty()) {
            throw new Backend.ApiError(400, "请填写标记说明");
        }
        double latitude = params.get("latitude").getAsDouble();
        double longitude = params.get("longitude").getAsDouble();
        String place = Backend.text(params, "addressTagName");
        add((Integer) type[0], (String) type[1], remark, place, latitude, longitude, 2, me.username);
        Map<String, Object> marker = new LinkedHashMap<>();
        marker.put("addressTagName", place);
        marker.put("latitude", latitude);
        marker.put("longitude", longitude);
        marker.put("markTypeName", type[1]);
        marker.put("markTypeCode", type[0]);
        marker.put("mark", true);
        Long team = routeTeams.teamOf(me);
        marker.put("ndRouteConsultId", team == null ? "" : consults.ask(me, team, remark, marker));
        return marker;
    }

    /** The distance in metres from a point to the nearest piece of the route. */
    static double offRoute(List<double[]> route, double latitude, double longitude) {
        double best = Double.MAX_VALUE;
        double scale = Math.cos(Math.toRadians(latitude)) * 111320;
        for (int i = 0; i < route.size(); i++) {
            double[] a = route.get(i);
            double[] b = route.get(Math.min(i + 1, route.size() - 1));
            double ax = (a[1] - longitude) * scale, ay = (a[0] - latitude) * 110540;
            double bx = (b[1] - longitude) * scale, by = (b[0] - latitude) * 110540;
            double dx = bx - ax, dy = by - ay;
            double t = dx == 0 && dy == 0 ? 0 : Math.max(0, Math.min(1, -(ax * dx + ay * dy) / (dx * dx + dy * dy)));
            best = Math.min(best, Math.hypot(ax + dx * t, ay + dy * t));
        }
        return best;
    }
}
