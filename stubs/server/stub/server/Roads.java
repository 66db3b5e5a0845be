// Stand-in for the app's backend, roads area (myRoad/*, car/recent): the roads users draw (start,
// end, via points, remark), each kept for its owner, and the car a road is planned for.
package stub.server;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.Places;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class Roads implements StubServer.Part {

    /** Road id -> road, in the order they were drawn. */
    private final Map<String, Map<String, Object>> roads = new LinkedHashMap<>();
    private final Backend backend;

    Roads(Backend backend) {
        this.backend = backend;
    }

    @Override
    public Object answer(StubServer.Request request) {
        switch (request.key) {
            case "POST myRoad/add":
            case "GET myRoad/myRoad":
            case "GET myRoad/myRoadDetail":
            case "POST myRoad/delete":
            case "GET car/recent":
                break;
            default:
                return NOT_MINE;
        }
        synchronized (backend) {
            Backend.User me = backend.user(request.token);
            switch (request.key) {
                case "POST myRoad/add":
                    return add(me, request.json());
                case "GET myRoad/myRoad": {
                    List<Map<String, Object>> mine = new ArrayList<>();
                    for (Map<String, Object> road : roads.values()) {
                        if (me.id.equals(road.get("userId"))) {
                            mine.add(0, road);
                        }
                    }
                    return mine;
                }
                case "GET myRoad/myRoadDetail":
                    // Any user may open a road by its id (a road shared in a question is opened by
                    // the team); only the owner lists and deletes it.
                    return road(request.param("myRoadId"));
                case "POST myRoad/delete": {
                    Map<String, Object> road = road(request.param("id"));
                    if (!me.id.equals(road.get("userId"))) {
                        throw new Backend.ApiError(403, "只能删除自己的路线");
                    }
                    roads.remove(road.get("id"));
                    return null;
                }
                default:
                    return Trucks.recent(me);
            }
        }
    }

    /** A road the user with this token drew, from the fields the app posts to myRoad/add; returns its id. */
    String addFor(String token, JsonObject params) {
        synchronized (backend) {
            return add(backend.user(token), params);
        }
    }

    /** The road of that id, or null. */
    Map<String, Object> find(String id) {
        return roads.get(id);
    }

    private Map<String, Object> road(String id) {
        Map<String, Object> road = id == null ? null : roads.get(id);
        if (road == null) {
            throw new Backend.ApiError(404, "路线不存在");
        }
        return road;
    }

    /** myRoad/add: a road needs a start and an end; the cities are those of the nearest places. */
    private String add(Backend.User me, JsonObject params) {
        for (String end : new String[]{"start", "end"}) {
            if (Backend.text(params, end + "AddressTag") == null || !params.has(end + "Latitude")
                    || !params.has(end + "Longitude")) {
                throw new Backend.ApiError(400, "start".equals(end) ? "请选择起点" : "请选择终点");
            }
        }
        Map<String, Object> road = new LinkedHashMap<>();
        String id = backend.nextId();
        road.put("id", id);
        road.put("userId", me.id);
        road.put("routID", 0);
        for (String end : new String[]{"start", "end"}) {
            double latitude = params.get(end + "Latitude").getAsDouble();
            double longitude = params.get(end + "Longitude").getAsDouble();
            road.put(end + "AddressTag", Backend.text(params, end + "AddressTag"));
            road.put(end + "Uid", Backend.text(params, end + "Uid"));
            road.put(end + "Latitude", latitude);
            road.put(end + "Longitude", longitude);
            road.put(end + "City", cityOf(latitude, longitude));
        }
        List<Map<String, Object>> wayPoints = new ArrayList<>();
        if (params.has("wayPoints") && params.get("wayPoints").isJsonArray()) {
            JsonArray points = params.getAsJsonArray("wayPoints");
            for (JsonElement element : points) {
                JsonObject point = element.getAsJsonObject();
                Map<String, Object> wayPoint = new LinkedHashMap<>();
                wayPoint.put("latitude", point.get("latitude").getAsDouble());
                wayPoint.put("longitude", point.get("longitude").getAsDouble());
                wayPoint.put("wayPointAddressTagName", Backend.text(point, "wayPointAddressTagName"));
                wayPoint.put("wayPointAddress", Backend.text(point, "wayPointAddress"));
                wayPoint.put("wayPointUid", Backend.text(point, "wayPointUid"));
                wayPoints.add(wayPoint);
            }
        }
        road.put("wayPoints", wayPoints);
        road.put("remark", Backend.text(params, "remark"));
        road.put("createTime", java.time.LocalDateTime.now().withNano(0).toString().replace('T', ' '));
        roads.put(id, road);
        return id;
    }

    /** The city of the nearest known place, as the map service names a point; "" with none. */
    static String cityOf(double latitude, double longitude) {
        List<PoiItem> near = Places.find(null, null, new LatLonPoint(latitude, longitude), 0);
        return near.isEmpty() ? "" : near.get(0).getCityName();
    }
}
