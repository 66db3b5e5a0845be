// Stand-in for the app's backend, consult boards (consult/*, reply/* for route teams;
// groupConsult/*, groupReply/* for car teams): the questions a team's drivers ask each other, with
// photos, a saved road or a marked place, the replies to them and to replies, newest first, and
// how many replies their authors have not seen. Only a team's members read and write its board,
// and only authors delete.
package stub.server;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class Consults implements StubServer.Part {

    static final class Consult {
        long id;
        /** "team:ID" for a route team's board, "group:ID" for a car team's. */
        String board;
        Backend.User author;
        String text;
        List<String> pictures = new ArrayList<>();
        String roadId;
        Map<String, Object> routeMark;
        long created = System.currentTimeMillis();
        boolean deleted;
        final List<Reply> replies = new ArrayList<>();
        /** How many replies the author has seen. */
        int seen;
    }

    static final class Reply {
        long id;
        Backend.User author;
        String text;
        List<String> pictures = new ArrayList<>();
        String roadId;
        Reply parent;
        long created = System.currentTimeMillis();
        boolean deleted;
    }

    private final Map<Long, Consult> consults = new LinkedHashMap<>();
    private final Backend backend;
    private final Teams teams;
    private final RouteTeams routeTeams;
    private final Roads roads;

    Consults(Backend backend, Teams teams, RouteTeams routeTeams, Roads roads) {
        this.backend = backend;
        this.teams = teams;
        this.routeTeams = routeTeams;
        this.roads = roads;
    }

    @Override
    public Object answer(StubServer.Request request) {
        String[] key = request.key.split(" ");
        String path = key[1];
        boolean group = path.startsWith("group");
        String area = group ? Character.toLowerCase(path.charAt(5)) + path.substring(6) : path;
        switch (area) {
            case "consult/page":
            case "consult/detail":
            case "consult/v2/publish":
            case "consult/publish":
            case "consult/delete":
            case "consult/unprocessedReply":
            case "reply/page":
            case "reply/v2/publish":
            case "reply/publish":
            case "reply/delete":
                break;
            default:
                return NOT_MINE;
        }
        synchronized (backend) {
            Backend.User me = backend.user(request.token);
            switch (area) {
                case "consult/page": {
                    String board = board(me, group, request.param(group ? "groupId" : "teamId"));
                    List<Object> page = new ArrayList<>();
                    List<Consult> all = new ArrayList<>(consults.values());
                    for (int i = all.size() - 1; i >= 0 && page.size() < size(request); i--) {
                        Consult consult = all.get(i);
                        if (consult.board.equals(board) && !consult.deleted && before(consult.created, request)) {
                            page.add(bean(consult, me));
                        }
                    }
                    Map<String, Object> data = new LinkedHashMap<>();
                    data.put("consultList", page);
                    return data;
                }
                case "consult/unprocessedReply": {
                    // the replies to the reader's questions on that board that they have not opened yet
                    String board = board(me, group, request.param(group ? "groupId" : "teamId"));
                    int total = 0;
                    for (Consult consult : consults.values()) {
                        if (consult.board.equals(board) && !consult.deleted && consult.author == me) {
                            total += Math.max(0, live(consult.replies).size() - consult.seen);
                        }
                    }
                    Map<String, Object> data = new LinkedHashMap<>();
                    data.put("unprocessedReplyCountTotal", String.valueOf(total));
                    return data;
                }
                case "consult/detail": {
                    Consult consult = consult(me, request.param("consultId"));
                    if (consult.author == me) {
                        consult.seen = live(consult.replies).size();
                    }
                    return bean(consult, me);
                }
                case "consult/delete":
                case "reply/delete": {
                    boolean isReply = area.startsWith("reply");
                    Object item = isReply ? reply(me, request.param("replyId")) : consult(me, request.param("consultId"));
                    if ((isReply ? ((Reply) item).author : ((Consult) item).author) != me) {
                        throw new Backend.ApiError(403, "只能删除自己发布的内容");
                    }
                    if (isReply) {
                        ((Reply) item).deleted = true;
                    } else {
                        ((Consult) item).deleted = true;
                    }
                    return null;
                }
                case "reply/page": {
                    Consult consult = consult(me, request.param("consultId"));
                    List<Object> page = new ArrayList<>();
                    List<Reply> replies = live(consult.replies);
                    for (int i = replies.size() - 1; i >= 0 && page.size() < size(request); i--) {
                        if (before(replies.get(i).created, request)) {
                            page.add(bean(consult, replies.get(i), me));
                        }
                    }
                    Map<String, Object> data = new LinkedHashMap<>();
                    data.put("replyList", page);
                    return data;
                }
                case "reply/v2/publish":
                case "reply/publish": {
                    Consult consult = consult(me, request.param("consultId"));
                    Reply reply = new Reply();
                    reply.id = Long.parseLong(backend.nextId());
                    reply.author = me;
                    reply.text = text(request.param("replyText"));
                    reply.roadId = road(request.param("myRoadId"));
                    reply.pictures = pictures(request);
                    long replyTo = Long.parseLong(request.param("replyTo") == null ? "-1" : request.param("replyTo"));
                    if (replyTo != consult.id && replyTo != -1) {
                        reply.parent = reply(me, String.valueOf(replyTo));
                    }
                    consult.replies.add(reply);
                    return bean(consult, reply, me);
                }
                default: {
                    Consult consult = new Consult();
                    consult.board = board(me, group, request.param(group ? "groupId" : "teamId"));
                    consult.id = Long.parseLong(backend.nextId());
                    consult.author = me;
                    consult.text = text(request.param("consultText"));
                    consult.roadId = road(request.param("myRoadId"));
                    consult.pictures = pictures(request);
                    consults.put(consult.id, consult);
                    return bean(consult, me);
                }
            }
        }
    }

    /**
     * A question the user asks in a route team's board about a marked place (mark/add of a
     * marker); returns its id.
     */
    String ask(Backend.User me, long team, String text, Map<String, Object> routeMark) {
        Consult consult = new Consult();
        consult.board = "team:" + team;
        consult.id = Long.parseLong(backend.nextId());
        consult.author = me;
        consult.text = text;
        consult.routeMark = routeMark;
        consults.put(consult.id, consult);
        return String.valueOf(consult.id);
    }

    /** The board of that team, which the user must be a member of. */
    private String board(Backend.User me, boolean group, String id) {
        boolean member;
        if (group) {
            Teams.Team team = id == null ? null : teams.teams.get(id);
            member = team != null && team.members.containsKey(me);
        } else {
            member = id != null && id.matches("\\d+") && Long.valueOf(id).equals(routeTeams.teamOf(me));
        }
        if (!member) {
            throw new Backend.ApiError(400, "您不在该车队中");
        }
        return (group ? "group:" : "team:") + id;
    }

    /** A question the user may read: on the board of a team they are in, not deleted. */
    private Consult consult(Backend.User me, String id) {
        Consult consult = id == null || !id.matches("-?\\d+") ? null : consults.get(Long.parseLong(id));
        if (consult == null || consult.deleted) {
            throw new Backend.ApiError(400, "该咨询已被删除");
        }
        String[] board = consult.board.split(":");
        board(me, "group".equals(board[0]), board[1]);
        return consult;
    }

    private Reply reply(Backend.User me, String id) {
        for (Consult consult : consults.values()) {
            for (Reply reply : consult.replies) {
                if (String.valueOf(reply.id).equals(id) && !reply.deleted) {
                    consult(me, String.valueOf(consult.id));
                    return reply;
                }
            }
        }
        throw new Backend.ApiError(400, "该回复已被删除");
    }

    private static List<Reply> live(List<Reply> replies) {
        List<Reply> live = new ArrayList<>();
        for (Reply reply : replies) {
            if (!reply.deleted) {
                live.add(reply);
            }
        }
        return live;
    }

    private static String text(String text) {
        if (text == null || text.trim().isEmpty()) {
            throw new Backend.ApiError(400, "说点什么吧~");
        }
        return text;
    }

    /** A saved road the post carries: its id, which must be a road that exists; null without one. */
    private String road(String id) {
        if (id == null || id.isEmpty() || "null".equals(id)) {
            return null;
        }
        if (roads.find(id) == null) {
            throw new Backend.ApiError(400, "路线不存在");
        }
        return id;
    }

    /** The post's photos, kept as uploads; their addresses. */
    private List<String> pictures(StubServer.Request request) {
        List<String> urls = new ArrayList<>();
        for (Backend.Upload file : request.files()) {
            urls.add(request.baseUrl + "upload/" + backend.addUpload(file.name, file.contentType, file.bytes));
        }
        return urls;
    }

    private static int size(StubServer.Request request) {
        String size = request.param("pageSize");
        return size == null ? 10 : Integer.parseInt(size);
    }

    /** Whether the time lies at or before the page's time stamp (any time without a readable one). */
    private static boolean before(long created, StubServer.Request request) {
        String stamp = request.param("timeStamp");
        try {
            return stamp == null || created / 1000 <= new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(stamp).getTime() / 1000;
        } catch (ParseException e) {
            return true;
        }
    }

    private Map<String, Object> post(Backend.User author, Backend.User me, List<String> pictures, String roadId,
                                     long created) {
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("username", author.username);
        bean.put("headImg", author.headImg);
        bean.put("isAuthor", author == me);
        bean.put("pictureUrls", pictures);
        bean.put("myRoadId", roadId);
        bean.put("myRoad", roadId == null ? null : roads.find(roadId));
        bean.put("showTime", Fleet.format(created));
        bean.put("status", "0");
        return bean;
    }

    /** A question as the app's consult bean reads it, for that reader. */
    private Map<String, Object> bean(Consult consult, Backend.User me) {
        Map<String, Object> bean = post(consult.author, me, consult.pictures, consult.roadId, consult.created);
        int replies = live(consult.replies).size();
        bean.put("id", consult.id);
        bean.put("teamId", consult.board.split(":")[1]);
        bean.put("consultBy", consult.author.id);
        bean.put("consultText", consult.text);
        bean.put("consultTime", Fleet.format(consult.created));
        bean.put("replyCount", replies);
        bean.put("unprocessedReplyCount", consult.author == me ? String.valueOf(Math.max(0, replies - consult.seen)) : null);
        bean.put("routeMark", consult.routeMark);
        return bean;
    }

    /** A reply as the app's reply bean reads it, for that reader. */
    private Map<String, Object> bean(Consult consult, Reply reply, Backend.User me) {
        Map<String, Object> bean = post(reply.author, me, reply.pictures, reply.roadId, reply.created);
        bean.put("id", reply.id);
        bean.put("consultId", consult.id);
        bean.put("replyBy", reply.author.id);
        bean.put("replyText", reply.text);
        bean.put("replyTime", Fleet.format(reply.created));
        bean.put("replyCount", 0);
        bean.put("deleted", 0);
        if (reply.parent != null) {
            Map<String, Object> parent = new LinkedHashMap<>();
            parent.put("parentUsername", reply.parent.author.username);
            parent.put("replyText", reply.parent.text);
            parent.put("parentPictureUrls", reply.parent.pictures);
            parent.put("myRoad", reply.parent.roadId == null ? null : roads.find(reply.parent.roadId));
            bean.put("parentId", String.valueOf(reply.parent.id));
            bean.put("parentReply", parent);
        }
        return bean;
    }
}
