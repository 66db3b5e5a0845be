// Stand-in for the app's backend, trucks' routing data (car/list, car/edit, car/v2/recent): the
// user's cars (the one store that personCar/addOrUpdateCar fills) with the size, weight, axles and
// plate that truck routing asks for.
package stub.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

class Trucks implements StubServer.Part {

    private static final String[] TEXTS = {"axleNumber", "emission", "plateColor", "powerType", "vehicleType"};
    private static final String[] SIZES = {"approvedLoad", "carHeight", "carLength", "carWidth", "grossMass"};

    private final Backend backend;

    Trucks(Backend backend) {
        this.backend = backend;
    }

    @Override
    public Object answer(StubServer.Request request) {
        switch (request.key) {
            case "GET car/list":
            case "POST car/edit":
            case "GET car/v2/recent":
                break;
            default:
                return NOT_MINE;
        }
        synchronized (backend) {
            Backend.User me = backend.user(request.token);
            switch (request.key) {
                case "GET car/list": {
                    List<Object> list = new ArrayList<>();
                    for (JsonObject car : me.cars.values()) {
                        list.add(info(car));
                    }
                    return list;
                }
                case "POST car/edit":
                    return edit(me, request.json());
                default:
                    return recent(me);
            }
        }
    }

    /** The user's last added car as the routing bean has it; null with none. */
    static Object recent(Backend.User me) {
        JsonObject car = null;
        for (JsonObject each : me.cars.values()) {
            car = each;
        }
        return car == null ? null : info(car);
    }

    /**
     * car/edit: a truck's routing data, for the car of that id, or a new car without one. The
     * plate, type and sizes are needed; the plate is the province and the number after it.
     */
    private Object edit(Backend.User me, JsonObject params) {
        String province = Backend.text(params, "province");
        String number = Backend.text(params, "plateNumber");
        if (province == null || province.isEmpty() || number == null || number.isEmpty()) {
            throw new Backend.ApiError(400, "请输入车牌号");
        }
        if (Backend.text(params, "vehicleType") == null) {
            throw new Backend.ApiError(400, "请选择货车类型");
        }
        for (String size : SIZES) {
            if (!params.has(size) || params.get(size).getAsDouble() <= 0) {
                throw new Backend.ApiError(400, "请输入正确的车辆尺寸和重量");
            }
        }
        String id = Backend.text(params, "id");
        JsonObject car;
        if (id != null) {
            car = me.cars.get(id);
            if (car == null) {
                throw new Backend.ApiError(400, "车辆不存在");
            }
        } else {
            car = new JsonObject();
            car.addProperty("id", backend.nextId());
            me.cars.put(Backend.text(car, "id"), car);
        }
        car.addProperty("plateNum", province + number);
        for (String field : TEXTS) {
            car.addProperty(field, Backend.text(params, field));
        }
        for (String field : SIZES) {
            car.addProperty(field, params.get(field).getAsDouble());
        }
        return info(car);
    }

    /** A car in the fields of the app's truck bean: its plate split into province and number. */
    private static JsonObject info(JsonObject car) {
        JsonObject info = new JsonObject();
        String plate = Backend.text(car, "plateNum");
        info.addProperty("id", Long.parseLong(Backend.text(car, "id")));
        info.addProperty("province", plate == null || plate.isEmpty() ? "" : plate.substring(0, 1));
        info.addProperty("plateNumber", plate == null || plate.isEmpty() ? "" : plate.substring(1));
        for (String field : TEXTS) {
            info.addProperty(field, Backend.text(car, field));
        }
        for (String field : SIZES) {
            // a licence gives weights such as "18000kg"; its number is kept
            String value = Backend.text(car, field);
            String number = value == null ? "" : value.replaceAll("[^0-9.]", "");
            info.addProperty(field, number.isEmpty() ? 0 : Double.parseDouble(number));
        }
        return info;
    }
}
