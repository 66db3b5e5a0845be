// Stand-in for the app's backend, driving rooms area (room/create, room/enter, search/sameRoute,
// rule/queryRule): drivers going from one city to another open a room for a given number of people;
// others of the same route find it and come in. A room's members and owner are those of its voice
// room on the signalling stand-in (key "room/ID"): the owner leads it (may kick), a member comes in
// by room/enter, and one that the owner kicks there is no longer a member. Room ids come from the
// backend's one id counter, so a route team's voice room can be entered through room/enter too once
// its owning area adds it here with the team's id (add). The rules shown are seeded (addRule).
package stub.server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

class Rooms implements StubServer.Part {

    static final class Room {
        long id;
        String sn;
        String startCode;
        String startCity;
        String endCode;
        String endCity;
        int maximumNumber;
        long openTime;
        /** Who came in, in order; the voice room decides who still is (see members). */
        final Set<Backend.User> members = new LinkedHashSet<>();
    }

    private final Map<Long, Room> rooms = new LinkedHashMap<>();
    private final List<Map<String, Object>> rules = new ArrayList<>();
    private final Backend backend;
    private final Cities cities;
    private final Signalling voice;

    Rooms(Backend backend, Cities cities, Signalling voice) {
        this.backend = backend;
        this.cities = cities;
        this.voice = voice;
    }

    @Override
    public Object answer(StubServer.Request request) {
        switch (request.key) {
            case "POST room/create":
            case "POST room/enter":
            case "GET search/sameRoute":
            case "GET rule/queryRule":
                break;
            default:
                return NOT_MINE;
        }
        synchronized (backend) {
            Backend.User me = backend.user(request.token);
            switch (request.key) {
                case "POST room/create":
                    return info(create(me, request.param("startCityCode"), request.param("endCityCode"),
                            (int) Messages.number(request.param("maximumNumber"), "请输入正确人数")), false);
                case "POST room/enter":
                    return enter(me, Messages.number(request.param("roomId"), "房间不存在"));
                case "GET search/sameRoute":
                    return sameRoute(request.param("startCity"), request.param("endCity"),
                            Messages.cursor(request.param("timeStamp")), Messages.size(request.param("size")));
                default:
                    return new ArrayList<>(rules);
            }
        }
    }

    /** room/create: the caller opens a room from one picked city to another for 2 to 12 people. */
    Room create(Backend.User owner, String startCode, String endCode, int maximumNumber) {
        String start = startCode == null ? null : cities.name(startCode);
        String end = endCode == null ? null : cities.name(endCode);
        if (start == null) {
            throw new Backend.ApiError(400, "请选择起点城市");
        }
        if (end == null) {
            throw new Backend.ApiError(400, "请选择终点城市");
        }
        if (maximumNumber < 2 || maximumNumber > 12) {
            throw new Backend.ApiError(400, "请输入正确人数");
        }
        Room room = add(Long.parseLong(backend.nextId()), owner, start, end, maximumNumber);
        room.startCode = startCode;
        room.endCode = endCode;
        return room;
    }

    /** A room of that id led by the owner, its voice room opened; an area that owns the id (a route team) may add its own. */
    Room add(long id, Backend.User owner, String startCity, String endCity, int maximumNumber) {
        Room room = new Room();
        room.id = id;
        room.sn = String.valueOf(id);
        room.startCity = startCity;
        room.endCity = endCity;
        room.maximumNumber = maximumNumber;
        room.openTime = System.currentTimeMillis();
        rooms.put(id, room);
        voice.open(key(room), owner);
        voice.allow(key(room), owner);
        room.members.add(owner);
        return room;
    }

    /** room/enter: the caller comes in (a member already in it comes back) unless the room is full. */
    Map<String, Object> enter(Backend.User me, long id) {
        Room room = rooms.get(id);
        if (room == null) {
            throw new Backend.ApiError(400, "房间不存在");
        }
        Set<Backend.User> members = members(room);
        if (!members.contains(me) && members.size() >= room.maximumNumber) {
            throw new Backend.ApiError(400, "房间人数已满");
        }
        members.add(me);
        voice.allow(key(room), me);
        return info(room, true);
    }

    /** Who is in the room now: the owner, and those who came in and were not kicked from its voice room. */
    Set<Backend.User> members(Room room) {
        Signalling.Room voiceRoom = voice.open(key(room), null);
        room.members.removeIf(user -> !voiceRoom.allowed.contains(user));
        return room.members;
    }

    Room room(long id) {
        return rooms.get(id);
    }

    static String key(Room room) {
        return "room/" + room.id;
    }

    /** search/sameRoute: the rooms from the same city to the same city opened before the cursor, newest first. */
    private Map<String, Object> sameRoute(String startCode, String endCode, long before, int size) {
        if (startCode == null || startCode.isEmpty() || endCode == null || endCode.isEmpty()) {
            throw new Backend.ApiError(400, "请选择城市");
        }
        List<Room> found = new ArrayList<>();
        for (Room room : rooms.values()) {
            if (startCode.equals(room.startCode) && endCode.equals(room.endCode) && room.openTime < before) {
                found.add(0, room);
            }
        }
        List<Object> page = new ArrayList<>();
        for (Room room : found.subList(0, Math.min(size, found.size()))) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("roomSn", room.sn);
            item.put("startCity", room.startCity);
            item.put("endCity", room.endCity);
            List<Object> users = new ArrayList<>();
            for (Backend.User user : members(room)) {
                Map<String, Object> head = new LinkedHashMap<>();
                head.put("headImg", user.headImg);
                users.add(head);
            }
            item.put("currentNumber", users.size());
            item.put("openTime", new SimpleDateFormat(Messages.TIME).format(new Date(room.openTime)));
            item.put("userInfos", users);
            page.add(item);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("remainCount", found.size() - page.size());
        data.put("roomData", page);
        return data;
    }

    /** The room as the app keeps it; on entering, with its voice room's address and who is in it. */
    private Map<String, Object> info(Room room, boolean entered) {
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("roomId", room.id);
        info.put("roomSn", room.sn);
        info.put("startCity", room.startCity);
        info.put("endCity", room.endCity);
        info.put("maximumNumber", room.maximumNumber);
        if (entered) {
            info.put("roomUrl", voice.address());
            List<Object> users = new ArrayList<>();
            for (Backend.User user : members(room)) {
                Map<String, Object> member = new LinkedHashMap<>();
                member.put("userId", Long.parseLong(user.id));
                member.put("username", user.username);
                member.put("headImg", user.headImg);
                users.add(member);
            }
            info.put("roomUserList", users);
            info.put("roomUserNumber", users.size());
        }
        return info;
    }

    /** A rule the rooms' notice shows (rule/queryRule), in the order given. */
    void addRule(String name, String value) {
        synchronized (backend) {
            Map<String, Object> rule = new LinkedHashMap<>();
            rule.put("paramName", name);
            rule.put("paramValue", value);
            rules.add(rule);
        }
    }
}
