// Stand-in for the app's backend, fuel: the gas stations of the fuelling partner (seeded, as its
// system keeps them) with their oil numbers, prices and pumps, and the users' fuel orders. The pay
// page belongs to the partner's billing, which is not rebuilt: an order stays unpaid.
package stub.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Serves czb/stations, czb/stationOilNo, czb/payUrl and czb/payOrder. */
class Oil implements StubServer.Part {

    static final class Station {
        String id;
        String name;
        String province;
        String city;
        String county;
        String address;
        double latitude;
        double longitude;
        /** oil number -> its prices and pumps, in the order seeded. */
        final Map<Integer, Fuel> fuels = new LinkedHashMap<>();
    }

    static final class Fuel {
        int oilNo;
        double priceOfficial;
        double priceYfq;
        List<String> guns;
    }

    static final class Order {
        String id;
        Backend.User user;
        Station station;
        Fuel fuel;
        String gunNo;
        long time;
    }

    private final Backend backend;
    private final Map<String, Station> stations = new LinkedHashMap<>();
    private final List<Order> orders = new ArrayList<>();

    Oil(Backend backend) {
        this.backend = backend;
    }

    String addStation(String name, String province, String city, String county, String address, double latitude,
                      double longitude) {
        synchronized (backend) {
            Station station = new Station();
            station.id = backend.nextId();
            station.name = name;
            station.province = province;
            station.city = city;
            station.county = county;
            station.address = address;
            station.latitude = latitude;
            station.longitude = longitude;
            stations.put(station.id, station);
            return station.id;
        }
    }

    void addFuel(String stationId, int oilNo, double priceOfficial, double priceYfq, String... guns) {
        synchronized (backend) {
            Fuel fuel = new Fuel();
            fuel.oilNo = oilNo;
            fuel.priceOfficial = priceOfficial;
            fuel.priceYfq = priceYfq;
            fuel.guns = List.of(guns);
            stations.get(stationId).fuels.put(oilNo, fuel);
        }
    }

    @Override
    public Object answer(StubServer.Request request) {
        switch (request.key) {
            case "GET czb/stations":
            case "GET czb/stationOilNo":
            case "GET czb/payUrl":
            case "GET czb/payOrder":
                break;
            default:
                return NOT_MINE;
        }
        synchronized (backend) {
            Backend.User user = backend.user(request.token);
            switch (request.key) {
                case "GET czb/stations":
                    return stations(request);
                case "GET czb/stationOilNo": {
                    List<Object> list = new ArrayList<>();
                    for (Fuel fuel : station(request.param("gasId")).fuels.values()) {
                        Map<String, Object> item = new LinkedHashMap<>();
                        item.put("oilName", fuel.oilNo + "#");
                        item.put("oilNo", fuel.oilNo);
                        item.put("oilType", fuel.oilNo > 0 ? 1 : 2);
                        item.put("priceGun", fuel.priceOfficial);
                        item.put("priceOfficial", fuel.priceOfficial);
                        item.put("priceYfq", fuel.priceYfq);
                        List<Object> guns = new ArrayList<>();
                        for (String gun : fuel.guns) {
                            guns.add(Map.of("gunNo", gun));
                        }
                        item.put("gunNos", guns);
                        list.add(item);
                    }
                    return list;
                }
                case "GET czb/payUrl":
                    return pay(user, station(request.param("gasId")), request.param("gunNo"), request.baseUrl);
                default:
                    return orders(user, request);
            }
        }
    }

    /** The stations selling the oil number, nearest (order 1) or cheapest (order 2) first, a page at a time. */
    private Object stations(StubServer.Request request) {
        int oilNo = request.integer("oilNo");
        int order = request.integer("order");
        int pageNum = request.integer("pageNum");
        int pageSize = request.integer("pageSize");
        double latitude;
        double longitude;
        try {
            latitude = Double.parseDouble(request.param("latitude"));
            longitude = Double.parseDouble(request.param("longitude"));
        } catch (RuntimeException e) {
            throw new Backend.ApiError(400, "参数错误");
        }
        if (pageNum < 1 || pageSize < 1) {
            throw new Backend.ApiError(400, "参数错误");
        }
        Fleet.Report here = new Fleet.Report();
        here.latitude = latitude;
        here.longitude = longitude;
        List<Map<String, Object>> found = new ArrayList<>();
        for (Station station : stations.values()) {
            Fuel fuel = station.fuels.get(oilNo);
            if (fuel == null) {
                continue;
            }
            Fleet.Report there = new Fleet.Report();
            there.latitude = station.latitude;
            there.longitude = station.longitude;
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("id", station.id);
            item.put("name", station.name);
            item.put("address", station.address);
            item.put("provinceName", station.province);
            item.put("cityName", station.city);
            item.put("countyName", station.county);
            item.put("latitude", station.latitude);
            item.put("longitude", station.longitude);
            item.put("distance", Math.round(Fleet.distanceKm(here, there) * 100) / 100.0);
            item.put("oilNo", oilNo);
            item.put("priceGun", fuel.priceOfficial);
            item.put("priceOfficial", fuel.priceOfficial);
            item.put("priceYfq", fuel.priceYfq);
            found.add(item);
        }
        String key = order == 2 ? "priceYfq" : "distance";
        found.sort((a, b) -> Double.compare((double) a.get(key), (double) b.get(key)));
        int from = Math.min((pageNum - 1) * pageSize, found.size());
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("current", pageNum);
        data.put("pages", (found.size() + pageSize - 1) / pageSize);
        data.put("size", pageSize);
        data.put("total", found.size());
        data.put("searchCount", true);
        data.put("records", found.subList(from, Math.min(from + pageSize, found.size())));
        return data;
    }

    /** Records the order for the station's pump and answers the address of its pay page. */
    private Object pay(Backend.User user, Station station, String gunNo, String baseUrl) {
        for (Fuel fuel : station.fuels.values()) {
            if (fuel.guns.contains(gunNo)) {
                Order order = new Order();
                order.id = backend.nextId();
                order.user = user;
                order.station = station;
                order.fuel = fuel;
                order.gunNo = gunNo;
                order.time = System.currentTimeMillis();
                orders.add(0, order);
                return baseUrl + "czb/payPage?orderId=" + order.id;
            }
        }
        throw new Backend.ApiError(400, "油枪不存在");
    }

    /** The user's orders, newest first, a page at a time. */
    private Object orders(Backend.User user, StubServer.Request request) {
        int pageNum = request.integer("pageNum");
        int pageSize = request.integer("pageSize");
        if (pageNum < 1 || pageSize < 1) {
            throw new Backend.ApiError(400, "参数错误");
        }
        List<Object> list = new ArrayList<>();
        for (Order order : orders) {
            if (order.user != user) {
                continue;
            }
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("orderId", order.id);
            item.put("phone", user.phone);
            item.put("orderTime", Fleet.format(order.time));
            item.put("gasName", order.station.name);
            item.put("province", order.station.province);
            item.put("city", order.station.city);
            item.put("county", order.station.county);
            item.put("gunNo", Integer.parseInt(order.gunNo));
            item.put("oilNo", order.fuel.oilNo + "#");
            item.put("priceUnit", String.valueOf(order.fuel.priceYfq));
            item.put("priceOfical", String.valueOf(order.fuel.priceOfficial));
            item.put("priceGun", String.valueOf(order.fuel.priceOfficial));
            item.put("amountPay", "0.00");
            item.put("amountGun", "0.00");
            item.put("amountDiscounts", "0.00");
            item.put("orderStatusName", "待支付");
            list.add(item);
        }
        int from = Math.min((pageNum - 1) * pageSize, list.size());
        return list.subList(from, Math.min(from + pageSize, list.size()));
    }

    private Station station(String gasId) {
        Station station = gasId == null ? null : stations.get(gasId);
        if (station == null) {
            throw new Backend.ApiError(400, "油站不存在");
        }
        return station;
    }
}
