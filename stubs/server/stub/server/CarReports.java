// Stand-in for the app's backend, car reports: mileage, driving time and risk counts of one car
// for a range of days, computed from what its device reported (Fleet's reports and risk events).
package stub.server;

import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Serves carData/mile, carRisk/list, carRisk/detail and carRisk/detailOneDay. */
class CarReports implements StubServer.Part {

    /** A range longer than this many days is reported month by month. */
    static final int MAX_DAYS_BY_DAY = 31;
    static final long DAY = 86_400_000L;

    private final Backend backend;
    private final Fleet fleet;

    CarReports(Backend backend, Fleet fleet) {
        this.backend = backend;
        this.fleet = fleet;
    }

    @Override
    public Object answer(StubServer.Request request) {
        switch (request.key) {
            case "GET carData/mile":
            case "GET carRisk/list":
            case "GET carRisk/detail":
            case "GET carRisk/detailOneDay":
                break;
            default:
                return NOT_MINE;
        }
        synchronized (backend) {
            Fleet.Car car = fleet.visibleCar(backend.user(request.token), request.param("carId"));
            if (request.key.equals("GET carRisk/detailOneDay")) {
                return dayRisks(car, request);
            }
            LocalDate[] period = Toolbox.period(request, "startTime");
            LocalDate start = period[0];
            LocalDate end = period[1];
            switch (request.key) {
                case "GET carData/mile":
                    return mileage(car, start, end);
                case "GET carRisk/list":
                    return risks(car, start, end);
                default: {
                    String scene = scene(request.param("scene"));
                    List<Object> days = new ArrayList<>();
                    for (LocalDate day = start; !day.isAfter(end); day = day.plusDays(1)) {
                        days.add(risk(scene, car.risks(Toolbox.millis(day), Toolbox.millis(day) + DAY - 1, scene).size()));
                    }
                    return list(days);
                }
            }
        }
    }

    /**
     * carData/mile: kilometres per day (per month for a range longer than a month), their total
     * and average, and for each day the shares of it spent driving, idling, parked with the engine
     * off and offline.
     */
    private Object mileage(Fleet.Car car, LocalDate start, LocalDate end) {
        boolean byMonth = end.toEpochDay() - start.toEpochDay() + 1 > MAX_DAYS_BY_DAY;
        List<Double> miles = new ArrayList<>();
        List<Object> ratios = new ArrayList<>();
        double total = 0;
        for (LocalDate from = start; !from.isAfter(end); ) {
            LocalDate to = byMonth ? min(from.withDayOfMonth(from.lengthOfMonth()), end) : from;
            double km = Fleet.km(car, Toolbox.millis(from), Toolbox.millis(to) + DAY - 1);
            miles.add(Toolbox.round(km));
            total += km;
            if (!byMonth) {
                ratios.add(shares(car, Toolbox.millis(from)));
            }
            from = to.plusDays(1);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("mileTotal", Toolbox.round(total));
        data.put("mileAvg", Toolbox.round(total / miles.size()));
        data.put("dailyMile", miles);
        data.put("ratio", ratios);
        return data;
    }

    private static LocalDate min(LocalDate a, LocalDate b) {
        return a.isBefore(b) ? a : b;
    }

    /**
     * The day's time, as shares of the day: offline (no report for longer than a device online
     * stays, or none yet), parked (stopped, engine off until the next report), idling (stopped, the
     * next report soon) and driving (moving until the next report); the part of the day still to
     * come is in none.
     */
    private static List<Double> shares(Fleet.Car car, long dayStart) {
        double[] time = new double[4];
        long dayEnd = Math.min(dayStart + DAY, System.currentTimeMillis());
        for (int i = 0; i < car.reports.size(); i++) {
            Fleet.Report report = car.reports.get(i);
            long next = i + 1 < car.reports.size() ? car.reports.get(i + 1).time : Long.MAX_VALUE;
            long from = Math.max(report.time, dayStart);
            long to = Math.min(next, dayEnd);
            if (to <= from || next - report.time > Fleet.ONLINE_MILLIS) {
                continue;
            }
            int state = report.speed > 0 ? 3 : next - report.time < Fleet.ENGINE_OFF_MILLIS ? 2 : 1;
            time[state] += to - from;
        }
        time[0] = Math.max(0, dayEnd - dayStart - time[1] - time[2] - time[3]);
        List<Double> shares = new ArrayList<>();
        for (double each : time) {
            shares.add(each / DAY);
        }
        return shares;
    }

    /** carRisk/list: the number of risk events of each scene in the range. */
    private Object risks(Fleet.Car car, LocalDate start, LocalDate end) {
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (String scene : Toolbox.RISK_SCENES.keySet()) {
            counts.put(scene, 0);
        }
        for (Fleet.RiskEvent risk : car.risks(Toolbox.millis(start), Toolbox.millis(end) + DAY - 1, null)) {
            counts.merge(risk.scene, 1, Integer::sum);
        }
        List<Object> list = new ArrayList<>();
        for (Map.Entry<String, Integer> count : counts.entrySet()) {
            list.add(risk(count.getKey(), count.getValue()));
        }
        return list(list);
    }

    /**
     * carRisk/detailOneDay: the day's events of a scene, oldest first, pageSize of them after the
     * event timeStamp names (from the start of the day without it), and how many remain after.
     */
    private Object dayRisks(Fleet.Car car, StubServer.Request request) {
        String scene = scene(request.param("scene"));
        long day = Toolbox.millis(date(request.param("time")));
        String cursor = request.param("timeStamp");
        long after = cursor == null || cursor.isEmpty() ? day - 1 : Fleet.time(cursor) + 999;
        int pageSize = Integer.parseInt(request.param("pageSize"));
        List<Object> page = new ArrayList<>();
        int remain = 0;
        for (Fleet.RiskEvent risk : car.risks(Math.max(day, after + 1), day + DAY - 1, scene)) {
            if (page.size() < pageSize) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("timeStamp", Fleet.format(risk.time));
                item.put("description", describe(scene));
                page.add(item);
            } else {
                remain++;
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("data", page);
        data.put("remainCount", String.valueOf(remain));
        return data;
    }

    private static Map<String, Object> risk(String scene, int count) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("scene", scene);
        item.put("desc", describe(scene));
        item.put("count", String.valueOf(count));
        return item;
    }

    private static String describe(String scene) {
        return Toolbox.RISK_SCENES.getOrDefault(scene, scene);
    }

    private static Map<String, Object> list(List<Object> items) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("data", items);
        return data;
    }

    private static String scene(String scene) {
        if (scene == null || scene.isEmpty()) {
            throw new Backend.ApiError(400, "请选择风险类型");
        }
        return scene;
    }

    /** A day as the app sends it, "yyyy-MM-dd". */
    private static LocalDate date(String text) {
        if (text == null || text.trim().isEmpty()) {
            throw new Backend.ApiError(400, "请选择时间");
        }
        try {
            return LocalDate.parse(text.trim());
        } catch (DateTimeParseException e) {
            throw new Backend.ApiError(400, "时间格式错误");
        }
    }

}
