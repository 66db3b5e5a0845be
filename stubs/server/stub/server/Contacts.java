// Stand-in for the app's backend, contacts area (focus/*, userAppInfo/*): follows both ways with
// the remark a follower gives, the lists of follows and fans, and the user card.
package stub.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class Contacts implements StubServer.Part {

    static final class Follow {
        Backend.User user;
        /** The name the follower gave the user, or null. */
        String remark;
        long time;
    }

    private final Backend backend;

    Contacts(Backend backend) {
        this.backend = backend;
    }

    @Override
    public Object answer(StubServer.Request request) {
        switch (request.key) {
            case "POST focus/onFocus":
            case "POST focus/modifyRemarks":
            case "GET userAppInfo/focusList":
            case "GET userAppInfo/fansList":
            case "GET userAppInfo/queryUserInfo":
                break;
            default:
                return NOT_MINE;
        }
        synchronized (backend) {
            Backend.User me = backend.user(request.token);
            switch (request.key) {
                case "POST focus/onFocus":
                    return focus(backend, me, other(me, request.param("focus"), true), "1".equals(request.param("byFocus")));
                case "POST focus/modifyRemarks":
                    return remark(me, other(me, request.param("focusId"), true), request.param("focusName"));
                case "GET userAppInfo/focusList":
                case "GET userAppInfo/fansList": {
                    String userId = request.param("userId");
                    Backend.User owner = userId == null || userId.equals("0") ? me : backend.userById(userId);
                    if (owner == null) {
                        throw new Backend.ApiError(400, "用户不存在");
                    }
                    return list(me, owner, request.key.endsWith("fansList"), request.param("username"),
                            Messages.size(request.param("size")), Messages.cursor(request.param("timeStamp")));
                }
                default:
                    return card(me, other(me, request.param("focusId"), false));
            }
        }
    }

    /**
     * focus/onFocus: byFocus "1" follows the user, any other value switches the follow (the app's
     * callers send "0" or their own id there); a new follow tells the user of a new fan. Data is
     * whether the caller now follows them.
     */
    static boolean focus(Backend backend, Backend.User me, Backend.User user, boolean follow) {
        boolean followed = me.follows.containsKey(user.id);
        if (followed && !follow) {
            me.follows.remove(user.id);
            return false;
        }
        if (!followed) {
            Follow entry = new Follow();
            entry.user = user;
            entry.time = Messages.now();
            me.follows.put(user.id, entry);
            Messages.notice(backend, user, Messages.FANS, "关注了你", me);
        }
        return true;
    }

    /** focus/modifyRemarks: the name the caller gives a user they follow. */
    private Object remark(Backend.User me, Backend.User user, String name) {
        if (name == null || name.trim().isEmpty()) {
            throw new Backend.ApiError(400, "请输入备注姓名");
        }
        Follow follow = me.follows.get(user.id);
        if (follow == null) {
            throw new Backend.ApiError(400, "请先关注该用户");
        }
        follow.remark = name.trim();
        return null;
    }

    /**
     * userAppInfo/focusList and fansList: whom the owner follows, or who follows the owner, latest
     * first, older than the cursor, as the caller sees them (their remark, whether they follow).
     */
    private Object list(Backend.User me, Backend.User owner, boolean fans, String name, int size, long before) {
        List<Follow> follows = new ArrayList<>();
        if (fans) {
            for (Backend.User user : backend.users()) {
                Follow follow = user.follows.get(owner.id);
                if (follow != null) {
                    Follow fan = new Follow();
                    fan.user = user;
                    fan.time = follow.time;
                    follows.add(fan);
                }
            }
        } else {
            follows.addAll(owner.follows.values());
        }
        follows.sort((a, b) -> Long.compare(b.time, a.time));
        List<Map<String, Object>> rows = new ArrayList<>();
        int remain = 0;
        for (Follow follow : follows) {
            Backend.User user = follow.user;
            if (follow.time >= before || name != null && !name.isEmpty() && !user.username.contains(name)) {
                continue;
            }
            if (rows.size() == size) {
                remain++;
                continue;
            }
            Follow mine = me.follows.get(user.id);
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("userId", Long.parseLong(user.id));
            row.put("headImg", user.headImg);
            row.put("userName", user.username);
            row.put("remark", mine != null && mine.remark != null ? mine.remark : user.username);
            row.put("fans", fans(backend, user));
            row.put("timeStamp", Messages.stamp(follow.time));
            row.put("isFocus", mine != null);
            row.put("eachFocus", mine != null && user.follows.containsKey(me.id));
            rows.add(row);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("data", rows);
        data.put("remainCount", remain);
        return data;
    }

    /** How many users follow this one. */
    static int fans(Backend backend, Backend.User user) {
        int fans = 0;
        for (Backend.User other : backend.users()) {
            fans += other.follows.containsKey(user.id) ? 1 : 0;
        }
        return fans;
    }

    /** userAppInfo/queryUserInfo: the user card, with the caller's follow and remark and the user's cars. */
    private Object card(Backend.User me, Backend.User user) {
        Follow follow = me.follows.get(user.id);
        List<Map<String, Object>> cars = new ArrayList<>();
        for (com.google.gson.JsonObject car : user.cars.values()) {
            Map<String, Object> plate = new LinkedHashMap<>();
            plate.put("plateNum", Backend.text(car, "plateNum"));
            cars.add(plate);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("userId", Long.parseLong(user.id));
        data.put("userName", user.username);
        data.put("headImg", user.headImg);
        data.put("role", "1".equals(user.role) ? "司机" : "2".equals(user.role) ? "管理者" : "卡友");
        data.put("remark", follow == null ? null : follow.remark);
        data.put("isFocus", follow != null);
        data.put("carList", cars);
        return data;
    }

    /** An account by its id; one that follows is another than the caller. */
    private Backend.User other(Backend.User me, String userId, boolean toFollow) {
        Backend.User user = userId == null ? null : backend.userById(userId);
        if (user == null) {
            throw new Backend.ApiError(400, "用户不存在");
        }
        if (toFollow && user == me) {
            throw new Backend.ApiError(400, "不能关注自己");
        }
        return user;
    }
}
