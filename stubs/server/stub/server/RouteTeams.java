// Stand-in for the app's backend, route teams (myRoad/v2/enterTeamByStartAndEnd): drivers who plan
// a route from the same start to the same end (within a few kilometres) drive as one team; the
// first one leads it. Each driver is in one route team at a time.
package stub.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class RouteTeams implements StubServer.Part {

    /** How near two starts, or two ends, lie to count as the same, in metres. */
    private static final double SAME_PLACE = 5000;

    static final class Team {
        long id;
        String number;
        Backend.User leader;
        double[] start;
        double[] end;
        /** Member -> the route they planned (the request's fields). */
        final Map<Backend.User, JsonObject> roads = new LinkedHashMap<>();
    }

    private final Map<Long, Team> teams = new LinkedHashMap<>();
    private final Backend backend;

    RouteTeams(Backend backend) {
        this.backend = backend;
    }

    @Override
    public Object answer(StubServer.Request request) {
        if (!"POST myRoad/v2/enterTeamByStartAndEnd".equals(request.key)) {
            return NOT_MINE;
        }
        synchronized (backend) {
            Backend.User me = backend.user(request.token);
            return details(join(me, request.json()), me);
        }
    }

    /** What myRoad/v2/enterTeamByStartAndEnd does for the account of that phone; returns the team's id. */
    long join(String phone, JsonObject road) {
        synchronized (backend) {
            return join(backend.userByPhone(phone), road).id;
        }
    }

    /** The user leaves their route team and joins the one of the same start and end, or leads a new one. */
    private Team join(Backend.User me, JsonObject road) {
        for (String field : new String[]{"startLatitude", "startLongitude", "endLatitude", "endLongitude"}) {
            if (!road.has(field) || road.get(field).isJsonNull()) {
                throw new Backend.ApiError(400, "请先规划路线");
            }
        }
        double[] start = {road.get("startLatitude").getAsDouble(), road.get("startLongitude").getAsDouble()};
        double[] end = {road.get("endLatitude").getAsDouble(), road.get("endLongitude").getAsDouble()};
        for (Team team : teams.values()) {
            team.roads.remove(me);
        }
        Team joined = null;
        for (Team team : teams.values()) {
            if (!team.roads.isEmpty() && metres(team.start, start) <= SAME_PLACE && metres(team.end, end) <= SAME_PLACE) {
                joined = team;
            }
        }
        if (joined == null) {
            joined = new Team();
            joined.id = Long.parseLong(backend.nextId());
            joined.number = String.valueOf(700000 + teams.size() + 1);
            joined.leader = me;
            joined.start = start;
            joined.end = end;
            teams.put(joined.id, joined);
        }
        joined.roads.put(me, road);
        return joined;
    }

    /** The id of the route team the user drives in, or null. */
    Long teamOf(Backend.User user) {
        for (Team team : teams.values()) {
            if (team.roads.containsKey(user)) {
                return team.id;
            }
        }
        return null;
    }

    /** The route (navigateMap) the user planned in their route team, or null. */
    String roadOf(Backend.User user) {
        Long team = teamOf(user);
        JsonElement map = team == null ? null : teams.get(team).roads.get(user).get("navigateMap");
        return map == null || map.isJsonNull() ? null : map.getAsString();
    }

    private static double metres(double[] a, double[] b) {
        List<double[]> point = new ArrayList<>();
        point.add(a);
        return Shares.offRoute(point, b[0], b[1]);
    }

    /** The team as the app's team details bean reads it, for that member. */
    private static Object details(Team team, Backend.User me) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("teamId", team.id);
        data.put("teamSn", team.number);
        data.put("teamLeader", Long.parseLong(team.leader.id));
        data.put("isCreateSelf", team.leader == me);
        data.put("teamCurrentNumber", team.roads.size());
        data.put("startCity", Roads.cityOf(team.start[0], team.start[1]));
        data.put("endCity", Roads.cityOf(team.end[0], team.end[1]));
        data.put("noTeam", false);
        data.put("shareRoad", true);
        data.put("sharePosition", true);
        JsonObject mine = team.roads.get(me).deepCopy();
        mine.addProperty("userId", Long.parseLong(me.id));
        mine.addProperty("headImg", me.headImg);
        if (mine.has("wayPointVos")) {
            mine.add("wayPoints", mine.get("wayPointVos"));
        }
        data.put("myRoad", mine);
        List<Object> userRoads = new ArrayList<>();
        for (Map.Entry<Backend.User, JsonObject> member : team.roads.entrySet()) {
            Map<String, Object> road = new LinkedHashMap<>();
            JsonElement map = member.getValue().get("navigateMap");
            road.put("userId", Long.parseLong(member.getKey().id));
            road.put("username", member.getKey().username);
            road.put("headImg", member.getKey().headImg);
            road.put("navigateMap", map == null || map.isJsonNull() ? null : map.getAsString());
            road.put("latitude", member.getValue().has("currentLatitude") ? member.getValue().get("currentLatitude").getAsDouble() : team.start[0]);
            road.put("longitude", member.getValue().has("currentLongitude") ? member.getValue().get("currentLongitude").getAsDouble() : team.start[1]);
            userRoads.add(road);
        }
        data.put("userRoads", userRoads);
        return data;
    }
}
