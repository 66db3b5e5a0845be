// Stand-in for the app's backend, fleet area: organisations, the cars they run, the reports
// their devices send (time, position, speed, heading, fatigue alarm) and the risk events they
// detect, from which online state, latest position, tracks, mileage, charts and counts are
// computed. A car a user adds through personCar/addOrUpdateCar (Backend.User.cars) is the same
// car here.
package stub.server;

import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.google.gson.JsonObject;

/** Serves compass/* (monitoring map, organisations), carManager/* and personCar/count, carDetails. */
class Fleet implements StubServer.Part {

    /** A car is online while its device reported within this time. */
    static final long ONLINE_MILLIS = 10 * 60 * 1000L;
    /** A stop at least this long before the next report counts as the engine off. */
    static final long ENGINE_OFF_MILLIS = 5 * 60 * 1000L;
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    static final class Organisation {
        String id;
        String name;
        String parentId;
    }

    static final class Report {
        long time;
        double latitude;
        double longitude;
        float speed;
        int direction;
        String address;
        /** Kilometres the car covered from its first report up to this one. */
        double odometer;
    }

    /** A risk the car's device detected (scene as the app names it, e.g. OVER_SPEED, FATIGUE_DRIVING). */
    static final class RiskEvent {
        long time;
        String scene;
    }

    static final class Car {
        String id;
        /** Registration data (plateNum, vin, engineNum...): for a user's car the object in User.cars. */
        JsonObject info;
        String orgId;
        Backend.User owner;
        String deviceId;
        String sim;
        String driverName = "";
        String driverPhone = "";
        LocalDate serviceEnd;
        LocalDate insuranceEnd;
        LocalDate annualAuditEnd;
        boolean receiveMessages = true;
        long created = System.currentTimeMillis();
        final List<Report> reports = new ArrayList<>();
        final List<RiskEvent> risks = new ArrayList<>();

        String plate() {
            return Backend.text(info, "plateNum");
        }

        Report last() {
            return reports.isEmpty() ? null : reports.get(reports.size() - 1);
        }

        boolean online(long now) {
            return last() != null && now - last().time <= ONLINE_MILLIS;
        }

        List<Report> between(long begin, long end) {
            List<Report> list = new ArrayList<>();
            for (Report report : reports) {
                if (report.time >= begin && report.time <= end) {
                    list.add(report);
                }
            }
            return list;
        }

        boolean tiredSince(long begin) {
            return !risks(begin, Long.MAX_VALUE, "FATIGUE_DRIVING").isEmpty();
        }

        /** The risk events of the range (of one scene, or all for null), oldest first. */
        List<RiskEvent> risks(long begin, long end, String scene) {
            List<RiskEvent> list = new ArrayList<>();
            for (RiskEvent risk : risks) {
                if (risk.time >= begin && risk.time <= end && (scene == null || scene.equals(risk.scene))) {
                    list.add(risk);
                }
            }
            return list;
        }

        /** "NORMAL", "EXPIRING" (within 30 days) or "EXPIRED"; null for a car with no platform service. */
        String service(LocalDate today) {
            if (serviceEnd == null) {
                return null;
            }
            return serviceEnd.isBefore(today) ? "EXPIRED"
                    : serviceEnd.isBefore(today.plusDays(30)) ? "EXPIRING" : "NORMAL";
        }
    }

    private final Backend backend;
    final Map<String, Organisation> organisations = new LinkedHashMap<>();
    final Map<String, Car> cars = new LinkedHashMap<>();
    /** user id -> the organisation the user works for. */
    final Map<String, String> memberOf = new HashMap<>();
    /** The car teams, whose members see each other's cars. */
    Teams teams;

    Fleet(Backend backend) {
        this.backend = backend;
    }

    // ---- seeding (as the platform's operators and the cars' devices would) ----

    String addOrganisation(String name, String parentId) {
        synchronized (backend) {
            if (parentId != null && !organisations.containsKey(parentId)) {
                throw new IllegalArgumentException("no organisation " + parentId);
            }
            Organisation org = new Organisation();
            org.id = backend.nextId();
            org.name = name;
            org.parentId = parentId;
            organisations.put(org.id, org);
            return org.id;
        }
    }

    void addToOrganisation(String phone, String orgId) {
        synchronized (backend) {
            memberOf.put(backend.userByPhone(phone).id, organisation(orgId).id);
        }
    }

    /** The names of the user's organisation and of the one above it ("" for none), or null outside any. */
    String[] companyOf(Backend.User user) {
        synchronized (backend) {
            Organisation org = organisations.get(memberOf.get(user.id));
            if (org == null) {
                return null;
            }
            Organisation parent = org.parentId == null ? null : organisations.get(org.parentId);
            return new String[]{org.name, parent == null ? "" : parent.name};
        }
    }

    /**
     * A car the organisation runs on the platform, with its device and its registration (type,
     * model, VIN, engine number) as the platform reports them; its service runs a year.
     */
    String addPlatformCar(String orgId, String plateNum, String driverName, String driverPhone,
                          String vehicleType, String model, String vin, String engineNum) {
        synchronized (backend) {
            Car car = new Car();
            car.id = backend.nextId();
            car.info = new JsonObject();
            car.info.addProperty("id", car.id);
            car.info.addProperty("plateNum", plateNum);
            car.info.addProperty("vehicleType", vehicleType);
            car.info.addProperty("model", model);
            car.info.addProperty("vin", vin);
            car.info.addProperty("engineNum", engineNum);
            car.orgId = organisation(orgId).id;
            car.deviceId = "T" + car.id;
            car.sim = "1440" + car.id;
            car.driverName = driverName;
            car.driverPhone = driverPhone;
            LocalDate today = LocalDate.now();
            car.serviceEnd = today.plusYears(1);
            car.insuranceEnd = today.plusYears(1);
            car.annualAuditEnd = today.plusYears(1);
            cars.put(car.id, car);
            return car.id;
        }
    }

    void setServiceEnd(String carId, LocalDate serviceEnd) {
        synchronized (backend) {
            car(carId).serviceEnd = serviceEnd;
        }
    }

    /** A report as the car's device sends it; the odometer follows from the positions. */
    void report(String carId, long time, double latitude, double longitude, float speed, int direction,
                boolean fatigue, String address) {
        synchronized (backend) {
            Car car = car(carId);
            Report report = new Report();
            report.time = time;
            report.latitude = latitude;
            report.longitude = longitude;
            report.speed = speed;
            report.direction = direction;
            report.address = address;
            int at = car.reports.size();
            while (at > 0 && car.reports.get(at - 1).time > time) {
                at--;
            }
            car.reports.add(at, report);
            if (fatigue) {
                addRisk(car, time, "FATIGUE_DRIVING");
            }
            double odometer = 0;
            for (int i = 1; i < car.reports.size(); i++) {
                odometer += distanceKm(car.reports.get(i - 1), car.reports.get(i));
                car.reports.get(i).odometer = odometer;
            }
        }
    }

    /** A risk event of the car's device (a fatigue report is one too). */
    void riskEvent(String carId, long time, String scene) {
        synchronized (backend) {
            addRisk(car(carId), time, scene);
        }
    }

    private static void addRisk(Car car, long time, String scene) {
        RiskEvent risk = new RiskEvent();
        risk.time = time;
        risk.scene = scene;
        int at = car.risks.size();
        while (at > 0 && car.risks.get(at - 1).time > time) {
            at--;
        }
        car.risks.add(at, risk);
    }

    // ---- the API ----

    @Override
    public Object answer(StubServer.Request request) {
        switch (request.key) {
            case "POST compass/v2/mapCarPosition":
            case "GET compass/serviceStatus":
            case "GET compass/queryVehicleInfos":
            case "GET compass/getOrganize":
            case "GET compass/getOrgByName":
            case "GET compass/getParentOrganize":
            case "GET personCar/count":
            case "GET personCar/carDetails":
            case "GET carManager/searchCar":
            case "GET carManager/mapCarDetail":
            case "GET carManager/trackReplay":
            case "GET carManager/queryCarTable":
            case "GET carManager/queryMore":
            case "POST carManager/openOrClose":
                break;
            default:
                return NOT_MINE;
        }
        synchronized (backend) {
            Backend.User user = backend.user(request.token);
            switch (request.key) {
                case "POST compass/v2/mapCarPosition":
                    return mapCars(user, request);
                case "GET compass/serviceStatus":
                    return serviceStatus(user);
                case "GET compass/queryVehicleInfos":
                    return vehicleInfo(visibleCar(user, request.param("id")));
                case "GET compass/getOrganize":
                    return children(user, request.param("orgId"));
                case "GET compass/getParentOrganize": {
                    String orgId = request.param("orgId");
                    return children(user, orgId == null || orgId.isEmpty() || orgId.equals(memberOf.get(user.id))
                            ? "" : organisation(orgId).parentId);
                }
                case "GET compass/getOrgByName":
                    return orgsByName(user, request.param("name"));
                case "GET personCar/count":
                    return carCount(user);
                case "GET personCar/carDetails":
                    return visibleCar(user, request.param("id")).info.deepCopy();
                case "GET carManager/searchCar":
                    return search(user, request.param("keyword"), request.param("orgId"));
                case "GET carManager/mapCarDetail":
                    return mapCarDetail(visibleCar(user, request.param("carId")));
                case "GET carManager/trackReplay":
                    return track(visibleCar(user, request.param("carId")), request);
                case "GET carManager/queryCarTable":
                    return chart(visibleCar(user, request.param("carId")), request);
                case "GET carManager/queryMore":
                    return more(visibleCar(user, request.param("carId")));
                default: {
                    Car car = visibleCar(user, request.param("carId"));
                    String receive = request.param("isReceiveMessage");
                    if (!"0".equals(receive) && !"1".equals(receive)) {
                        throw new Backend.ApiError(400, "参数错误");
                    }
                    car.receiveMessages = "1".equals(receive);
                    return null;
                }
            }
        }
    }

    /** compass/v2/mapCarPosition: the organisation's cars after the three filters, with counts. */
    private Object mapCars(Backend.User user, StubServer.Request request) {
        String orgId = request.param("orgId");
        List<Car> all = cars(user, orgId);
        long now = System.currentTimeMillis();
        LocalDate today = LocalDate.now();
        String service = request.param("serviceStatusEum");
        String online = request.param("onlineStatusEum");
        String tired = request.param("tiredStatusEum");
        List<Object> list = new ArrayList<>();
        int onlineCount = 0;
        int expireCount = 0;
        for (Car car : all) {
            if ("EXPIRED".equals(car.service(today))) {
                expireCount++;
            }
            if (car.online(now)) {
                onlineCount++;
            }
            if (!matches(car, service, online, tired)) {
                continue;
            }
            Map<String, Object> item = new LinkedHashMap<>();
            Report last = car.last();
            item.put("id", car.id);
            item.put("plateNum", car.plate());
            item.put("online", car.online(now));
            item.put("lastLatitude", last == null ? 0 : last.latitude);
            item.put("lastLongitude", last == null ? 0 : last.longitude);
            item.put("lastDir", last == null ? 0 : last.direction);
            list.add(item);
        }
        Organisation org = orgId == null || orgId.isEmpty() ? organisations.get(memberOf.get(user.id)) : organisations.get(orgId);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("orgId", org == null ? "" : org.id);
        data.put("orgName", org == null ? "我的车辆" : org.name);
        data.put("allCount", String.valueOf(all.size()));
        data.put("onlineCount", String.valueOf(onlineCount));
        data.put("expireCount", expireCount);
        data.put("carList", list);
        return data;
    }

    /** Whether the car passes the service, online and fatigue filters ("ALL" or empty for none). */
    static boolean matches(Car car, String service, String online, String tired) {
        long now = System.currentTimeMillis();
        LocalDate today = LocalDate.now();
        return (isAll(service) || service.equals(car.service(today)))
                && !("ONLINE".equals(online) && !car.online(now))
                && !("NOT_ONLINE".equals(online) && car.online(now))
                && !("TODAY_TIRED".equals(tired) && !car.tiredSince(today.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli()));
    }

    private static boolean isAll(String status) {
        return status == null || status.isEmpty() || "ALL".equals(status);
    }

    /** compass/serviceStatus: each service state with the number of the user's cars in it. */
    private Object serviceStatus(Backend.User user) {
        Map<String, String> names = new LinkedHashMap<>();
        names.put("ALL", "全部");
        names.put("NORMAL", "服务正常");
        names.put("EXPIRING", "即将到期");
        names.put("EXPIRED", "已到期");
        Map<String, Integer> counts = new HashMap<>();
        LocalDate today = LocalDate.now();
        List<Car> all = cars(user, "");
        for (Car car : all) {
            counts.merge(String.valueOf(car.service(today)), 1, Integer::sum);
        }
        counts.put("ALL", all.size());
        List<Object> list = new ArrayList<>();
        for (Map.Entry<String, String> name : names.entrySet()) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("value", name.getKey());
            item.put("description", name.getValue() + "（" + counts.getOrDefault(name.getKey(), 0) + "）");
            list.add(item);
        }
        return list;
    }

    /** compass/queryVehicleInfos: the car card of the map and of the follow screen. */
    Object vehicleInfo(Car car) {
        long now = System.currentTimeMillis();
        LocalDate today = LocalDate.now();
        Report last = car.last();
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("latitude", last == null ? 0 : last.latitude);
        data.put("longitude", last == null ? 0 : last.longitude);
        data.put("online", car.online(now));
        data.put("mile", String.format("%.2f", mileSince(car, today)));
        data.put("lastAddress", last == null ? "" : last.address);
        data.put("lastTime", last == null ? "" : format(last.time));
        data.put("lpn", car.plate());
        data.put("carId", car.id);
        Organisation org = car.orgId == null ? null : organisations.get(car.orgId);
        data.put("organize", org == null ? "" : org.name);
        data.put("tid", car.deviceId);
        data.put("speed", last == null ? "0" : String.valueOf(Math.round(last.speed)));
        data.put("ownerMob", car.owner != null ? car.owner.phone : car.driverPhone);
        data.put("ownerName", car.owner != null ? car.owner.username : car.driverName);
        data.put("serFlag", soon(car.serviceEnd, today));
        data.put("renewFlag", soon(car.insuranceEnd, today));
        data.put("annualFlag", soon(car.annualAuditEnd, today));
        data.put("serEndTime", car.serviceEnd == null ? "" : car.serviceEnd.atTime(23, 59, 59).format(TIME));
        data.put("renewInsuranceTime", car.insuranceEnd == null ? "" : car.insuranceEnd.atTime(23, 59, 59).format(TIME));
        data.put("annualAuditTime", car.annualAuditEnd == null ? "" : car.annualAuditEnd.atTime(23, 59, 59).format(TIME));
        data.put("distanceDays", car.serviceEnd == null ? "" : String.valueOf(ChronoUnit.DAYS.between(today, car.serviceEnd)));
        data.put("compass", car.deviceId == null ? 0 : 1);
        data.put("direction", last == null ? 0 : last.direction);
        data.put("sim", car.sim);
        return data;
    }

    /** "1" when the date has passed or comes within 30 days. */
    private static String soon(LocalDate end, LocalDate today) {
        return end != null && end.isBefore(today.plusDays(30)) ? "1" : "0";
    }

    /** The organisations under orgId (the user's own one for ""), parentId naming orgId. */
    private Object children(Backend.User user, String orgId) {
        List<Organisation> list = new ArrayList<>();
        Organisation root = organisations.get(memberOf.get(user.id));
        if (orgId == null || orgId.isEmpty()) {
            if (root != null) {
                list.add(root);
            }
        } else {
            Organisation parent = visibleOrg(user, orgId);
            for (Organisation org : organisations.values()) {
                if (parent.id.equals(org.parentId)) {
                    list.add(org);
                }
            }
        }
        return companies(list, orgId == null ? "" : orgId);
    }

    private Object orgsByName(Backend.User user, String name) {
        if (name == null || name.trim().isEmpty()) {
            throw new Backend.ApiError(400, "请输入组织名称");
        }
        List<Organisation> list = new ArrayList<>();
        for (Organisation org : organisations.values()) {
            if (org.name.contains(name.trim()) && inSubtree(org.id, memberOf.get(user.id))) {
                list.add(org);
            }
        }
        return companies(list, "");
    }

    private Object companies(List<Organisation> orgs, String parentId) {
        long now = System.currentTimeMillis();
        List<Object> result = new ArrayList<>();
        for (Organisation org : orgs) {
            int total = 0;
            int online = 0;
            for (Car car : cars.values()) {
                if (car.orgId != null && inSubtree(car.orgId, org.id)) {
                    total++;
                    online += car.online(now) ? 1 : 0;
                }
            }
            boolean hasChild = false;
            for (Organisation other : organisations.values()) {
                hasChild |= org.id.equals(other.parentId);
            }
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("currentId", org.id);
            item.put("organizeName", org.name);
            item.put("totalNum", String.valueOf(total));
            item.put("onlineNums", String.valueOf(online));
            item.put("hasChild", hasChild);
            result.add(item);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("parentId", parentId);
        data.put("result", result);
        return data;
    }

    /** personCar/count: the user's cars by state, and those not on the platform. */
    private Object carCount(Backend.User user) {
        long now = System.currentTimeMillis();
        LocalDate today = LocalDate.now();
        int online = 0;
        int running = 0;
        int week = 0;
        int month = 0;
        int year = 0;
        int offWeek = 0;
        int offMonth = 0;
        int offLonger = 0;
        double mile = 0;
        List<String> noDevice = new ArrayList<>();
        List<Car> all = cars(user, "");
        for (Car car : all) {
            Report last = car.last();
            long age = now - car.created;
            week += age <= 7 * 86400000L ? 1 : 0;
            month += age <= 30 * 86400000L ? 1 : 0;
            year += age <= 365 * 86400000L ? 1 : 0;
            mile += mileSince(car, today);
            if (car.deviceId == null) {
                noDevice.add(car.plate());
            } else if (car.online(now)) {
                online++;
                running += last.speed > 0 ? 1 : 0;
            } else if (last != null) {
                long off = now - last.time;
                if (off < 7 * 86400000L) {
                    offWeek++;
                } else if (off < 30 * 86400000L) {
                    offMonth++;
                } else {
                    offLonger++;
                }
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("carNum", String.valueOf(all.size()));
        data.put("onlineNum", String.valueOf(online));
        data.put("runNum", String.valueOf(running));
        data.put("mileTotal", (float) mile);
        data.put("weekAdd", String.valueOf(week));
        data.put("monthAdd", String.valueOf(month));
        data.put("yearAdd", String.valueOf(year));
        data.put("off_7", String.valueOf(offWeek));
        data.put("off_7_30", String.valueOf(offMonth));
        data.put("off_30", String.valueOf(offLonger));
        data.put("time", format(now));
        data.put("no_compass", String.valueOf(noDevice.size()));
        data.put("no_compass_plateNums", noDevice);
        return data;
    }

    /** carManager/searchCar: the cars (of orgId, else all the user's) whose plate holds the keyword. */
    private Object search(Backend.User user, String keyword, String orgId) {
        if (keyword == null || keyword.trim().isEmpty()) {
            throw new Backend.ApiError(400, "请输入车牌号");
        }
        String key = keyword.trim().toUpperCase();
        long now = System.currentTimeMillis();
        LocalDate today = LocalDate.now();
        List<Object> list = new ArrayList<>();
        int online = 0;
        double mile = 0;
        for (Car car : cars(user, orgId)) {
            if (car.plate() == null || !car.plate().toUpperCase().contains(key)) {
                continue;
            }
            Report last = car.last();
            online += car.online(now) ? 1 : 0;
            mile += mileSince(car, today);
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("id", car.id);
            item.put("carId", car.id);
            item.put("plateNum", car.plate());
            item.put("isOnline", car.online(now) ? 1 : 0);
            item.put("timeStamp", last == null ? "" : format(last.time));
            item.put("mile", (float) mileSince(car, today));
            item.put("address", last == null ? "" : last.address);
            item.put("carNote", "");
            item.put("driverNote", car.driverName);
            item.put("speed", last == null ? 0 : last.speed);
            item.put("lastLatitude", last == null ? 0 : last.latitude);
            item.put("lastLongitude", last == null ? 0 : last.longitude);
            list.add(item);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("onlineNum", online);
        data.put("mileTotal", (float) mile);
        data.put("data", list);
        return data;
    }

    private Object mapCarDetail(Car car) {
        Report last = car.last();
        List<Report> today = car.between(LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli(), Long.MAX_VALUE);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("plateNum", car.plate());
        data.put("speed", last == null ? 0 : last.speed);
        data.put("direction", last == null ? 0 : last.direction);
        data.put("longitude", last == null ? 0 : last.longitude);
        data.put("latitude", last == null ? 0 : last.latitude);
        data.put("lastAddress", last == null ? "" : last.address);
        data.put("isOnline", car.online(System.currentTimeMillis()) ? 1 : 0);
        data.put("startAddress", today.isEmpty() ? "" : today.get(0).address);
        data.put("driverNote", car.driverName);
        data.put("carNote", "");
        return data;
    }

    /** carManager/trackReplay: the reports in the range, each with its odometer and engine-off mark. */
    private Object track(Car car, StubServer.Request request) {
        long[] range = range(request);
        List<Report> reports = car.between(range[0], range[1]);
        long now = System.currentTimeMillis();
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < reports.size(); i++) {
            Report report = reports.get(i);
            int index = car.reports.indexOf(report);
            Report next = index + 1 < car.reports.size() ? car.reports.get(index + 1) : null;
            boolean stopped = report.speed == 0 && (next == null
                    ? now - report.time > ONLINE_MILLIS : next.time - report.time >= ENGINE_OFF_MILLIS);
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("carId", car.id);
            item.put("longitude", report.longitude);
            item.put("latitude", report.latitude);
            item.put("mile", (float) report.odometer);
            item.put("speed", report.speed);
            item.put("direction", report.direction);
            item.put("collectTime", report.time);
            item.put("offLine", stopped);
            list.add(item);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("mileTotal", reports.isEmpty() ? 0f
                : (float) (reports.get(reports.size() - 1).odometer - reports.get(0).odometer));
        data.put("data", list);
        return data;
    }

    /** carManager/queryCarTable: kilometres per hour of the range (the hours the device reported in). */
    private Object chart(Car car, StubServer.Request request) {
        long[] range = range(request);
        List<Report> reports = car.between(range[0], range[1]);
        Map<String, Double> hours = new LinkedHashMap<>();
        double total = 0;
        for (int i = 0; i < reports.size(); i++) {
            double km = i == 0 ? 0 : reports.get(i).odometer - reports.get(i - 1).odometer;
            String hour = format(reports.get(i).time).substring(0, 13) + ":00:00";
            hours.merge(hour, km, Double::sum);
            total += km;
        }
        List<Object> list = new ArrayList<>();
        for (Map.Entry<String, Double> hour : hours.entrySet()) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("mile", (float) (double) hour.getValue());
            item.put("collectTime", hour.getKey());
            list.add(item);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("mileTotal", (float) total);
        data.put("data", list);
        return data;
    }

    /** carManager/queryMore: the driver, the push switch and today's trip. */
    private Object more(Car car) {
        LocalDate today = LocalDate.now();
        List<Report> reports = car.between(today.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli(), Long.MAX_VALUE);
        long moving = 0;
        for (int i = 1; i < reports.size(); i++) {
            if (reports.get(i - 1).speed > 0) {
                moving += reports.get(i).time - reports.get(i - 1).time;
            }
        }
        Report last = car.last();
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("name", car.owner != null ? car.owner.username : car.driverName);
        data.put("phone", car.owner != null ? car.owner.phone : car.driverPhone);
        data.put("isReceive", car.receiveMessages ? 1 : 0);
        data.put("startAddress", reports.isEmpty() ? "" : reports.get(0).address);
        data.put("lastAddress", last == null ? "" : last.address);
        data.put("timeTotal", String.valueOf(moving / 60000));
        data.put("mileDaily", (float) mileSince(car, today));
        return data;
    }

    // ---- who sees what ----

    /** The user's cars in orgId's subtree; for "" or null those of the user's organisation, own and driven cars. */
    List<Car> cars(Backend.User user, String orgId) {
        Set<Car> set = new LinkedHashSet<>();
        if (orgId != null && !orgId.isEmpty()) {
            visibleOrg(user, orgId);
            for (Car car : cars.values()) {
                if (car.orgId != null && inSubtree(car.orgId, orgId)) {
                    set.add(car);
                }
            }
            return new ArrayList<>(set);
        }
        String own = memberOf.get(user.id);
        for (Car car : cars.values()) {
            if (own != null && car.orgId != null && inSubtree(car.orgId, own)) {
                set.add(car);
            }
        }
        set.addAll(ownCars(user));
        return new ArrayList<>(set);
    }

    /** The cars the user drives or owns (added through personCar/addOrUpdateCar). */
    List<Car> ownCars(Backend.User user) {
        Set<Car> set = new LinkedHashSet<>();
        for (Car car : cars.values()) {
            if (car.driverPhone != null && car.driverPhone.equals(user.phone)) {
                set.add(car);
            }
        }
        for (String id : user.cars.keySet()) {
            set.add(car(id));
        }
        for (String id : backend.carsAuthorisedTo(user)) {
            set.add(car(id));
        }
        return new ArrayList<>(set);
    }

    Car visibleCar(Backend.User user, String carId) {
        if (carId == null || carId.isEmpty()) {
            throw new Backend.ApiError(400, "请选择车辆");
        }
        Car car = cars.containsKey(carId) || owner(carId) != null ? car(carId) : null;
        if (car == null || !cars(user, "").contains(car) && !teams.sharesCar(user, car)) {
            throw new Backend.ApiError(400, "车辆不存在");
        }
        return car;
    }

    Organisation visibleOrg(Backend.User user, String orgId) {
        Organisation org = organisations.get(orgId);
        if (org == null || !inSubtree(org.id, memberOf.get(user.id))) {
            throw new Backend.ApiError(400, "无权查看该组织");
        }
        return org;
    }

    boolean inSubtree(String orgId, String rootId) {
        for (String id = orgId; id != null && rootId != null; id = organisations.get(id).parentId) {
            if (id.equals(rootId)) {
                return true;
            }
        }
        return false;
    }

    private Organisation organisation(String orgId) {
        Organisation org = organisations.get(orgId);
        if (org == null) {
            throw new IllegalArgumentException("no organisation " + orgId);
        }
        return org;
    }

    /** The fleet's car of that id: a platform car, else a user's own car, joined here on first use. */
    Car car(String carId) {
        Car car = cars.get(carId);
        if (car == null) {
            Backend.User owner = owner(carId);
            if (owner == null) {
                throw new IllegalArgumentException("no car " + carId);
            }
            car = new Car();
            car.id = carId;
            car.info = owner.cars.get(carId);
            car.owner = owner;
            cars.put(carId, car);
        }
        return car;
    }

    private Backend.User owner(String carId) {
        for (Backend.User user : backend.users()) {
            if (user.cars.containsKey(carId)) {
                return user;
            }
        }
        return null;
    }

    // ---- figures ----

    /** Kilometres driven since the start of the day. */
    static double mileSince(Car car, LocalDate day) {
        return km(car, day.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli(), Long.MAX_VALUE);
    }

    /** Kilometres between the first and the last report of the range. */
    static double km(Car car, long begin, long end) {
        List<Report> reports = car.between(begin, end);
        return reports.size() < 2 ? 0 : reports.get(reports.size() - 1).odometer - reports.get(0).odometer;
    }

    static double distanceKm(Report a, Report b) {
        double dLat = Math.toRadians(b.latitude - a.latitude);
        double dLng = Math.toRadians(b.longitude - a.longitude);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(a.latitude))
                * Math.cos(Math.toRadians(b.latitude)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371.0088 * 2 * Math.atan2(Math.sqrt(h), Math.sqrt(1 - h));
    }

    /** beginTime and endTime as the app sends them ("yyyy-MM-dd HH:mm:ss SSS"), in epoch ms. */
    private static long[] range(StubServer.Request request) {
        long begin = time(request.param("beginTime"));
        long end = time(request.param("endTime"));
        if (end < begin) {
            throw new Backend.ApiError(400, "结束时间不能早于开始时间");
        }
        return new long[]{begin, end};
    }

    static long time(String text) {
        if (text == null || text.trim().isEmpty()) {
            throw new Backend.ApiError(400, "请选择时间");
        }
        try {
            String value = text.trim();
            LocalDateTime time = value.length() > 19
                    ? LocalDateTime.parse(value, DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss SSS"))
                    : LocalDateTime.parse(value, TIME);
            return time.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
        } catch (RuntimeException e) {
            throw new Backend.ApiError(400, "时间格式错误");
        }
    }

    static String format(long millis) {
        return TIME.format(Instant.ofEpochMilli(millis).atZone(ZoneId.systemDefault()));
    }
}
