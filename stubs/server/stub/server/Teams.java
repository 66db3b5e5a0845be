// Stand-in for the app's backend, car teams (groups): the teams users create, with the number
// others join them by, the owner (leader), the members with their join times and the notices
// (announcements); the applications to join (group/apply), which the leader passes or refuses; and
// the organisations of the fleet (Fleet), which the team tab shows as groups of their own, a tree
// of sub-organisations.
package stub.server;

import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Serves group/* (the team tab's list, create, apply, drop, quit, search, rename, remove a member,
 * the cars of a group, entering and leaving a group's map), groupAnnouncement/* and groupApply/*.
 */
class Teams implements StubServer.Part {

    static final class Team {
        String id;
        String number;
        String name;
        Backend.User leader;
        /** The members (the leader first) with the time each joined, in epoch ms. */
        final Map<Backend.User, Long> members = new LinkedHashMap<>();
        /** Newest last. */
        final List<Announcement> announcements = new ArrayList<>();
        long created = System.currentTimeMillis();
        double latitude;
        double longitude;
    }

    static final class Announcement {
        String id;
        String text;
        Backend.User publisher;
        long time;
    }

    static final class Application {
        String id;
        Team team;
        Backend.User applicant;
        long created = System.currentTimeMillis();
        long updated = created;
        /** null while waiting, then "PASSED" or "REFUSED". */
        String result;
        /** What the leader's notices list of it (message/msgList). */
        Messages.Notice notice;
    }

    /** Where a user on a group's map last was (group/enter), and when. */
    static final class Presence {
        double latitude;
        double longitude;
        long time;
    }

    static final DateTimeFormatter NOTICE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss.SSS");

    private final Backend backend;
    private final Fleet fleet;
    final Map<String, Team> teams = new LinkedHashMap<>();
    final List<Application> applications = new ArrayList<>();
    /** group id (team or organisation) -> the users on its map now. */
    final Map<String, Map<Backend.User, Presence>> onMap = new HashMap<>();
    /** The number the last team was given; numbers have six digits. */
    private int lastNumber = 600000;

    Teams(Backend backend, Fleet fleet) {
        this.backend = backend;
        this.fleet = fleet;
        fleet.teams = this;
    }

    /** A team led by the account of that phone; returns the number others join it by. */
    String addTeam(String leaderPhone, String name) {
        synchronized (backend) {
            return create(backend.userByPhone(leaderPhone), name, 0, 0).number;
        }
    }

    /** What group/apply does for the account of that phone. */
    void apply(String phone, String groupNumber) {
        synchronized (backend) {
            apply(backend.userByPhone(phone), groupNumber);
        }
    }

    /** The account of that phone applies to the team, and its leader passes the application. */
    void join(String phone, String groupNumber) {
        synchronized (backend) {
            Backend.User user = backend.userByPhone(phone);
            apply(user, groupNumber);
            decide(applications.get(applications.size() - 1), "PASSED");
        }
    }

    /** Whether the car is one of a member of a team the user is in. */
    boolean sharesCar(Backend.User user, Fleet.Car car) {
        for (Team team : teams.values()) {
            if (team.members.containsKey(user) && teamCars(team).contains(car)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public Object answer(StubServer.Request request) {
        switch (request.key) {
            case "GET group/groupList":
            case "GET group/autoCompletion":
            case "POST group/create":
            case "POST group/apply":
            case "POST group/drop":
            case "POST group/quit":
            case "POST group/delete":
            case "POST group/updateName":
            case "POST group/vehicles":
            case "POST group/enter":
            case "POST group/leave":
            case "GET groupAnnouncement/page":
            case "POST groupAnnouncement/publish":
            case "POST groupAnnouncement/delete":
            case "GET groupApply/applyList":
            case "POST groupApply/applyPass":
            case "POST groupApply/applyProcess":
                break;
            default:
                return NOT_MINE;
        }
        synchronized (backend) {
            Backend.User user = backend.user(request.token);
            switch (request.key) {
                case "GET group/groupList":
                    return groupList(user, request);
                case "GET group/autoCompletion":
                    return completions(user, request.param("keyword"), request.param("groupId"));
                case "POST group/create": {
                    Team team = create(user, checkName(request.param("groupName")),
                            number(request.param("latitude")), number(request.param("longitude")));
                    return teamGroup(team);
                }
                case "POST group/apply":
                    return teamGroup(apply(user, request.param("groupNumber")));
                case "POST group/drop": {
                    Team team = ownTeam(user, request.param("groupId"), "只有队长可以解散车队");
                    teams.remove(team.id);
                    applications.removeIf(application -> application.team == team && application.result == null);
                    onMap.remove(team.id);
                    return null;
                }
                case "POST group/quit": {
                    Team team = memberTeam(user, request.param("groupId"));
                    if (team.leader == user) {
                        throw new Backend.ApiError(400, "队长不能退出车队，请解散车队");
                    }
                    leave(team, user);
                    return null;
                }
                case "POST group/delete": {
                    Team team = ownTeam(user, request.param("groupId"), "只有队长可以删除成员");
                    Backend.User member = null;
                    for (Backend.User each : team.members.keySet()) {
                        member = each.id.equals(request.param("userId")) ? each : member;
                    }
                    if (member == null) {
                        throw new Backend.ApiError(400, "该成员不在车队中");
                    }
                    if (member == team.leader) {
                        throw new Backend.ApiError(400, "不能删除队长");
                    }
                    leave(team, member);
                    return null;
                }
                case "POST group/updateName":
                    ownTeam(user, request.param("groupId"), "只有队长可以修改车队名称").name =
                            checkName(request.param("groupName"));
                    return null;
                case "POST group/vehicles":
                    return vehicles(user, request);
                case "POST group/enter":
                    return enter(user, request);
                case "POST group/leave": {
                    Map<Backend.User, Presence> present = onMap.get(request.param("groupId"));
                    if (present != null) {
                        present.remove(user);
                    }
                    return null;
                }
                case "GET groupAnnouncement/page":
                    return notices(user, request);
                case "POST groupAnnouncement/publish": {
                    Team team = ownTeam(user, request.param("groupId"), "只有队长可以发布公告");
                    String text = request.param("text") == null ? "" : request.param("text").trim();
                    if (text.isEmpty()) {
                        throw new Backend.ApiError(400, "请输入公告内容");
                    }
                    if (text.length() > 500) {
                        throw new Backend.ApiError(400, "公告不能超过500字");
                    }
                    Announcement notice = new Announcement();
                    notice.id = backend.nextId();
                    notice.text = text;
                    notice.publisher = user;
                    notice.time = Math.max(System.currentTimeMillis(),
                            team.announcements.isEmpty() ? 0 : team.announcements.get(team.announcements.size() - 1).time + 1);
                    team.announcements.add(notice);
                    return null;
                }
                case "POST groupAnnouncement/delete": {
                    for (Team team : teams.values()) {
                        for (Announcement notice : team.announcements) {
                            if (notice.id.equals(request.param("id"))) {
                                ownTeam(user, team.id, "只有队长可以删除公告").announcements.remove(notice);
                                return null;
                            }
                        }
                    }
                    throw new Backend.ApiError(400, "公告不存在");
                }
                case "GET groupApply/applyList":
                    return waiting(user);
                case "POST groupApply/applyPass": {
                    String ids = request.param("ids");
                    if (ids == null || ids.trim().isEmpty()) {
                        throw new Backend.ApiError(400, "请选择申请");
                    }
                    List<Application> passed = new ArrayList<>();
                    for (String id : ids.split(",")) {
                        passed.add(waitingOf(user, id.trim()));
                    }
                    for (Application application : passed) {
                        decide(application, "PASSED");
                    }
                    return null;
                }
                default: {
                    String result = request.param("resultEum");
                    if (!"REFUSED".equals(result) && !"PASSED".equals(result)) {
                        throw new Backend.ApiError(400, "处理结果错误");
                    }
                    decide(waitingOf(user, request.param("id")), result);
                    return null;
                }
            }
        }
    }

    private Team create(Backend.User leader, String name, double latitude, double longitude) {
        Team team = new Team();
        team.id = backend.nextId();
        team.number = String.valueOf(++lastNumber);
        team.name = name;
        team.leader = leader;
        team.members.put(leader, team.created);
        team.latitude = latitude;
        team.longitude = longitude;
        teams.put(team.id, team);
        return team;
    }

    private Team byNumber(String number) {
        for (Team team : teams.values()) {
            if (team.number.equals(number)) {
                return team;
            }
        }
        return null;
    }

    private static String checkName(String name) {
        String trimmed = name == null ? "" : name.trim();
        if (trimmed.length() < 2 || trimmed.length() > 20) {
            throw new Backend.ApiError(400, "车队名称为2~20个字");
        }
        return trimmed;
    }

    private static double number(String text) {
        try {
            return text == null ? 0 : Double.parseDouble(text);
        } catch (NumberFormatException e) {
            throw new Backend.ApiError(400, "位置错误");
        }
    }

    private Team apply(Backend.User user, String groupNumber) {
        Team team = groupNumber == null ? null : byNumber(groupNumber.trim());
        if (team == null) {
            throw new Backend.ApiError(400, "车队不存在");
        }
        if (team.members.containsKey(user)) {
            throw new Backend.ApiError(400, "您已在该车队中");
        }
        for (Application application : applications) {
            if (application.team == team && application.applicant == user && application.result == null) {
                throw new Backend.ApiError(400, "已提交申请，请等待车队长审核");
            }
        }
        Application application = new Application();
        application.id = backend.nextId();
        application.team = team;
        application.applicant = user;
        application.notice = Messages.teamApplication(backend, team.leader, application.id, user,
                user.username + "申请加入" + team.name);
        applications.add(application);
        return team;
    }

    private void decide(Application application, String result) {
        application.result = result;
        application.updated = System.currentTimeMillis();
        Messages.teamDecision(backend, application.notice, "PASSED".equals(result), application.team.name);
        if ("PASSED".equals(result)) {
            application.team.members.put(application.applicant, application.updated);
        }
    }

    private void leave(Team team, Backend.User member) {
        team.members.remove(member);
        Map<Backend.User, Presence> present = onMap.get(team.id);
        if (present != null) {
            present.remove(member);
        }
    }

    /** The team of that id; the user must be a member. */
    private Team memberTeam(Backend.User user, String groupId) {
        Team team = groupId == null ? null : teams.get(groupId);
        if (team == null) {
            throw new Backend.ApiError(400, fleet.organisations.containsKey(groupId) ? "组织车队不能更改" : "车队不存在");
        }
        if (!team.members.containsKey(user)) {
            throw new Backend.ApiError(400, "您不在该车队中");
        }
        return team;
    }

    /** The team of that id; only its leader may go on, the others get the message. */
    private Team ownTeam(Backend.User user, String groupId, String message) {
        Team team = memberTeam(user, groupId);
        if (team.leader != user) {
            throw new Backend.ApiError(400, message);
        }
        return team;
    }

    // ---- the team tab's tree ----

    /**
     * group/groupList: at the top (no groupId) the user's organisation, the teams the user leads
     * and those joined; under an organisation its sub-organisations, a page of pageSize after the
     * group idFlag names. A keyword keeps the names holding it, searching the whole tree below.
     */
    private Object groupList(Backend.User user, StubServer.Request request) {
        String groupId = request.param("groupId");
        String keyword = request.param("keyword");
        keyword = keyword == null || keyword.trim().isEmpty() ? null : keyword.trim();
        List<Object> north = new ArrayList<>();
        List<Object> created = new ArrayList<>();
        List<Object> joined = new ArrayList<>();
        if (groupId == null || groupId.isEmpty()) {
            for (Fleet.Organisation org : organisations(user, null, keyword)) {
                north.add(orgGroup(org));
            }
            for (Team team : teams.values()) {
                if (team.members.containsKey(user) && (keyword == null || team.name.contains(keyword))) {
                    (team.leader == user ? created : joined).add(teamGroup(team));
                }
            }
        } else {
            List<Object> all = new ArrayList<>();
            for (Fleet.Organisation org : organisations(user, fleet.visibleOrg(user, groupId), keyword)) {
                all.add(orgGroup(org));
            }
            north = page(all, request.param("idFlag"), request.param("pageSize"));
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("myEnterGroup", joined);
        data.put("northGroup", north);
        data.put("myCreateGroup", created);
        return data;
    }

    /**
     * With no parent, the user's own organisation (or, for a keyword, all in its tree); under a
     * parent, its sub-organisations (or, for a keyword, all below it); names holding the keyword.
     */
    private List<Fleet.Organisation> organisations(Backend.User user, Fleet.Organisation parent, String keyword) {
        String rootId = parent != null ? parent.id : fleet.memberOf.get(user.id);
        List<Fleet.Organisation> list = new ArrayList<>();
        for (Fleet.Organisation org : fleet.organisations.values()) {
            boolean inScope = keyword == null
                    ? parent == null ? org.id.equals(rootId) : parent.id.equals(org.parentId)
                    : fleet.inSubtree(org.id, rootId) && !(parent != null && org == parent);
            if (inScope && (keyword == null || org.name.contains(keyword))) {
                list.add(org);
            }
        }
        return list;
    }

    private static List<Object> page(List<Object> all, String after, String pageSize) {
        int from = 0;
        for (int i = 0; after != null && i < all.size(); i++) {
            if (after.equals(((Map<?, ?>) all.get(i)).get("groupId"))) {
                from = i + 1;
            }
        }
        int size = pageSize == null || pageSize.isEmpty() ? all.size() : Integer.parseInt(pageSize);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + Math.max(size, 0))));
    }

    /** group/autoCompletion: the names of the teams and organisations in scope that hold the keyword. */
    private Object completions(Backend.User user, String keyword, String groupId) {
        if (keyword == null || keyword.trim().isEmpty()) {
            throw new Backend.ApiError(400, "请输入关键字");
        }
        Set<String> names = new LinkedHashSet<>();
        Fleet.Organisation parent = groupId == null || groupId.isEmpty() ? null : fleet.visibleOrg(user, groupId);
        for (Fleet.Organisation org : organisations(user, parent, keyword.trim())) {
            names.add(org.name);
        }
        for (Team team : teams.values()) {
            if (parent == null && team.members.containsKey(user) && team.name.contains(keyword.trim())) {
                names.add(team.name);
            }
        }
        return new ArrayList<>(names).subList(0, Math.min(10, names.size()));
    }

    // ---- groups as the app reads them (TeamGroup, GroupDetails.GroupInfo) ----

    private Map<String, Object> teamGroup(Team team) {
        List<Fleet.Car> cars = teamCars(team);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("groupId", team.id);
        data.put("groupName", team.name);
        data.put("groupNumber", team.number);
        data.put("groupType", "TEAM");
        data.put("groupTypeCode", 2);
        data.put("groupTypeName", "自建车队");
        data.put("isCdxGroup", true);
        data.put("hasChild", false);
        data.put("layer", 0);
        data.put("groupLeader", team.leader.id);
        data.put("userId", team.leader.id);
        data.put("totalUserCount", team.members.size());
        data.put("currentNumber", team.members.size());
        data.put("onlineUserCount", present(team.id).size());
        data.put("totalVehicleCount", cars.size());
        data.put("onlineVehicleCount", online(cars));
        data.put("openTime", Fleet.format(team.created));
        return data;
    }

    private Map<String, Object> orgGroup(Fleet.Organisation org) {
        List<Fleet.Car> cars = orgCars(org.id, true);
        boolean hasChild = false;
        for (Fleet.Organisation other : fleet.organisations.values()) {
            hasChild |= org.id.equals(other.parentId);
        }
        int layer = 0;
        for (String id = org.parentId; id != null; id = fleet.organisations.get(id).parentId) {
            layer++;
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("groupId", org.id);
        data.put("groupName", org.name);
        data.put("groupType", "ORGANIZATION");
        data.put("groupTypeCode", 1);
        data.put("groupTypeName", "组织车队");
        data.put("isCdxGroup", false);
        data.put("hasChild", hasChild);
        data.put("layer", layer);
        data.put("totalUserCount", orgPeople(org).size());
        data.put("currentNumber", orgPeople(org).size());
        data.put("onlineUserCount", present(org.id).size());
        data.put("totalVehicleCount", cars.size());
        data.put("onlineVehicleCount", online(cars));
        return data;
    }

    private Map<Backend.User, Presence> present(String groupId) {
        return onMap.computeIfAbsent(groupId, id -> new LinkedHashMap<>());
    }

    private static int online(List<Fleet.Car> cars) {
        int online = 0;
        for (Fleet.Car car : cars) {
            online += car.online(System.currentTimeMillis()) ? 1 : 0;
        }
        return online;
    }

    /** The cars of the team's members (those they own or drive). */
    private List<Fleet.Car> teamCars(Team team) {
        Set<Fleet.Car> set = new LinkedHashSet<>();
        for (Backend.User member : team.members.keySet()) {
            set.addAll(fleet.ownCars(member));
        }
        return new ArrayList<>(set);
    }

    /** The organisation's cars, with those of its sub-organisations or without. */
    private List<Fleet.Car> orgCars(String orgId, boolean withChildren) {
        List<Fleet.Car> list = new ArrayList<>();
        for (Fleet.Car car : fleet.cars.values()) {
            if (car.orgId != null && (withChildren ? fleet.inSubtree(car.orgId, orgId) : car.orgId.equals(orgId))) {
                list.add(car);
            }
        }
        return list;
    }

    private List<Backend.User> orgPeople(Fleet.Organisation org) {
        List<Backend.User> list = new ArrayList<>();
        for (Backend.User user : backend.users()) {
            String own = fleet.memberOf.get(user.id);
            if (own != null && fleet.inSubtree(own, org.id)) {
                list.add(user);
            }
        }
        return list;
    }

    /**
     * group/vehicles: the cars of a team, or of an organisation (with its sub-organisations when
     * hasChild), after the service, online and fatigue filters.
     */
    private Object vehicles(Backend.User user, StubServer.Request request) {
        String groupId = request.param("groupId");
        List<Fleet.Car> cars = teams.containsKey(groupId) ? teamCars(memberTeam(user, groupId))
                : orgCars(fleet.visibleOrg(user, groupId == null ? "" : groupId).id, "true".equals(request.param("hasChild")));
        long now = System.currentTimeMillis();
        long midnight = java.time.LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        List<Object> list = new ArrayList<>();
        int online = 0;
        for (Fleet.Car car : cars) {
            if (!Fleet.matches(car, request.param("serviceStatusEum"), request.param("onlineStatusEum"),
                    request.param("tiredStatusEum"))) {
                continue;
            }
            online += car.online(now) ? 1 : 0;
            Fleet.Report last = car.last();
            List<Fleet.Report> today = car.between(midnight, Long.MAX_VALUE);
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("id", car.id);
            item.put("plateNum", car.plate());
            item.put("online", car.online(now));
            item.put("tired", car.tiredSince(midnight));
            item.put("lastAddress", last == null ? "" : last.address);
            item.put("lastDir", last == null ? "0" : String.valueOf(last.direction));
            item.put("lastLatitude", last == null ? null : last.latitude);
            item.put("lastLongitude", last == null ? null : last.longitude);
            item.put("lastSpeed", last == null ? null : (double) last.speed);
            item.put("lastTime", last == null ? "" : Fleet.format(last.time));
            item.put("lastMile", (int) Math.round(Fleet.mileSince(car, java.time.LocalDate.now())));
            item.put("startTime", today.isEmpty() ? "" : Fleet.format(today.get(0).time));
            item.put("startAddress", today.isEmpty() ? "" : today.get(0).address);
            item.put("startLatitude", today.isEmpty() ? null : today.get(0).latitude);
            item.put("startLongitude", today.isEmpty() ? null : today.get(0).longitude);
            list.add(item);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("allCount", list.size());
        data.put("onlineCount", online);
        data.put("carList", list);
        return data;
    }

    // ---- a group's map: who is on it (the rest of the map, positions and voice, is the team map's) ----

    /** group/enter: the user comes onto the group's map; answers the group and its members. */
    private Object enter(Backend.User user, StubServer.Request request) {
        String groupId = request.param("groupId");
        Team team = teams.containsKey(groupId) ? memberTeam(user, groupId) : null;
        Fleet.Organisation org = team == null ? fleet.visibleOrg(user, groupId == null ? "" : groupId) : null;
        Presence presence = new Presence();
        presence.latitude = number(request.param("latitude"));
        presence.longitude = number(request.param("longitude"));
        presence.time = System.currentTimeMillis();
        present(groupId).put(user, presence);
        List<Object> leaders = new ArrayList<>();
        List<Object> normal = new ArrayList<>();
        if (team != null) {
            for (Map.Entry<Backend.User, Long> member : team.members.entrySet()) {
                (member.getKey() == team.leader ? leaders : normal).add(member(groupId, member.getKey(), member.getValue()));
            }
        } else {
            for (Backend.User person : orgPeople(org)) {
                normal.add(member(groupId, person, null));
            }
        }
        Map<String, Object> users = new LinkedHashMap<>();
        users.put("teamLeader", leaders);
        users.put("normal", normal);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("groupInfo", team != null ? teamGroup(team) : orgGroup(org));
        data.put("groupUserInfo", users);
        return data;
    }

    private Map<String, Object> member(String groupId, Backend.User user, Long joined) {
        Presence presence = present(groupId).get(user);
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("id", user.id);
        item.put("userId", user.id);
        item.put("groupId", groupId);
        item.put("username", user.username);
        item.put("headImg", user.headImg);
        item.put("enterGroupTime", joined == null ? null : Fleet.format(joined));
        item.put("isOnline", presence != null);
        item.put("hasPosition", presence != null);
        item.put("latitude", presence == null ? 0 : presence.latitude);
        item.put("longitude", presence == null ? 0 : presence.longitude);
        item.put("updateTime", presence == null ? null : Fleet.format(presence.time));
        return item;
    }

    // ---- notices ----

    /** groupAnnouncement/page: the pageSize newest notices published before timeStamp (now if empty). */
    private Object notices(Backend.User user, StubServer.Request request) {
        String groupId = request.param("groupId");
        List<Announcement> all = new ArrayList<>();
        if (fleet.organisations.containsKey(groupId)) {
            fleet.visibleOrg(user, groupId); // an organisation's group publishes no notices here
        } else {
            all = memberTeam(user, groupId).announcements;
        }
        String stamp = request.param("timeStamp");
        long before = stamp == null || stamp.trim().isEmpty() ? Long.MAX_VALUE : noticeTime(stamp);
        int pageSize = request.param("pageSize") == null ? 10 : Integer.parseInt(request.param("pageSize"));
        List<Object> list = new ArrayList<>();
        int older = 0;
        for (int i = all.size() - 1; i >= 0; i--) {
            Announcement notice = all.get(i);
            if (notice.time >= before) {
                continue;
            }
            if (list.size() == pageSize) {
                older++;
                continue;
            }
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("id", notice.id);
            item.put("text", notice.text);
            item.put("groupId", groupId);
            item.put("publishBy", notice.publisher.id);
            item.put("publishTime", NOTICE_TIME.format(LocalDateTime.ofInstant(
                    java.time.Instant.ofEpochMilli(notice.time), ZoneId.systemDefault())));
            item.put("deleted", 0);
            item.put("_username", notice.publisher.username);
            item.put("userId", notice.publisher.id);
            item.put("headImg", notice.publisher.headImg);
            list.add(item);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("announcementList", list);
        data.put("totalCount", String.valueOf(all.size()));
        data.put("remainCount", String.valueOf(older));
        return data;
    }

    /**
     * A page's time stamp: now as the app writes it ("yyyy-MM-dd HH:mm:ss", to the second, so
     * the whole second counts) or a notice's publishTime (with its milliseconds, '.' or ' ').
     */
    private static long noticeTime(String stamp) {
        String text = stamp.trim().replace('T', ' ');
        if (text.length() == 19) {
            return Fleet.time(text) + 1000;
        }
        return Fleet.time(text.substring(0, 19) + " " + text.substring(20));
    }

    // ---- applications ----

    /** The applications waiting for the user's decision, oldest first. */
    private Object waiting(Backend.User leader) {
        List<Object> list = new ArrayList<>();
        for (Application application : applications) {
            if (application.team.leader == leader && application.result == null) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("id", application.id);
                item.put("groupId", application.team.id);
                item.put("groupLeader", leader.id);
                item.put("userId", application.applicant.id);
                item.put("description", application.applicant.username + "申请加入" + application.team.name);
                item.put("createTime", Fleet.format(application.created));
                item.put("updateTime", Fleet.format(application.updated));
                item.put("result", null);
                item.put("groupName", application.team.name);
                item.put("headImg", application.applicant.headImg);
                item.put("username", application.applicant.username);
                item.put("passed", false);
                list.add(item);
            }
        }
        return list;
    }

    private Application waitingOf(Backend.User leader, String id) {
        for (Application application : applications) {
            if (application.id.equals(id) && application.team.leader == leader) {
                if (application.result != null) {
                    throw new Backend.ApiError(400, "该申请已处理");
                }
                return application;
            }
        }
        throw new Backend.ApiError(400, "申请不存在");
    }
}
