// Stand-in for the app's backend, tank guard area (oilBox/*): fuel-tank anti-theft devices as they
// report themselves (number, model, firmware, state, alarms with time and place), bound to a car of
// the user's car store, the users they authorised and the commands the app sends them.
package stub.server;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class TankGuard implements StubServer.Part {

    /** How the app writes and reads times (list cursors, alarm times). */
    static final String TIME = "yyyy-MM-dd HH:mm:ss SSS";
    /** Device states as the app's lists and state screen read "color". */
    static final int OFF = 1, NORMAL = 2, UPGRADING = 5, ALARM_OFF = 7;
    /** Sensitivity command codes (operateOilDevice) and their words. */
    static final Map<Integer, String> SENSITIVITY = new LinkedHashMap<>();

    static {
        SENSITIVITY.put(7, "高");
        SENSITIVITY.put(8, "标准");
        SENSITIVITY.put(9, "低");
    }

    static final class Alarm {
        String id;
        long time;
        long endTime;
        int messageType;
        String description;
        double latitude;
        double longitude;
        String address;
        /** The false-alarm feedback kept for it ("words" and an image url), or null. */
        String feedback;
    }

    static final class Device {
        String deviceId;
        String model;
        String version;
        boolean supportGPS;
        /** The reported state (2 normal, 3 tank abnormal, 4 someone staying, 6 not installed). */
        int state = NORMAL;
        boolean on = true;
        boolean upgrading;
        boolean alarmOn = true;
        int sensitivity = 8;
        String mainTank = "正常";
        String secondTank = "正常";
        Backend.User owner;
        String carId;
        long boundAt;
        /** Users who asked for authorisation, and those authorised, with the time of each. */
        final Map<Backend.User, Long> applicants = new LinkedHashMap<>();
        final Map<Backend.User, Long> authorized = new LinkedHashMap<>();
        /** Users who do not want its alarms pushed. */
        final java.util.Set<Backend.User> muted = new java.util.HashSet<>();
        final List<Alarm> alarms = new ArrayList<>();
    }

    private final Backend backend;
    private final Map<String, Device> devices = new LinkedHashMap<>();
    /** The newest firmware published for each model. */
    private final Map<String, String> firmware = new LinkedHashMap<>();

    TankGuard(Backend backend) {
        this.backend = backend;
    }

    // Seeding: what the devices report and the maker publishes.

    void add(String deviceId, String model, String version, boolean supportGPS, String ownerToken, String plateNum) {
        synchronized (backend) {
            Device device = new Device();
            device.deviceId = deviceId;
            device.model = model;
            device.version = version;
            device.supportGPS = supportGPS;
            devices.put(deviceId, device);
            if (ownerToken != null) {
                Backend.User owner = backend.user(ownerToken);
                String carId = null;
                for (JsonObject car : owner.cars.values()) {
                    if (plateNum.equals(Backend.text(car, "plateNum"))) {
                        carId = Backend.text(car, "id");
                    }
                }
                if (carId == null) {
                    JsonObject car = new JsonObject();
                    car.addProperty("plateNum", plateNum);
                    carId = (String) backend.addOrUpdateCar(ownerToken, car);
                }
                bind(device, owner, carId);
            }
        }
    }

    void report(String deviceId, int state, String mainTank, String secondTank) {
        synchronized (backend) {
            Device device = device(deviceId);
            device.state = state;
            device.mainTank = mainTank;
            device.secondTank = secondTank;
        }
    }

    String alarm(String deviceId, int messageType, String description, long time, long endTime, double latitude,
                 double longitude, String address) {
        synchronized (backend) {
            Alarm alarm = new Alarm();
            alarm.id = backend.nextId();
            alarm.time = time;
            alarm.endTime = endTime;
            alarm.messageType = messageType;
            alarm.description = description;
            alarm.latitude = latitude;
            alarm.longitude = longitude;
            alarm.address = address;
            device(deviceId).alarms.add(alarm);
            return alarm.id;
        }
    }

    void publishFirmware(String model, String version) {
        synchronized (backend) {
            firmware.put(model, version);
        }
    }

    /** The device ends its firmware upgrade: on success it runs the newest firmware of its model. */
    void upgraded(String deviceId, boolean success) {
        synchronized (backend) {
            Device device = device(deviceId);
            if (!device.upgrading) {
                throw new IllegalStateException("no upgrade runs on " + deviceId);
            }
            device.upgrading = false;
            if (success) {
                device.version = firmware.get(device.model);
            }
        }
    }

    String feedback(String alarmId) {
        synchronized (backend) {
            for (Device device : devices.values()) {
                for (Alarm alarm : device.alarms) {
                    if (alarm.id.equals(alarmId)) {
                        return alarm.feedback;
                    }
                }
            }
            return null;
        }
    }

    @Override
    public Object answer(StubServer.Request request) {
        if (!request.key.matches("(GET|POST) oilBox/.*")) {
            return NOT_MINE;
        }
        synchronized (backend) {
            Backend.User me = backend.user(request.token);
            switch (request.key) {
                case "GET oilBox/setInfo":
                    return list(me, request.param("timeStamp"), integer(request.param("pageSize"), 10));
                case "GET oilBox/deviceList": {
                    String carId = request.param("carId");
                    if (carId == null || !me.cars.containsKey(carId) && !backend.carsAuthorisedTo(me).contains(carId)) {
                        throw new Backend.ApiError(400, "车辆不存在");
                    }
                    List<Map<String, Object>> list = new ArrayList<>();
                    for (Device device : devices.values()) {
                        if (carId.equals(device.carId)) {
                            Map<String, Object> item = equipment(device);
                            item.remove("isBinding");
                            list.add(item);
                        }
                    }
                    return page(list, null);
                }
                case "GET oilBox/setInfoDetail":
                    return detail(visible(me, request.param("carId")), me);
                case "GET oilBox/carList": {
                    List<Map<String, Object>> cars = new ArrayList<>();
                    for (JsonObject car : me.cars.values()) {
                        Map<String, Object> item = new LinkedHashMap<>();
                        item.put("carId", Backend.text(car, "id"));
                        item.put("plateNum", Backend.text(car, "plateNum"));
                        cars.add(item);
                    }
                    return page(cars, null);
                }
                case "POST oilBox/deviceInfo":
                    return equipment(device(request.param("deviceId")));
                case "POST oilBox/bindingBox":
                    return bindingBox(me, request.param("carId"), request.param("deviceId"));
                case "POST oilBox/applyAuthorization":
                    return apply(me, device(request.param("deviceId")));
                case "GET oilBox/operateOilDevice":
                    return operate(visible(me, request.param("carId")), integer(request.param("code"), -1));
                case "GET oilBox/setAcceptAlert": {
                    Device device = visible(me, request.param("carId"));
                    String accept = request.param("acceptAlert");
                    if (!"0".equals(accept) && !"1".equals(accept)) {
                        throw new Backend.ApiError(400, "参数错误");
                    }
                    if ("0".equals(accept)) {
                        device.muted.remove(me);
                    } else {
                        device.muted.add(me);
                    }
                    return null;
                }
                case "GET oilBox/checkTheUpdate": {
                    Device device = visible(me, request.param("carId"));
                    String newest = firmware.getOrDefault(device.model, device.version);
                    Map<String, Object> data = new LinkedHashMap<>();
                    data.put("isLatestVersion", newest.equals(device.version) ? "1" : "0");
                    data.put("newVersion", newest);
                    data.put("switchStatus", device.on ? "1" : "0");
                    data.put("updateStatus", device.upgrading ? "1" : "0");
                    data.put("version", device.version);
                    return data;
                }
                case "POST oilBox/deleteBox": {
                    Device device = visible(me, request.param("carId"));
                    if (device.owner == me) {
                        unbind(device);
                    } else {
                        device.authorized.remove(me);
                    }
                    return null;
                }
                case "GET oilBox/oilMsgList":
                    return alarms(visible(me, request.param("carId")), request.param("timeStamp"),
                            integer(request.param("pageSize"), 50));
                case "GET oilBox/oilMsgDetail":
                    return alarmDetail(me, request.param("id"));
                case "POST oilBox/falseAlarmFeedback":
                    try {
                        return feedback(me, request);
                    } catch (Backend.ApiError e) {
                        // the app takes a feedback answered with a msg as sent: a refusal's words go in data
                        Backend.ApiError refused = new Backend.ApiError(e.http, e.code, "");
                        refused.data = e.getMessage();
                        throw refused;
                    }
                case "GET oilBox/authorizationList":
                    return authorizations(owned(me, request.param("carId")));
                case "POST oilBox/authorization":
                case "POST oilBox/unAuthorization":
                    return authorize(me, request.param("carId"), request.key.endsWith("/authorization"));
                default:
                    throw new Backend.ApiError(404, 404, "接口不存在: " + request.key);
            }
        }
    }

    /** The owner deleted the car (personCar/deleteByOwner): its device is unbound. */
    void carDeleted(String carId) {
        for (Device device : devices.values()) {
            if (carId.equals(device.carId)) {
                unbind(device);
            }
        }
    }

    private static void unbind(Device device) {
        device.owner = null;
        device.carId = null;
        device.applicants.clear();
        device.authorized.clear();
    }

    private void bind(Device device, Backend.User owner, String carId) {
        device.owner = owner;
        device.carId = carId;
        device.boundAt = System.currentTimeMillis();
    }

    private Device device(String deviceId) {
        Device device = deviceId == null ? null : devices.get(deviceId.trim());
        if (device == null) {
            throw new Backend.ApiError(400, "设备不存在");
        }
        return device;
    }

    /** The device on this car that the user owns or was authorised for. */
    private Device visible(Backend.User me, String carId) {
        for (Device device : devices.values()) {
            if (device.carId != null && device.carId.equals(carId)
                    && (device.owner == me || device.authorized.containsKey(me))) {
                return device;
            }
        }
        throw new Backend.ApiError(400, "设备不存在或未授权");
    }

    private Device owned(Backend.User me, String carId) {
        Device device = visible(me, carId);
        if (device.owner != me) {
            throw new Backend.ApiError(403, "仅车主可管理授权");
        }
        return device;
    }

    /** oilBox/setInfo: the user's devices, newest first, a page after the cursor time. */
    private Object list(Backend.User me, String cursor, int size) {
        List<Map<String, Object>> all = new ArrayList<>();
        for (Device device : devices.values()) {
            Long since = device.owner == me ? Long.valueOf(device.boundAt) : device.authorized.get(me);
            if (device.carId != null && since != null) {
                Map<String, Object> item = detail(device, me);
                item.put("timeStamp", format(since));
                all.add(item);
            }
        }
        all.sort((a, b) -> ((String) b.get("timeStamp")).compareTo((String) a.get("timeStamp")));
        List<Map<String, Object>> page = new ArrayList<>();
        int remain = 0;
        for (Map<String, Object> item : all) {
            if (cursor == null || cursor.isEmpty() || ((String) item.get("timeStamp")).compareTo(cursor) < 0) {
                if (page.size() < size) {
                    page.add(item);
                } else {
                    remain++;
                }
            }
        }
        return page(page, String.valueOf(remain));
    }

    private Map<String, Object> detail(Device device, Backend.User me) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("acceptAlert", device.muted.contains(me) ? 1 : 0);
        data.put("authorization", device.owner == me ? 1 : 0);
        data.put("carId", device.carId);
        data.put("color", color(device));
        data.put("deviceId", device.deviceId);
        data.put("mainOilBoxMessageTypeDescription", device.mainTank);
        data.put("needToAuthorization", device.owner == me ? device.applicants.size() : 0);
        data.put("oilBoxConnection", 3);
        data.put("oilBoxConnectionDescription", "主副油箱已连接");
        data.put("openAlarm", device.alarmOn ? 0 : 1);
        data.put("plateNum", plate(device));
        data.put("secondOilBoxMessageTypeDescription", device.secondTank);
        data.put("sensitivity", device.sensitivity);
        data.put("sensitivityDescription", SENSITIVITY.get(device.sensitivity));
        data.put("switchStatus", device.on ? 1 : 0);
        data.put("timeStamp", format(device.boundAt));
        data.put("updateStatus", device.upgrading ? 1 : 0);
        data.put("version", device.version);
        return data;
    }

    private static int color(Device device) {
        if (!device.on) {
            return OFF;
        }
        if (device.upgrading) {
            return UPGRADING;
        }
        return device.state == NORMAL && !device.alarmOn ? ALARM_OFF : device.state;
    }

    private static String plate(Device device) {
        JsonObject car = device.owner == null ? null : device.owner.cars.get(device.carId);
        return car == null ? null : Backend.text(car, "plateNum");
    }

    /** oilBox/deviceInfo and bindingBox: the device as the add screen shows it. */
    private Map<String, Object> equipment(Device device) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("deviceId", device.deviceId);
        data.put("model", device.model);
        data.put("plateNum", plate(device));
        data.put("isBinding", device.owner == null ? 0 : 1);
        data.put("supportGPS", device.supportGPS);
        return data;
    }

    private Object bindingBox(Backend.User me, String carId, String deviceId) {
        Device device = device(deviceId);
        if (carId == null || !me.cars.containsKey(carId)) {
            throw new Backend.ApiError(400, "请选择车辆");
        }
        if (device.owner != null) {
            throw new Backend.ApiError(400, "设备已被绑定");
        }
        for (Device other : devices.values()) {
            if (carId.equals(other.carId)) {
                throw new Backend.ApiError(400, "该车辆已绑定设备");
            }
        }
        bind(device, me, carId);
        return equipment(device);
    }

    private Object apply(Backend.User me, Device device) {
        if (device.owner == null) {
            throw new Backend.ApiError(400, "设备未绑定，可直接绑定");
        }
        if (device.owner == me || device.authorized.containsKey(me)) {
            throw new Backend.ApiError(400, "您已有此设备的使用权");
        }
        if (device.applicants.containsKey(me)) {
            throw new Backend.ApiError(400, "已申请，请等待车主授权");
        }
        device.applicants.put(me, System.currentTimeMillis());
        return null;
    }

    /** oilBox/operateOilDevice: 1 off, 2 on, 3 upgrade, 4/5 radar alarm off/on, 7-9 sensitivity. */
    private Object operate(Device device, int code) {
        if (!device.on && code != 2) {
            throw new Backend.ApiError(400, "设备已关机");
        }
        if (device.upgrading) {
            throw new Backend.ApiError(400, "设备正在升级中");
        }
        switch (code) {
            case 1:
            case 2:
                device.on = code == 2;
                break;
            case 3:
                if (firmware.getOrDefault(device.model, device.version).equals(device.version)) {
                    throw new Backend.ApiError(400, "当前已是最新版本");
                }
                device.upgrading = true;
                break;
            case 4:
            case 5:
                device.alarmOn = code == 5;
                break;
            case 7:
            case 8:
            case 9:
                device.sensitivity = code;
                break;
            default:
                throw new Backend.ApiError(400, "不支持的操作");
        }
        return null;
    }

    /** oilBox/oilMsgList: the device's alarms, newest first, a page before the cursor time. */
    private Object alarms(Device device, String cursor, int size) {
        List<Alarm> sorted = new ArrayList<>(device.alarms);
        sorted.sort((a, b) -> Long.compare(b.time, a.time));
        List<Map<String, Object>> page = new ArrayList<>();
        for (Alarm alarm : sorted) {
            String stamp = format(alarm.time);
            if (page.size() < size && (cursor == null || cursor.isEmpty() || stamp.compareTo(cursor) < 0)) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("date", new SimpleDateFormat("yyyy-MM-dd").format(new Date(alarm.time)));
                item.put("startTime", new SimpleDateFormat("HH:mm:ss").format(new Date(alarm.time)));
                item.put("endTime", new SimpleDateFormat("HH:mm:ss").format(new Date(alarm.endTime)));
                item.put("id", alarm.id);
                item.put("messageType", alarm.messageType);
                item.put("messageTypeDescription", alarm.description);
                item.put("timeStamp", stamp);
                page.add(item);
            }
        }
        return page(page, null);
    }

    private Object alarmDetail(Backend.User me, String alarmId) {
        for (Device device : devices.values()) {
            for (Alarm alarm : device.alarms) {
                if (alarm.id.equals(alarmId)) {
                    visible(me, device.carId);
                    Map<String, Object> data = new LinkedHashMap<>();
                    data.put("latitude", alarm.latitude);
                    data.put("longitude", alarm.longitude);
                    data.put("address", alarm.address);
                    data.put("dateTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(alarm.time)));
                    data.put("id", alarm.id);
                    data.put("messageType", alarm.messageType);
                    data.put("messageTypeDescription", alarm.description);
                    data.put("plateNum", plate(device));
                    return data;
                }
            }
        }
        throw new Backend.ApiError(400, "报警不存在");
    }

    /** oilBox/falseAlarmFeedback (multipart: id, description, optional image); data is the words shown, msg the sign of success. */
    private Object feedback(Backend.User me, StubServer.Request request) {
        String alarmId = request.param("id");
        String words = request.param("description");
        List<Backend.Upload> images = request.files();
        if ((words == null || words.trim().isEmpty()) && images.isEmpty()) {
            throw new Backend.ApiError(400, "请填写反馈内容");
        }
        alarmDetail(me, alarmId);
        String image = images.isEmpty() ? "" : request.baseUrl + "upload/"
                + backend.addUpload(images.get(0).name, images.get(0).contentType, images.get(0).bytes);
        for (Device device : devices.values()) {
            for (Alarm alarm : device.alarms) {
                if (alarm.id.equals(alarmId)) {
                    alarm.feedback = (words == null ? "" : words) + (image.isEmpty() ? "" : " " + image);
                }
            }
        }
        return "反馈成功，感谢您的反馈";
    }

    private Object authorizations(Device device) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("authorized", people(device.authorized));
        data.put("unAuthorized", people(device.applicants));
        return data;
    }

    private static List<Map<String, Object>> people(Map<Backend.User, Long> users) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Backend.User user : users.keySet()) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("userId", user.id);
            item.put("realName", user.username);
            list.add(item);
        }
        return list;
    }

    /**
     * oilBox/authorization and unAuthorization: the app sends the person's user id (under carId);
     * it applies to each of the owner's devices that person asked for, or was authorised on.
     */
    private Object authorize(Backend.User me, String userId, boolean grant) {
        boolean done = false;
        for (Device device : devices.values()) {
            if (device.owner != me) {
                continue;
            }
            for (Backend.User user : new ArrayList<>(grant ? device.applicants.keySet() : device.authorized.keySet())) {
                if (user.id.equals(userId)) {
                    if (grant) {
                        device.applicants.remove(user);
                        device.authorized.put(user, System.currentTimeMillis());
                    } else {
                        device.authorized.remove(user);
                    }
                    done = true;
                }
            }
        }
        if (!done) {
            throw new Backend.ApiError(400, grant ? "该用户未申请授权" : "该用户未被授权");
        }
        return null;
    }

    private static Map<String, Object> page(List<?> items, String remainCount) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("data", items);
        if (remainCount != null) {
            data.put("remainCount", remainCount);
        }
        return data;
    }

    private static String format(long time) {
        return new SimpleDateFormat(TIME).format(new Date(time));
    }

    private static int integer(String value, int otherwise) {
        try {
            return value == null ? otherwise : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }
}
