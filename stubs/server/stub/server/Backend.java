// Stand-in for the app's backend: the in-memory accounts, codes, tokens, cars and uploads behind
// StubServer's login, advert and car paths.
package stub.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

/** Server state; every operation returns the envelope's data or throws ApiError. */
class Backend {

    /** A refused request: code and msg go into the envelope (HTTP 200 so the app reads them). */
    static class ApiError extends RuntimeException {
        final int http;
        final int code;
        /** The envelope's data (null but where the app reads a refusal's words there). */
        Object data;

        ApiError(int code, String msg) {
            this(200, code, msg);
        }

        ApiError(int http, int code, String msg) {
            super(msg);
            this.http = http;
            this.code = code;
        }
    }

    static class Upload {
        final String name;
        final String contentType;
        final byte[] bytes;

        Upload(String name, String contentType, byte[] bytes) {
            this.name = name;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    static class User {
        String id;
        String phone;
        String username;
        String headImg = "";
        String role;
        long teamId;
        boolean invited;
        boolean compass;
        final Map<String, JsonObject> cars = new LinkedHashMap<>();
        /** Users this one follows (focus/onFocus), by their id. */
        final Map<String, Contacts.Follow> follows = new LinkedHashMap<>();
        /** Chat messages this user sent or received (message/chatAdd), oldest first. */
        final List<Messages.Chat> chats = new ArrayList<>();
        /** Notices addressed to this user (message/msgList), oldest first. */
        final List<Messages.Notice> notices = new ArrayList<>();
    }

    /** A person an owner authorised for a car by phone (personCar/carAuthorized): the car is in that person's list. */
    static class CarAuthorisation {
        String id;
        String carId;
        String name;
        String phone;
    }

    /** Authorisations of cars, by id (the app's userCarId). */
    final Map<String, CarAuthorisation> carAuthorisations = new LinkedHashMap<>();

    private final SecureRandom random = new SecureRandom();
    private final AtomicLong ids = new AtomicLong(10000);
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, User> usersByPhone = new HashMap<>();
    private final Map<String, User> usersByToken = new HashMap<>();
    /** WeChat code -> user it was bound to. */
    private final Map<String, User> usersByWeChat = new HashMap<>();
    /** Token handed out by login/third for a WeChat code not yet bound to a phone -> that code. */
    private final Map<String, String> pendingWeChat = new HashMap<>();
    private final Set<String> inviteCodes = new HashSet<>();
    private final Map<String, String> platformPasswords = new HashMap<>();
    private final Map<String, User> platformOwners = new HashMap<>();
    private final List<Map<String, Object>> banners = new ArrayList<>();
    private final Map<String, Upload> uploads = new HashMap<>();
    /** Licences the recognition service can read: the fields read from a picture, by its bytes (Base64). */
    private final Map<String, Map<String, String>> licences = new HashMap<>();
    /** The latest published app package (edition/queryEdition), or null before any. */
    private Map<String, Object> edition;

    synchronized String lastCode(String phone) {
        return codes.get(phone);
    }

    synchronized void addInviteCode(String code) {
        inviteCodes.add(code);
    }

    synchronized void addPlatformAccount(String username, String pwd) {
        platformPasswords.put(username, pwd);
    }

    synchronized void addBanner(String position, String pictureFirst, String url) {
        Map<String, Object> banner = new LinkedHashMap<>();
        banner.put("id", nextId());
        banner.put("position", position);
        banner.put("pictureFirst", pictureFirst);
        banner.put("url", url);
        banner.put("tag", 0);
        banner.put("notJump", url == null || url.isEmpty());
        banners.add(banner);
    }

    /**
     * An account that logged in before: role null leaves it new (first login); returns a token
     * of a live session, as the app keeps it after a login.
     */
    synchronized String addAccount(String phone, String role) {
        checkPhone(phone);
        User user = usersByPhone.get(phone);
        if (user == null) {
            user = new User();
            user.id = nextId();
            user.phone = phone;
            user.username = "卡友" + phone.substring(phone.length() - 4);
            usersByPhone.put(phone, user);
        }
        user.role = role;
        return newToken(user);
    }

    synchronized void setUsername(String phone, String username) {
        userByPhone(phone).username = username;
    }

    /** Stores a file served at upload/ID; returns the id. */
    synchronized String addUpload(String name, String contentType, byte[] bytes) {
        String id = nextId();
        uploads.put(id, new Upload(name, contentType, bytes));
        return id;
    }

    synchronized void publishEdition(long code, String name, String packageUrl, boolean force, String remarks) {
        Map<String, Object> published = new LinkedHashMap<>();
        published.put("edition", code);
        published.put("editionOut", name);
        // The app reads isForce 0 as a forced update (AppUpdateHelper.checkUpdate).
        published.put("isForce", force ? 0 : 1);
        published.put("packageUrl", packageUrl);
        published.put("remarks", remarks);
        published.put("uploadTime", java.time.LocalDateTime.now().withNano(0).toString().replace('T', ' '));
        edition = published;
    }

    /** edition/queryEdition: the latest published package, null while none is. */
    synchronized Object latestEdition() {
        return edition == null ? null : new LinkedHashMap<>(edition);
    }

    synchronized Upload upload(String id) {
        return uploads.get(id);
    }

    /** login/captcha: makes a 6-digit code and prints it in place of sending an SMS. */
    synchronized Object sendCode(String phone) {
        checkPhone(phone);
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone, code);
        System.out.println("SMS code for " + phone + ": " + code);
        return null;
    }

    /** login/code: phone + SMS code; creates the account on first login. */
    synchronized Object login(String phone, String code, String weChatToken) {
        checkPhone(phone);
        if (code == null || code.isEmpty()) {
            throw new ApiError(400, "请输入验证码");
        }
        if (!code.equals(codes.get(phone))) {
            throw new ApiError(400, "验证码错误");
        }
        String weChatCode = null;
        if (weChatToken != null && !weChatToken.isEmpty()) {
            weChatCode = pendingWeChat.get(weChatToken);
            if (weChatCode == null) {
                throw new ApiError(400, "微信授权已失效，请重新登录");
            }
        }
        codes.remove(phone);
        User user = usersByPhone.get(phone);
        if (user == null) {
            user = new User();
            user.id = nextId();
            user.phone = phone;
            user.username = "卡友" + phone.substring(phone.length() - 4);
            usersByPhone.put(phone, user);
        }
        if (weChatCode != null) {
            pendingWeChat.remove(weChatToken);
            usersByWeChat.put(weChatCode, user);
        }
        return session(user, newToken(user), isFirstLogin(user));
    }

    /** login/token: silent login with a stored token. */
    synchronized Object loginByToken(String token) {
        User user = token == null ? null : usersByToken.get(token);
        if (user == null) {
            throw new ApiError(401, "登录已失效，请重新登录");
        }
        return session(user, token, isFirstLogin(user));
    }

    /**
     * login/third: a WeChat code bound to an account logs in; an unknown one gets a token to bind
     * a phone with (firstLogin true, no user), which login/code then takes.
     */
    synchronized Object loginThird(String weChatCode) {
        if (weChatCode == null || weChatCode.isEmpty()) {
            throw new ApiError(400, "微信授权失败");
        }
        User user = usersByWeChat.get(weChatCode);
        if (user != null) {
            return session(user, newToken(user), false);
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        pendingWeChat.put(token, weChatCode);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("token", token);
        data.put("firstLogin", true);
        data.put("userInfo", null);
        return data;
    }

    synchronized Object checkInviteCode(String token, String inviteCode) {
        User user = user(token);
        if (inviteCode == null || inviteCode.isEmpty()) {
            throw new ApiError(400, "请输入邀请码");
        }
        if (!inviteCodes.contains(inviteCode)) {
            throw new ApiError(400, "邀请码错误");
        }
        user.invited = true;
        return null;
    }

    synchronized Object confirmRole(String token, int roleId) {
        User user = user(token);
        if (roleId != 0 && roleId != 1 && roleId != 2 && roleId != 4) {
            throw new ApiError(400, "角色错误");
        }
        user.role = String.valueOf(roleId);
        return null;
    }

    /**
     * login/compass: binds a platform account (known to the server) to the user, who then manages
     * a fleet (role "2", as LoginBindingActivity stores) and whose cars count as platform devices.
     */
    synchronized Object bindPlatform(String token, String username, String pwd) {
        User user = user(token);
        if (username == null || username.isEmpty()) {
            throw new ApiError(400, "请输入账号");
        }
        if (pwd == null || pwd.isEmpty()) {
            throw new ApiError(400, "请输入密码");
        }
        String known = platformPasswords.get(username);
        if (known == null) {
            throw new ApiError(400, "账号不存在");
        }
        if (!known.equals(pwd)) {
            throw new ApiError(400, "密码错误");
        }
        User owner = platformOwners.get(username);
        if (owner != null && owner != user) {
            throw new ApiError(400, "该账号已被其他用户绑定");
        }
        platformOwners.put(username, user);
        user.compass = true;
        user.role = "2";
        Map<String, Object> data = new LinkedHashMap<>();
        // The binding is done at once, so the app needs no progress bar ("0" would ask for one).
        data.put("asyn", "1");
        return data;
    }

    synchronized Object logout(String token) {
        user(token);
        usersByToken.remove(token);
        return null;
    }

    synchronized Object banners(String position) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> banner : banners) {
            if (position == null || position.equals(banner.get("position"))) {
                list.add(banner);
            }
        }
        return list;
    }

    synchronized void addLicence(byte[] picture, Map<String, String> fields) {
        licences.put(Base64.getEncoder().encodeToString(picture), fields);
    }

    /**
     * personCar/uploadLicense: keeps the images and reads the licence from the first one that the
     * recognition service knows (addLicence), with the stored upload's id and url; a picture it
     * cannot read is refused.
     */
    synchronized Object uploadLicense(String token, List<Upload> files, String baseUrl) {
        user(token);
        if (files.isEmpty()) {
            throw new ApiError(400, "请上传图片");
        }
        String id = null;
        Map<String, String> read = null;
        for (Upload file : files) {
            String fileId = nextId();
            uploads.put(fileId, file);
            if (id == null) {
                id = fileId;
            }
            if (read == null) {
                read = licences.get(Base64.getEncoder().encodeToString(file.bytes));
            }
        }
        if (read == null) {
            throw new ApiError(400, "行驶证识别失败，请重新拍摄");
        }
        Map<String, Object> data = new LinkedHashMap<>();
        for (String field : new String[]{"plateNum", "vin", "engineNum", "vehicleType", "owner", "useCharacter",
                "model", "address", "registerDate", "issueDate", "grossMass", "unladenMass", "approvedLoad",
                "length", "width", "height", "tractionLoad", "oilType"}) {
            data.put(field, read.getOrDefault(field, ""));
        }
        data.put("id", id);
        data.put("url", baseUrl + "upload/" + id);
        return data;
    }

    /** personCar/addOrUpdateCar: stores the car (new one without id, else updates it); data is its id. */
    synchronized Object addOrUpdateCar(String token, JsonObject car) {
        User user = user(token);
        String id = text(car, "id");
        String plateNum = text(car, "plateNum");
        if (id == null && (plateNum == null || plateNum.isEmpty())) {
            throw new ApiError(400, "请输入车牌号");
        }
        JsonObject stored;
        if (id != null) {
            stored = user.cars.get(id);
            if (stored == null) {
                throw new ApiError(400, "车辆不存在");
            }
        } else {
            for (JsonObject other : user.cars.values()) {
                if (plateNum.equals(text(other, "plateNum"))) {
                    throw new ApiError(400, "车辆已存在");
                }
            }
            id = nextId();
            stored = new JsonObject();
            stored.addProperty("id", id);
            user.cars.put(id, stored);
        }
        for (Map.Entry<String, JsonElement> field : car.entrySet()) {
            if (!field.getKey().equals("id") && !field.getValue().isJsonNull()) {
                stored.add(field.getKey(), field.getValue());
            }
        }
        return id;
    }

    /** personCar/isCompass: a car is a platform device once its owner bound a platform account. */
    synchronized Object isCompass(String token, String carId) {
        User user = user(token);
        if (carId == null || !user.cars.containsKey(carId)) {
            throw new ApiError(400, "车辆不存在");
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("isCompass", user.compass);
        return data;
    }

    /** The account with that id, or null. */
    User userById(String id) {
        for (User user : usersByPhone.values()) {
            if (user.id.equals(id)) {
                return user;
            }
        }
        return null;
    }

    /** Uses up the SMS code last sent to phone: true when code is that one. */
    synchronized boolean takeCode(String phone, String code) {
        if (code == null || !code.equals(codes.get(phone))) {
            return false;
        }
        codes.remove(phone);
        return true;
    }

    /** Moves the account to another phone: that one logs in to it, the old one no longer does. */
    synchronized void changePhone(User user, String phone) {
        checkPhone(phone);
        if (usersByPhone.containsKey(phone)) {
            throw new ApiError(400, "该手机号已注册");
        }
        usersByPhone.remove(user.phone);
        user.phone = phone;
        usersByPhone.put(phone, user);
    }

    /** Drops the user's identity: role, platform account binding and, for a driver, the cars. */
    synchronized void dropIdentity(User user) {
        platformOwners.values().removeIf(owner -> owner == user);
        if ("0".equals(user.role) || "1".equals(user.role)) {
            user.cars.clear();
        }
        user.compass = false;
        user.role = null;
    }

    /** The account of that phone (it must have been created). */
    User userByPhone(String phone) {
        User user = usersByPhone.get(phone);
        if (user == null) {
            throw new IllegalArgumentException("no account " + phone);
        }
        return user;
    }

    java.util.Collection<User> users() {
        return usersByPhone.values();
    }

    /** The ids of other owners' cars that were authorised to this user's phone. */
    synchronized List<String> carsAuthorisedTo(User user) {
        List<String> ids = new ArrayList<>();
        for (CarAuthorisation authorisation : carAuthorisations.values()) {
            if (authorisation.phone.equals(user.phone) && !ids.contains(authorisation.carId)) {
                ids.add(authorisation.carId);
            }
        }
        return ids;
    }

    User user(String token) {
        User user = token == null ? null : usersByToken.get(token);
        if (user == null) {
            throw new ApiError(401, "请先登录");
        }
        return user;
    }

    /** The account is new until it has passed the invite step or picked a role. */
    private static boolean isFirstLogin(User user) {
        return !user.invited && user.role == null;
    }

    private String newToken(User user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        usersByToken.put(token, user);
        return token;
    }

    private static Map<String, Object> session(User user, String token, boolean firstLogin) {
        Map<String, Object> userInfo = new LinkedHashMap<>();
        userInfo.put("id", user.id);
        userInfo.put("phone", user.phone);
        userInfo.put("username", user.username);
        userInfo.put("headImg", user.headImg);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("token", token);
        data.put("userInfo", userInfo);
        data.put("role", user.role == null ? "" : user.role);
        data.put("teamId", user.teamId);
        data.put("firstLogin", firstLogin);
        return data;
    }

    private static void checkPhone(String phone) {
        if (phone == null || phone.isEmpty()) {
            throw new ApiError(400, "请输入手机号");
        }
        if (!phone.matches("1\\d{10}")) {
            throw new ApiError(400, "请输入正确手机号");
        }
    }

    static String text(JsonObject obj, String name) {
        return obj.has(name) && !obj.get(name).isJsonNull() ? obj.get(name).getAsString() : null;
    }

    String nextId() {
        return String.valueOf(ids.incrementAndGet());
    }
}
