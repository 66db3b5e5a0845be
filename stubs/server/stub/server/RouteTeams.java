// Stand-in for the app's backend, route teams (myRoad/v2/enterTeamByStartAndEnd): drivers who plan
// a route from the same start to the same end (within a few kilometres) drive as one team; the
// first one leads it. Each driver is in one route team at a time. The legacy route-team screens
// (road/matchOrSearch, team/*) search these teams, enter them, and list, kick and set the members.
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
    /** How many drivers a route team takes. */
    private static final int MAXIMUM = 30;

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
        if (!"POST myRoad/v2/enterTeamByStartAndEnd".equals(request.key) && !"GET road/matchOrSearch".equals(request.key)
                && !request.key.matches("(GET|POST) team/(enter|roads|quit|information|member|memberOne|kick|shareSwitch)")) {
            return NOT_MINE;
        }
        synchronized (backend) {
            Backend.User me = backend.user(request.token);
            switch (request.key) {
                case "POST myRoad/v2/enterTeamByStartAndEnd":
                    return details(join(me, request.json()), me);
                case "GET road/matchOrSearch":
                    return search(me, request.param("keyword"), number(request.param("teamId")), (int) number(request.param("pageSize")));
                case "POST team/enter":
                    return details(enter(me, team(request), number(request.param("latitude")), number(request.param("longitude"))), me);
                case "GET team/roads":
                    return roads(team(request), me);
                case "POST team/quit":
                    return quit(member(team(request), me), me);
                case "GET team/information":
                    return information(team(request));
                case "GET team/member": {
                    Team team = member(team(request), me);
                    String name = request.param("username");
                    List<Object> members = new ArrayList<>();
                    for (Backend.User user : team.roads.keySet()) {
                        if (name == null || user.username.contains(name)) {
                            members.add(userRoad(team, user));
                        }
                    }
                    return members;
                }
                case "GET team/memberOne": {
                    Team team = member(team(request), me);
                    Backend.User user = backend.userById(request.param("thisUserId"));
                    if (user == null || !team.roads.containsKey(user)) {
                        throw new Backend.ApiError(400, "该成员已不在车队中");
                    }
                    Map<String, Object> one = new LinkedHashMap<>();
                    one.put("thisUserId", Long.parseLong(user.id));
                    one.put("headImg", user.headImg);
                    one.put("username", user.username);
                    one.put("isFocus", me.follows.containsKey(user.id));
                    one.put("isForbid", false);
                    one.put("isEachFocus", me.follows.containsKey(user.id) && user.follows.containsKey(me.id));
                    return one;
                }
                case "POST team/kick": {
                    Team team = member(team(request), me);
                    if (team.leader != me) {
                        throw new Backend.ApiError(400, "只有队长才能移出队员");
                    }
                    Backend.User kickee = backend.userById(request.param("kickee"));
                    if (kickee == me || kickee == null || !team.roads.containsKey(kickee)) {
                        throw new Backend.ApiError(400, "该成员已不在车队中");
                    }
                    team.roads.remove(kickee);
                    return null;
                }
                default: { // POST team/shareSwitch: 1 position, 2 route, 3 notices
                    JsonObject mine = member(team(request), me).roads.get(me);
                    String[] fields = {"sharePosition", "shareRoad", "shareNotify"};
                    int type = (int) number(request.param("shareType"));
                    if (type < 1 || type > 3) {
                        throw new Backend.ApiError(400, "分享类型错误");
                    }
                    mine.addProperty(fields[type - 1], "true".equals(request.param("shareStatus")));
                    return null;
                }
            }
        }
    }

    private static double number(String value) {
        try {
            return Double.parseDouble(value);
        } catch (RuntimeException e) {
            throw new Backend.ApiError(400, "参数错误");
        }
    }

    /** The route team the request names (teamId). */
    private Team team(StubServer.Request request) {
        Team team = teams.get((long) number(request.param("teamId")));
        if (team == null || team.roads.isEmpty()) {
            throw new Backend.ApiError(400, "车队已解散");
        }
        return team;
    }

    private static Team member(Team team, Backend.User me) {
        if (!team.roads.containsKey(me)) {
            throw new Backend.ApiError(400, "您不在该车队中");
        }
        return team;
    }

    /** road/matchOrSearch: with no keyword the teams of the user's route, else those whose cities or number hold it; a page after the team teamId. */
    private Object search(Backend.User me, String keyword, double after, int pageSize) {
        Long own = teamOf(me);
        List<Team> found = new ArrayList<>();
        for (Team team : teams.values()) {
            String cities = Roads.cityOf(team.start[0], team.start[1]) + Roads.cityOf(team.end[0], team.end[1]) + team.number;
            boolean matches = keyword == null || keyword.isEmpty()
                    ? own != null && metres(teams.get(own).start, team.start) <= SAME_PLACE && metres(teams.get(own).end, team.end) <= SAME_PLACE
                    : cities.contains(keyword);
            if (!team.roads.isEmpty() && matches) {
                found.add(team);
            }
        }
        int from = 0;
        for (int i = 0; i < found.size(); i++) {
            from = found.get(i).id == (long) after ? i + 1 : from;
        }
        List<Object> page = new ArrayList<>();
        for (Team team : found.subList(from, Math.min(found.size(), from + Math.max(pageSize, 1)))) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("teamId", team.id);
            item.put("teamSn", team.number);
            item.put("startCity", Roads.cityOf(team.start[0], team.start[1]));
            item.put("endCity", Roads.cityOf(team.end[0], team.end[1]));
            item.put("currentNumber", team.roads.size());
            item.put("maximumNumber", MAXIMUM);
            List<String> heads = new ArrayList<>();
            for (Backend.User user : team.roads.keySet()) {
                heads.add(user.headImg);
            }
            item.put("headImgs", heads);
            page.add(item);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("teams", page);
        data.put("remainCount", found.size() - from - page.size());
        data.put("hasRoad", own != null);
        return data;
    }

    /** team/enter: the user leaves their route team and drives in this one, from where they are. */
    private Team enter(Backend.User me, Team team, double latitude, double longitude) {
        if (!team.roads.containsKey(me) && team.roads.size() >= MAXIMUM) {
            throw new Backend.ApiError(400, "车队人数已满");
        }
        JsonObject road = team.roads.containsKey(me) ? team.roads.get(me) : team.roads.get(team.leader).deepCopy();
        for (Team each : teams.values()) {
            each.roads.remove(me);
        }
        road.addProperty("currentLatitude", latitude);
        road.addProperty("currentLongitude", longitude);
        road.addProperty("enterTeamTime", String.valueOf(System.currentTimeMillis()));
        team.roads.put(me, road);
        return team;
    }

    /** team/roads: the members' routes; one who is not in the team sees the leader's route as theirs. */
    private Object roads(Team team, Backend.User me) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("startCity", Roads.cityOf(team.start[0], team.start[1]));
        data.put("endCity", Roads.cityOf(team.end[0], team.end[1]));
        List<Object> userRoads = new ArrayList<>();
        for (Map.Entry<Backend.User, JsonObject> road : team.roads.entrySet()) {
            if (road.getKey() == me || shares(road.getValue(), "shareRoad")) {
                userRoads.add(road.getValue());
            }
        }
        data.put("userRoads", userRoads);
        data.put("isTeamLeaderRoad", !team.roads.containsKey(me));
        data.put("myRoad", team.roads.containsKey(me) ? team.roads.get(me) : team.roads.get(team.leader));
        Map<String, Object> marks = new LinkedHashMap<>();
        marks.put("shareList", new ArrayList<>());
        marks.put("areaList", new ArrayList<>());
        data.put("shareAndArea", marks);
        return data;
    }

    /** team/quit: the next member leads a team its leader left; the last one out disbands it. */
    private Object quit(Team team, Backend.User me) {
        JsonElement entered = team.roads.remove(me).get("enterTeamTime");
        if (team.leader == me && !team.roads.isEmpty()) {
            team.leader = team.roads.keySet().iterator().next();
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("isDisband", team.roads.isEmpty());
        data.put("enterTeamTime", entered == null ? null : entered.getAsString());
        return data;
    }

    private static Object information(Team team) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("id", String.valueOf(team.id));
        data.put("startCity", Roads.cityOf(team.start[0], team.start[1]));
        data.put("endCity", Roads.cityOf(team.end[0], team.end[1]));
        data.put("teamSn", team.number);
        data.put("currentNumber", team.roads.size());
        data.put("maximumNumber", MAXIMUM);
        return data;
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

    String number(long teamId) {
        synchronized (backend) {
            return teams.get(teamId).number;
        }
    }

    int size(long teamId) {
        synchronized (backend) {
            return teams.get(teamId).roads.size();
        }
    }

    boolean shares(String phone, String what) {
        synchronized (backend) {
            Backend.User user = backend.userByPhone(phone);
            return shares(teams.get(teamOf(user)).roads.get(user), what);
        }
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
        data.put("shareRoad", shares(team.roads.get(me), "shareRoad"));
        data.put("sharePosition", shares(team.roads.get(me), "sharePosition"));
        data.put("shareNotify", shares(team.roads.get(me), "shareNotify"));
        JsonObject mine = team.roads.get(me).deepCopy();
        mine.addProperty("userId", Long.parseLong(me.id));
        mine.addProperty("headImg", me.headImg);
        if (mine.has("wayPointVos")) {
            mine.add("wayPoints", mine.get("wayPointVos"));
        }
        data.put("myRoad", mine);
        List<Object> userRoads = new ArrayList<>();
        List<Object> roomUsers = new ArrayList<>();
        for (Backend.User member : team.roads.keySet()) {
            userRoads.add(userRoad(team, member));
            Map<String, Object> roomUser = new LinkedHashMap<>();
            roomUser.put("userId", Long.parseLong(member.id));
            roomUser.put("username", member.username);
            roomUser.put("headImg", member.headImg);
            roomUsers.add(roomUser);
        }
        Map<String, Object> room = new LinkedHashMap<>();
        room.put("roomUserList", roomUsers);
        room.put("roomUserNumber", roomUsers.size());
        data.put("roomInfo", room);
        data.put("userRoads", userRoads);
        return data;
    }

    /** Whether the member shares that (team/shareSwitch); all is shared until switched off. */
    private static boolean shares(JsonObject road, String field) {
        return !road.has(field) || road.get(field).getAsBoolean();
    }

    /** A member as the app's UserRoad reads it. */
    private static Map<String, Object> userRoad(Team team, Backend.User member) {
        JsonObject road = team.roads.get(member);
        Map<String, Object> item = new LinkedHashMap<>();
        JsonElement map = road.get("navigateMap");
        item.put("userId", Long.parseLong(member.id));
        item.put("username", member.username);
        item.put("headImg", member.headImg);
        item.put("navigateMap", map == null || map.isJsonNull() || !shares(road, "shareRoad") ? null : map.getAsString());
        item.put("latitude", road.has("currentLatitude") ? road.get("currentLatitude").getAsDouble() : team.start[0]);
        item.put("longitude", road.has("currentLongitude") ? road.get("currentLongitude").getAsDouble() : team.start[1]);
        return item;
    }
}
