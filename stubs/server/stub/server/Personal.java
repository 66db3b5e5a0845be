// Stand-in for the app's backend, personal area: the user centre, the user's cars list, profile
// changes (name, avatar, phone), identity authentication, level and integral, unbinding.
package stub.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** UserCenter/*, personCar/carList, appDetails/queryIntegral, integral/entry, login/removeBinding. */
class Personal implements StubServer.Part {

    /** An account's identity authentication: the pictures it sent and what review made of them. */
    static class Authentication {
        int status;
        String positive;
        String back;
        String complaint;
        String name;
        String number;
        String startDate;
        String endDate;
    }

    private static final Map<Integer, String> STATUS_TEXT = Map.of(0, "未认证", 1, "已认证",
            2, "身份证已被占用", 4, "审核中", 5, "认证失败");

    private final Backend backend;
    /** Keeps which organisation a user works for. */
    private final Fleet fleet;
    /** Levels by name, in the order they were seeded: {name, integralMin, integralMax (-1: no top)}. */
    private final Map<String, Object[]> levels = new LinkedHashMap<>();
    /** How points are earned, as the level page lists them: name -> value. */
    private final Map<String, String> rules = new LinkedHashMap<>();
    private final Map<Backend.User, Integer> integral = new HashMap<>();
    private final Map<Backend.User, Authentication> authentications = new HashMap<>();
    /** Users who confirmed their current phone by SMS code and may now move to another one. */
    private final Set<Backend.User> phoneVerified = new HashSet<>();
    private String integralMall;

    Personal(Backend backend, Fleet fleet) {
        this.backend = backend;
        this.fleet = fleet;
    }

    @Override
    public Object answer(StubServer.Request request) {
        synchronized (backend) {
            switch (request.key) {
                case "GET UserCenter/userInfo_v2":
                    return userInfo(request);
                case "GET personCar/carList":
                    return carList(backend.user(request.token), request.param("pageSize"), request.param("timeStamp"));
                case "GET UserCenter/authentication/display":
                    return display(backend.user(request.token));
                case "POST UserCenter/authentication/submit":
                    return submitAuthentication(backend.user(request.token), request.files(), request.baseUrl);
                case "POST UserCenter/authentication/complaint":
                    return complain(backend.user(request.token), request.files(), request.baseUrl);
                case "POST UserCenter/captcha":
                    return sendCode(backend.user(request.token), request.param("phone"));
                case "POST UserCenter/verifyPhone":
                    return verifyPhone(backend.user(request.token), request.param("phone"), request.param("code"));
                case "POST UserCenter/updateUsernameOrPhone":
                    return update(backend.user(request.token), request.param("username"), request.param("phone"),
                            request.param("captcha"));
                case "POST UserCenter/updateHeadImg":
                    return updateHeadImg(backend.user(request.token), request.files(), request.baseUrl);
                case "GET appDetails/queryIntegral":
                    return levelOf(backend.user(request.token));
                case "GET integral/entry":
                    return mallEntry(backend.user(request.token));
                case "POST login/removeBinding":
                    return removeBinding(backend.user(request.token), request.param("code"));
                default:
                    return NOT_MINE;
            }
        }
    }

    void addLevel(String name, int integralMin, int integralMax) {
        synchronized (backend) {
            levels.put(name, new Object[]{name, integralMin, integralMax});
        }
    }

    void addIntegralRule(String name, String value) {
        synchronized (backend) {
            rules.put(name, value);
        }
    }

    void addIntegral(String phone, int points) {
        synchronized (backend) {
            Backend.User user = backend.userByPhone(phone);
            integral.merge(user, points, Integer::sum);
        }
    }

    void setIntegralMall(String url) {
        synchronized (backend) {
            integralMall = url;
        }
    }

    /**
     * What review found on the pictures that were sent: approved, the identity is the account's,
     * unless another account holds that ID number already; refused, the account may send again.
     */
    void reviewAuthentication(String phone, boolean approved, String name, String number, String startDate,
                              String endDate) {
        synchronized (backend) {
            Authentication auth = authentications.get(backend.userByPhone(phone));
            if (auth == null || auth.status != 4) {
                throw new IllegalStateException("nothing waits for review for " + phone);
            }
            auth.name = name;
            auth.number = number;
            auth.startDate = startDate;
            auth.endDate = endDate;
            auth.status = approved ? 1 : 5;
            for (Authentication other : authentications.values()) {
                if (approved && other != auth && other.status == 1 && number.equals(other.number)) {
                    auth.status = 2;
                }
            }
        }
    }

    private Object userInfo(StubServer.Request request) {
        Backend.User caller = backend.user(request.token);
        String id = request.param("userId");
        Backend.User user = id == null || id.equals(caller.id) ? caller : backend.userById(id);
        if (user == null) {
            throw new Backend.ApiError(400, "用户不存在");
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("username", user.username);
        data.put("headImg", user.headImg);
        data.put("level", levelIndex(points(user)) + 1);
        data.put("integral", points(user));
        data.put("focus", user.follows.size());
        data.put("fans", Contacts.fans(backend, user));
        data.put("unread", Messages.unread(user));
        // Praise, favourites and works are kept by their own areas (not served yet): none counted.
        for (String count : new String[]{"praiseOther", "collect", "bePraised", "works"}) {
            data.put(count, 0);
        }
        data.put("isFocus", caller.follows.containsKey(user.id));
        data.put("agentLevel", "");
        String[] company = fleet.companyOf(user);
        data.put("company", company == null ? "" : company[0]);
        data.put("affiliatedCompany", company == null ? "" : company[1]);
        data.put("statusDescription", STATUS_TEXT.get(authentication(user).status));
        return data;
    }

    /** The user's cars, newest first, pageSize at a time after the car whose timeStamp is given. */
    private Object carList(Backend.User user, String pageSize, String timeStamp) {
        int size = pageSize == null || pageSize.isEmpty() ? 10 : Integer.parseInt(pageSize);
        List<JsonObject> cars = new ArrayList<>(user.cars.values());
        // cars other owners authorised to this user: "authorization" 0, as the list reads it
        for (String id : backend.carsAuthorisedTo(user)) {
            cars.add(fleet.car(id).info);
        }
        cars.sort((a, b) -> Long.compare(Long.parseLong(Backend.text(a, "id")), Long.parseLong(Backend.text(b, "id"))));
        java.util.Collections.reverse(cars);
        List<Map<String, Object>> page = new ArrayList<>();
        int remain = 0;
        for (JsonObject car : cars) {
            long id = Long.parseLong(Backend.text(car, "id"));
            if (timeStamp != null && !timeStamp.isEmpty() && id >= Long.parseLong(timeStamp)) {
                continue;
            }
            if (page.size() == size) {
                remain++;
                continue;
            }
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("carId", String.valueOf(id));
            row.put("plateNum", Backend.text(car, "plateNum"));
            row.put("vehicleType", Backend.text(car, "vehicleType"));
            row.put("vin", Backend.text(car, "vin"));
            row.put("compass", user.compass ? 1 : 0);
            row.put("authorization", user.cars.containsKey(String.valueOf(id)) ? 1 : 0);
            row.put("setStatus", 0);
            row.put("timeStamp", String.valueOf(id));
            page.add(row);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("data", page);
        data.put("remainCount", String.valueOf(remain));
        return data;
    }

    private Authentication authentication(Backend.User user) {
        return authentications.computeIfAbsent(user, u -> new Authentication());
    }

    private Object display(Backend.User user) {
        Authentication auth = authentication(user);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("userId", Long.parseLong(user.id));
        data.put("positive", auth.positive);
        data.put("back", auth.back);
        data.put("status", auth.status);
        data.put("name", auth.name);
        data.put("number", auth.number);
        data.put("startDate", auth.startDate);
        data.put("endDate", auth.endDate);
        data.put("complaint", auth.complaint);
        data.put("statusDescription", STATUS_TEXT.get(auth.status));
        return data;
    }

    /** The ID card's front and back, in that order; review then reads them (reviewAuthentication). */
    private Object submitAuthentication(Backend.User user, List<Backend.Upload> files, String baseUrl) {
        if (files.size() != 2) {
            throw new Backend.ApiError(400, "请上传身份证正反面");
        }
        Authentication auth = authentication(user);
        if (auth.status == 4) {
            throw new Backend.ApiError(400, "认证审核中，请耐心等待");
        }
        Authentication sent = new Authentication();
        sent.status = 4;
        sent.positive = baseUrl + "upload/" + backend.addUpload(files.get(0).name, files.get(0).contentType, files.get(0).bytes);
        sent.back = baseUrl + "upload/" + backend.addUpload(files.get(1).name, files.get(1).contentType, files.get(1).bytes);
        authentications.put(user, sent);
        return display(user);
    }

    /** An appeal against a refused or occupied identity, with its proof picture: back to review. */
    private Object complain(Backend.User user, List<Backend.Upload> files, String baseUrl) {
        Authentication auth = authentication(user);
        if (auth.status != 2 && auth.status != 5) {
            throw new Backend.ApiError(400, "当前认证状态无需申诉");
        }
        if (files.isEmpty()) {
            throw new Backend.ApiError(400, "请上传申诉材料");
        }
        Backend.Upload file = files.get(0);
        auth.complaint = baseUrl + "upload/" + backend.addUpload(file.name, file.contentType, file.bytes);
        auth.status = 4;
        return display(user);
    }

    /** A code to the user's own phone (to confirm it) or to a free one (to move to it). */
    private Object sendCode(Backend.User user, String phone) {
        if (phone != null && !phone.equals(user.phone) && backend.users().stream().anyMatch(u -> phone.equals(u.phone))) {
            throw new Backend.ApiError(400, "该手机号已注册");
        }
        return backend.sendCode(phone);
    }

    private Object verifyPhone(Backend.User user, String phone, String code) {
        if (phone == null || !phone.equals(user.phone)) {
            throw new Backend.ApiError(400, "手机号与当前账号不符");
        }
        if (!backend.takeCode(phone, code)) {
            throw new Backend.ApiError(400, "验证码错误");
        }
        phoneVerified.add(user);
        return null;
    }

    private Object update(Backend.User user, String username, String phone, String captcha) {
        if (phone != null) {
            if (!phoneVerified.contains(user)) {
                throw new Backend.ApiError(400, "请先验证原手机号");
            }
            if (!backend.takeCode(phone, captcha)) {
                throw new Backend.ApiError(400, "验证码错误");
            }
            backend.changePhone(user, phone);
            phoneVerified.remove(user);
            return null;
        }
        String name = username == null ? "" : username.trim();
        if (name.isEmpty()) {
            throw new Backend.ApiError(400, "用户名不能为空");
        }
        if (name.length() > 15) {
            throw new Backend.ApiError(400, "用户名最多15个字");
        }
        user.username = name;
        return null;
    }

    private Object updateHeadImg(Backend.User user, List<Backend.Upload> files, String baseUrl) {
        if (files.isEmpty()) {
            throw new Backend.ApiError(400, "请上传图片");
        }
        Backend.Upload file = files.get(0);
        user.headImg = baseUrl + "upload/" + backend.addUpload(file.name, file.contentType, file.bytes);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("headImg", user.headImg);
        return data;
    }

    private int points(Backend.User user) {
        return integral.getOrDefault(user, 0);
    }

    /** Index of the level whose range holds the points (the first level below every range). */
    private int levelIndex(int points) {
        int index = 0;
        int i = 0;
        for (Object[] level : levels.values()) {
            if (points >= (int) level[1]) {
                index = i;
            }
            i++;
        }
        return index;
    }

    private Object levelOf(Backend.User user) {
        int points = points(user);
        List<Map<String, Object>> table = new ArrayList<>();
        for (Object[] level : levels.values()) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("name", level[0]);
            row.put("integralMin", level[1]);
            row.put("integralMax", level[2]);
            table.add(row);
        }
        List<Map<String, Object>> introduce = new ArrayList<>();
        for (Map.Entry<String, String> rule : rules.entrySet()) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("name", rule.getKey());
            row.put("value", rule.getValue());
            introduce.add(row);
        }
        int index = levelIndex(points);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("data", table);
        data.put("headImg", user.headImg);
        data.put("integral", points);
        data.put("introduce", introduce);
        boolean top = index + 1 >= table.size();
        data.put("levelDifferential", top ? 0 : (int) table.get(index + 1).get("integralMin") - points);
        data.put("levelName", table.isEmpty() ? "" : table.get(index).get("name"));
        data.put("nextLevelName", top ? "" : table.get(index + 1).get("name"));
        data.put("username", user.username);
        return data;
    }

    /** The integral mall's address for this user, with the points the mall may spend. */
    private Object mallEntry(Backend.User user) {
        if (integralMall == null) {
            throw new Backend.ApiError(400, "积分商城暂未开放");
        }
        return integralMall + (integralMall.contains("?") ? "&" : "?") + "uid=" + user.id + "&credits=" + points(user);
    }

    /** Drops the identity (manager's platform binding, driver's role and cars) after an SMS code. */
    private Object removeBinding(Backend.User user, String code) {
        if (code == null || code.isEmpty()) {
            throw new Backend.ApiError(400, "请输入验证码");
        }
        if (!backend.takeCode(user.phone, code)) {
            throw new Backend.ApiError(400, "验证码错误");
        }
        backend.dropIdentity(user);
        return null;
    }
}
