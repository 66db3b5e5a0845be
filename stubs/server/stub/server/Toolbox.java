// Stand-in for the app's backend, the manager's toolbox: reports over an organisation's cars for a
// period (mileage ranking, attendance, risk collection), computed from the cars' device reports and
// risk events that Fleet keeps.
package stub.server;

import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Serves toolBox/mileRanking, toolBox/attendance, toolBox/riskCollect and toolBox/riskCollectSceneDetail. */
class Toolbox implements StubServer.Part {

    /** The risk scenes the reports count, by the code the devices report, with the name they show. */
    static final Map<String, String> RISK_SCENES = new LinkedHashMap<>();

    static {
        RISK_SCENES.put("OVER_SPEED", "超速驾驶");
        RISK_SCENES.put("FATIGUE_DRIVING", "疲劳驾驶");
    }

    private final Backend backend;
    private final Fleet fleet;

    Toolbox(Backend backend, Fleet fleet) {
        this.backend = backend;
        this.fleet = fleet;
    }

    @Override
    public Object answer(StubServer.Request request) {
        switch (request.key) {
            case "GET toolBox/mileRanking":
            case "GET toolBox/attendance":
            case "GET toolBox/riskCollect":
            case "GET toolBox/riskCollectSceneDetail":
                break;
            default:
                return NOT_MINE;
        }
        synchronized (backend) {
            Backend.User user = backend.user(request.token);
            List<Fleet.Car> cars = fleet.cars(user, request.param("orgId"));
            switch (request.key) {
                case "GET toolBox/mileRanking":
                    return mileRanking(cars, period(request, "beginTime"), request);
                case "GET toolBox/attendance":
                    return attendance(cars, period(request, "beginTime"));
                case "GET toolBox/riskCollect": {
                    LocalDate[] period = period(request, "startTime");
                    Map<String, Object> data = new LinkedHashMap<>();
                    data.put("data", riskScenes(cars, millis(period[0]), millis(period[1].plusDays(1))));
                    return data;
                }
                default:
                    return sceneDetail(cars, period(request, "startTime"), request.param("scene"));
            }
        }
    }

    /** The cars that drove in the period, most kilometres first, a page from rankFlag (the rows before it). */
    private Object mileRanking(List<Fleet.Car> cars, LocalDate[] period, StubServer.Request request) {
        int offset = request.integer("rankFlag");
        int pageSize = request.integer("pageSize");
        if (offset < 0 || pageSize <= 0) {
            throw new Backend.ApiError(400, "参数错误");
        }
        long from = millis(period[0]);
        long to = millis(period[1].plusDays(1));
        double sum = 0;
        List<Map<String, Object>> ranked = new ArrayList<>();
        for (Fleet.Car car : cars) {
            double km = km(car, from, to);
            sum += km;
            if (km > 0) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("carId", car.id);
                row.put("plateNo", car.plate());
                row.put("mileSum", round(km));
                ranked.add(row);
            }
        }
        ranked.sort((a, b) -> Double.compare((double) b.get("mileSum"), (double) a.get("mileSum")));
        // a year's distribution goes by month, a shorter period's by day
        boolean byMonth = period[1].isAfter(period[0].plusDays(31));
        List<Object> distribution = new ArrayList<>();
        for (LocalDate day = period[0]; !day.isAfter(period[1]); day = byMonth ? day.plusMonths(1) : day.plusDays(1)) {
            LocalDate next = byMonth ? day.plusMonths(1) : day.plusDays(1);
            double km = 0;
            for (Fleet.Car car : cars) {
                km += km(car, millis(day), Math.min(millis(next), to));
            }
            distribution.add(Collections.singletonMap(byMonth ? day.getMonthValue() + "月"
                    : day.format(DateTimeFormatter.ofPattern("dd日")), round(km)));
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("mileSum", round(sum));
        data.put("mileDateAvg", round(sum / distribution.size()));
        data.put("mileVehicleAvg", ranked.isEmpty() ? 0 : round(sum / ranked.size()));
        data.put("mileDistribute", distribution);
        data.put("mileRankData", ranked.subList(Math.min(offset, ranked.size()), Math.min(offset + pageSize, ranked.size())));
        return data;
    }

    /** Days driven (car by car), kilometres and hours on the road, against the organisation's whole fleet. */
    private Object attendance(List<Fleet.Car> cars, LocalDate[] period) {
        long from = millis(period[0]);
        long to = millis(period[1].plusDays(1));
        int carDays = 0;
        double km = 0;
        double hours = 0;
        Set<Fleet.Car> driven = new LinkedHashSet<>();
        for (Fleet.Car car : cars) {
            for (LocalDate day = period[0]; !day.isAfter(period[1]); day = day.plusDays(1)) {
                if (km(car, millis(day), millis(day.plusDays(1))) > 0 || hours(car, millis(day), millis(day.plusDays(1))) > 0) {
                    carDays++;
                    driven.add(car);
                }
            }
            km += km(car, from, to);
            hours += hours(car, from, to);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("attendCount", String.valueOf(carDays));
        data.put("mileSum", round(km));
        data.put("mileAvg", driven.isEmpty() ? 0 : round(km / driven.size()));
        data.put("frequencyHourSum", round(hours));
        data.put("mileAvgTotal", cars.isEmpty() ? 0 : round(km / cars.size()));
        data.put("frequencyHourAvgTotal", cars.isEmpty() ? 0 : round(hours / cars.size()));
        data.put("carRiskMap", riskScenes(cars, from, to));
        return data;
    }

    /** Each risk scene that happened in [from, to): its events and the cars they came from. */
    private static List<Object> riskScenes(List<Fleet.Car> cars, long from, long to) {
        List<Object> list = new ArrayList<>();
        for (Map.Entry<String, String> scene : RISK_SCENES.entrySet()) {
            int count = 0;
            int carCount = 0;
            for (Fleet.Car car : cars) {
                int events = events(car, scene.getKey(), from, to);
                count += events;
                carCount += events > 0 ? 1 : 0;
            }
            if (count > 0) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("scene", scene.getKey());
                item.put("desc", scene.getValue());
                item.put("pic", "risk/" + scene.getKey().toLowerCase() + ".png");
                item.put("unit", "（次）");
                item.put("count", String.valueOf(count));
                item.put("carCount", String.valueOf(carCount));
                list.add(item);
            }
        }
        return list;
    }

    /** The cars with events of the scene in the period, most events first. */
    private static Object sceneDetail(List<Fleet.Car> cars, LocalDate[] period, String scene) {
        if (scene == null || !RISK_SCENES.containsKey(scene)) {
            throw new Backend.ApiError(400, "风险类型不存在");
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Fleet.Car car : cars) {
            int events = events(car, scene, millis(period[0]), millis(period[1].plusDays(1)));
            if (events > 0) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("carId", car.id);
                item.put("plateNum", car.plate());
                item.put("count", String.valueOf(events));
                list.add(item);
            }
        }
        list.sort((a, b) -> Integer.parseInt((String) b.get("count")) - Integer.parseInt((String) a.get("count")));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("data", list);
        return data;
    }

    private static int events(Fleet.Car car, String scene, long from, long to) {
        return car.risks(from, to - 1, scene).size();
    }

    /** Kilometres between the first and the last report in [from, to), as the fleet's replay counts them. */
    private static double km(Fleet.Car car, long from, long to) {
        return Fleet.km(car, from, to - 1);
    }

    /** Hours of the legs in [from, to) that began moving. */
    private static double hours(Fleet.Car car, long from, long to) {
        List<Fleet.Report> reports = car.between(from, to - 1);
        long moving = 0;
        for (int i = 1; i < reports.size(); i++) {
            moving += reports.get(i - 1).speed > 0 ? reports.get(i).time - reports.get(i - 1).time : 0;
        }
        return moving / 3600000.0;
    }

    /** The days from the begin parameter to endTime, both included ("yyyy-MM-dd", as the app sends them). */
    static LocalDate[] period(StubServer.Request request, String begin) {
        LocalDate from;
        LocalDate to;
        try {
            from = LocalDate.parse(request.param(begin));
            to = LocalDate.parse(request.param("endTime"));
        } catch (RuntimeException e) {
            throw new Backend.ApiError(400, "请选择时间");
        }
        if (to.isBefore(from)) {
            throw new Backend.ApiError(400, "结束时间不能早于开始时间");
        }
        return new LocalDate[]{from, to};
    }

    static long millis(LocalDate day) {
        return day.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    static double round(double value) {
        return Math.round(value * 100) / 100.0;
    }
}
