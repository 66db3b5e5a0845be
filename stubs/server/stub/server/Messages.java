// Stand-in for the app's backend, messages area (message/*): 1:1 chats between accounts, notices
// addressed to users with their unread counts per kind, and do-not-disturb per chat.
package stub.server;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

class Messages implements StubServer.Part {

    /** The notice kinds that message/noticeCount lists, by type: 1-3 are the message screen's counters. */
    static final String[] KINDS = {"消息通知", "收到的赞和收藏", "收到的评论", "新增粉丝", "系统通知", "管车提醒", "车队群消息"};
    static final int FANS = 3;
    /** Team applications: message/msgList answers them split into pending and handled ones. */
    static final int TEAM = 6;
    /** How the app writes and reads times (chat times, list cursors). */
    static final String TIME = "yyyy-MM-dd HH:mm:ss SSS";

    static final class Chat {
        long id;
        Backend.User from;
        Backend.User to;
        String content;
        int type;
        long roomId;
        long time;
        boolean read;
        /** Users who deleted this message from their chats. */
        final Set<Backend.User> deletedFor = new HashSet<>();
    }

    static final class Notice {
        long id;
        int type;
        String content;
        long time;
        boolean read;
        /** Who the notice is about (a new fan, an applicant, who commented), or null for a system notice. */
        Backend.User from;
        /** The content a comment, like or favourite is on (its id, title, picture, 1 for a video), if any. */
        long contentId;
        String contentTitle = "";
        String contentImg = "";
        int mediaType;
        /** The team application it carries (id, username, imgUrl, dealed, applyResultCode), or null. */
        Map<String, Object> detail;
    }

    private static long lastTime;

    private final Backend backend;
    /** "user id:peer id" of the chats whose messages the user does not want pushed. */
    private final Set<String> notDisturb = new HashSet<>();

    Messages(Backend backend) {
        this.backend = backend;
    }

    @Override
    public Object answer(StubServer.Request request) {
        switch (request.key) {
            case "GET message/noticeCount":
            case "GET message/chatList":
            case "GET message/msgList":
            case "GET message/chatUser":
            case "GET message/chatRead":
            case "GET message/delete":
            case "GET message/notDisturb":
            case "POST message/chatAdd":
                break;
            default:
                return NOT_MINE;
        }
        synchronized (backend) {
            Backend.User me = backend.user(request.token);
            switch (request.key) {
                case "GET message/noticeCount":
                    return counts(me);
                case "GET message/chatList":
                    return chatList(me, size(request.param("pageNum")), cursor(request.param("timeStamp")));
                case "GET message/msgList":
                    return noticeList(me, number(request.param("type"), "消息类型错误"), size(request.param("pageNum")),
                            cursor(request.param("timeStamp")));
                case "GET message/chatUser":
                    return chatUser(me, peer(me, request.param("userId")), cursor(request.param("timeStamp")),
                            size(request.param("pageSize")));
                case "GET message/chatRead":
                    return chatRead(me, number(request.param("chatId"), "消息不存在"));
                case "GET message/delete":
                    return delete(me, peer(me, request.param("userId")));
                case "GET message/notDisturb":
                    return toggleNotDisturb(me, peer(me, request.param("userId")));
                default:
                    return chatAdd(me, peer(me, request.param("userId")), request.param("content"),
                            request.param("type"), request.param("roomId"));
            }
        }
    }

    /** message/noticeCount: per notice kind its last notice and how many are unread. */
    private Object counts(Backend.User me) {
        List<Map<String, Object>> kinds = new ArrayList<>();
        for (int type = 1; type < KINDS.length; type++) {
            Notice last = null;
            int unread = 0;
            for (Notice notice : me.notices) {
                if (notice.type == type) {
                    last = notice;
                    unread += notice.read ? 0 : 1;
                }
            }
            Map<String, Object> kind = new LinkedHashMap<>();
            kind.put("type", type);
            kind.put("desc", KINDS[type]);
            kind.put("icon", "");
            kind.put("lastContent", last == null ? null : last.content);
            kind.put("lastTime", last == null ? "" : new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(last.time)));
            kind.put("unreadCount", unread);
            kinds.add(kind);
        }
        return kinds;
    }

    /** message/chatList: one row per chat partner, latest first, older than the cursor. */
    private Object chatList(Backend.User me, int size, long before) {
        Map<Backend.User, Chat> latest = new LinkedHashMap<>();
        Map<Backend.User, Integer> unread = new LinkedHashMap<>();
        for (Chat chat : me.chats) {
            if (!chat.deletedFor.contains(me)) {
                Backend.User peer = chat.from == me ? chat.to : chat.from;
                latest.remove(peer);
                latest.put(peer, chat);
                unread.merge(peer, chat.to == me && !chat.read ? 1 : 0, Integer::sum);
            }
        }
        List<Chat> chats = new ArrayList<>(latest.values());
        java.util.Collections.reverse(chats);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Chat chat : chats) {
            if (chat.time < before && rows.size() < size) {
                Backend.User peer = chat.from == me ? chat.to : chat.from;
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("userId", Long.parseLong(peer.id));
                row.put("userHead", peer.headImg);
                row.put("username", peer.username);
                row.put("content", chat.content);
                row.put("focus", me.follows.containsKey(peer.id));
                row.put("timeStamp", stamp(chat.time));
                row.put("count", unread.get(peer));
                rows.add(row);
            }
        }
        return rows;
    }

    /**
     * message/msgList: the notices of one kind, latest first, older than the cursor; those sent are
     * read from then on. Team applications come split into pending and handled ones.
     */
    private Object noticeList(Backend.User me, long type, int size, long before) {
        if (type < 0 || type >= KINDS.length) {
            throw new Backend.ApiError(400, "消息类型错误");
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        List<Map<String, Object>> dealing = new ArrayList<>();
        List<Map<String, Object>> dealDone = new ArrayList<>();
        for (int i = me.notices.size() - 1; i >= 0; i--) {
            Notice notice = me.notices.get(i);
            if (notice.type != type || notice.time >= before) {
                continue;
            }
            List<Map<String, Object>> into = type != TEAM ? rows
                    : Boolean.TRUE.equals(notice.detail.get("dealed")) ? dealDone : dealing;
            if (into.size() < size) {
                into.add(row(me, notice));
                notice.read = true;
            }
        }
        if (type != TEAM) {
            return rows;
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("dealing", dealing);
        data.put("dealDone", dealDone);
        return data;
    }

    private static Map<String, Object> row(Backend.User me, Notice notice) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("contentId", notice.contentId);
        row.put("contentImg", notice.contentImg);
        row.put("contentTitle", notice.contentTitle);
        row.put("mediaType", notice.mediaType);
        row.put("msgContent", notice.content);
        row.put("msgTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(notice.time)));
        row.put("timeStamp", stamp(notice.time));
        row.put("userId", notice.from == null ? 0 : Long.parseLong(notice.from.id));
        row.put("userName", notice.from == null ? KINDS[notice.type] : notice.from.username);
        row.put("userHead", notice.from == null ? "" : notice.from.headImg);
        row.put("focusEach", notice.from != null && me.follows.containsKey(notice.from.id));
        row.put("unread", !notice.read);
        row.put("detail", notice.detail);
        return row;
    }

    /**
     * message/chatUser: the chat with one user, latest first, older than the cursor; opening it
     * reads what that user sent.
     */
    private Object chatUser(Backend.User me, Backend.User peer, long before, int size) {
        List<Map<String, Object>> records = new ArrayList<>();
        for (int i = me.chats.size() - 1; i >= 0; i--) {
            Chat chat = me.chats.get(i);
            if ((chat.from == peer || chat.to == peer) && !chat.deletedFor.contains(me)) {
                if (chat.to == me) {
                    chat.read = true;
                }
                if (chat.time < before && records.size() < size) {
                    records.add(record(chat, me));
                }
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("chatUserHead", peer.headImg);
        data.put("meUserHead", me.headImg);
        data.put("chatUserId", Long.parseLong(peer.id));
        data.put("records", records);
        data.put("notDisturb", notDisturb.contains(me.id + ":" + peer.id));
        data.put("focus", me.follows.containsKey(peer.id));
        return data;
    }

    /** A chat message as the app reads it (the chat list and the push that delivers it). */
    static Map<String, Object> record(Chat chat, Backend.User me) {
        Map<String, Object> record = new LinkedHashMap<>();
        record.put("chatId", chat.id);
        record.put("roomId", chat.roomId);
        record.put("chatType", chat.type);
        record.put("chatContent", chat.content);
        record.put("meSend", chat.from == me);
        record.put("chatTime", stamp(chat.time));
        record.put("roomLink", null);
        return record;
    }

    /** message/chatRead: a message pushed to the user has been seen. */
    private Object chatRead(Backend.User me, long chatId) {
        for (Chat chat : me.chats) {
            if (chat.id == chatId && chat.to == me) {
                chat.read = true;
                return null;
            }
        }
        throw new Backend.ApiError(400, "消息不存在");
    }

    /** message/delete: the chat with that user leaves the caller's list (not the other's). */
    private Object delete(Backend.User me, Backend.User peer) {
        boolean any = false;
        for (Chat chat : me.chats) {
            if ((chat.from == peer || chat.to == peer) && chat.deletedFor.add(me)) {
                any = true;
            }
        }
        if (!any) {
            throw new Backend.ApiError(400, "会话不存在");
        }
        return null;
    }

    /** message/notDisturb: switches do-not-disturb for the chat with that user; data is the new state. */
    private Object toggleNotDisturb(Backend.User me, Backend.User peer) {
        String key = me.id + ":" + peer.id;
        if (notDisturb.remove(key)) {
            return false;
        }
        notDisturb.add(key);
        return true;
    }

    /** message/chatAdd: a message to another account; data is its chatId. */
    private Object chatAdd(Backend.User me, Backend.User peer, String content, String type, String roomId) {
        if (content == null || content.trim().isEmpty()) {
            throw new Backend.ApiError(400, "请输入内容");
        }
        return chat(backend, me, peer, content, type == null ? 3 : (int) number(type, "消息类型错误"),
                roomId == null ? 0 : number(roomId, "房间不存在")).id;
    }

    static Chat chat(Backend backend, Backend.User from, Backend.User to, String content, int type, long roomId) {
        Chat chat = new Chat();
        chat.id = Long.parseLong(backend.nextId());
        chat.from = from;
        chat.to = to;
        chat.content = content;
        chat.type = type;
        chat.roomId = roomId;
        chat.time = now();
        from.chats.add(chat);
        to.chats.add(chat);
        return chat;
    }

    /** The other account of a chat, by its id; not the caller. */
    private Backend.User peer(Backend.User me, String userId) {
        Backend.User peer = userId == null ? null : backend.userById(userId);
        if (peer == null) {
            throw new Backend.ApiError(400, "用户不存在");
        }
        if (peer == me) {
            throw new Backend.ApiError(400, "不能和自己聊天");
        }
        return peer;
    }

    /** Adds a notice to the user's list; returns it so that the caller can add its detail. */
    static Notice notice(Backend backend, Backend.User to, int type, String content, Backend.User from) {
        Notice notice = new Notice();
        notice.id = Long.parseLong(backend.nextId());
        notice.type = type;
        notice.content = content;
        notice.from = from;
        notice.time = now();
        to.notices.add(notice);
        return notice;
    }

    /** The notice of an application to join the leader's team; its detail is what the leader passes or refuses. */
    static Notice teamApplication(Backend backend, Backend.User leader, String applicationId, Backend.User applicant,
                                  String content) {
        Notice notice = notice(backend, leader, TEAM, content, applicant);
        notice.detail = new LinkedHashMap<>();
        notice.detail.put("id", applicationId);
        notice.detail.put("username", applicant.username);
        notice.detail.put("imgUrl", applicant.headImg);
        notice.detail.put("dealed", false);
        notice.detail.put("applyResultCode", null);
        return notice;
    }

    /**
     * The leader decided on an application: its notice is handled ("2" passed, "3" refused, as
     * the app marks them) and the applicant gets a notice of the decision.
     */
    static void teamDecision(Backend backend, Notice application, boolean passed, String teamName) {
        String code = passed ? "2" : "3";
        application.detail.put("dealed", true);
        application.detail.put("applyResultCode", code);
        Notice told = notice(backend, application.from, TEAM,
                "您加入" + teamName + "的申请" + (passed ? "已通过" : "被拒绝"), null);
        told.detail = new LinkedHashMap<>();
        told.detail.put("id", application.detail.get("id"));
        told.detail.put("username", teamName);
        told.detail.put("imgUrl", "");
        told.detail.put("dealed", true);
        told.detail.put("applyResultCode", code);
    }

    /** What the user has not read: chat messages sent to them and notices. */
    static int unread(Backend.User user) {
        int count = 0;
        for (Chat chat : user.chats) {
            count += chat.to == user && !chat.read && !chat.deletedFor.contains(user) ? 1 : 0;
        }
        for (Notice notice : user.notices) {
            count += notice.read ? 0 : 1;
        }
        return count;
    }

    /** A server time, later than every one handed out before (so that cursors never tie). */
    static synchronized long now() {
        lastTime = Math.max(System.currentTimeMillis(), lastTime + 1);
        return lastTime;
    }

    static String stamp(long time) {
        return new SimpleDateFormat(TIME).format(new Date(time));
    }

    /** A list cursor: items strictly older than this time; none given means from the latest. */
    static long cursor(String timeStamp) {
        if (timeStamp == null || timeStamp.isEmpty()) {
            return Long.MAX_VALUE;
        }
        try {
            return new SimpleDateFormat(TIME).parse(timeStamp).getTime();
        } catch (ParseException e) {
            throw new Backend.ApiError(400, "时间格式错误");
        }
    }

    /** A page size: the number the app sends, 10 when it sends none or 0. */
    static int size(String value) {
        long size = value == null || value.isEmpty() ? 0 : number(value, "分页参数错误");
        return size > 0 ? (int) size : 10;
    }

    static long number(String value, String error) {
        try {
            return Long.parseLong(value);
        } catch (RuntimeException e) {
            throw new Backend.ApiError(400, error);
        }
    }
}
