// Stand-in for the app's backend, my cars area: an owner authorises people by phone for a car of
// the user's car store (Backend.User.cars), lists and cancels them, and deletes the car.
package stub.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Serves personCar/carAuthorized, contactsList, cancelAuthorized and deleteByOwner. */
class MyCars implements StubServer.Part {

    private final Backend backend;
    private final TankGuard tankGuard;

    MyCars(Backend backend, TankGuard tankGuard) {
        this.backend = backend;
        this.tankGuard = tankGuard;
    }

    @Override
    public Object answer(StubServer.Request request) {
        switch (request.key) {
            case "POST personCar/carAuthorized":
            case "GET personCar/contactsList":
            case "POST personCar/cancelAuthorized":
            case "POST personCar/deleteByOwner":
                break;
            default:
                return NOT_MINE;
        }
        synchronized (backend) {
            Backend.User me = backend.user(request.token);
            switch (request.key) {
                case "POST personCar/carAuthorized":
                    return authorise(me, request.param("carId"), request.param("authorizedName"),
                            request.param("authorizedPhone"));
                case "GET personCar/contactsList": {
                    owned(me, request.param("id"));
                    List<Map<String, Object>> people = new ArrayList<>();
                    for (Backend.CarAuthorisation authorisation : backend.carAuthorisations.values()) {
                        if (authorisation.carId.equals(request.param("id"))) {
                            Map<String, Object> item = new LinkedHashMap<>();
                            item.put("name", authorisation.name);
                            item.put("phone", authorisation.phone);
                            item.put("userCarId", authorisation.id);
                            people.add(item);
                        }
                    }
                    Map<String, Object> data = new LinkedHashMap<>();
                    data.put("data", people);
                    return data;
                }
                case "POST personCar/cancelAuthorized": {
                    JsonElement ids = request.json().get("userCarIds");
                    if (ids == null || !ids.isJsonArray() || ids.getAsJsonArray().size() == 0) {
                        throw new Backend.ApiError(400, "请选择人员");
                    }
                    for (JsonElement id : ids.getAsJsonArray()) {
                        Backend.CarAuthorisation authorisation = backend.carAuthorisations.get(id.getAsString());
                        if (authorisation == null) {
                            throw new Backend.ApiError(400, "授权不存在");
                        }
                        owned(me, authorisation.carId);
                    }
                    for (JsonElement id : ids.getAsJsonArray()) {
                        backend.carAuthorisations.remove(id.getAsString());
                    }
                    return null;
                }
                default: {
                    String carId = request.param("carId");
                    owned(me, carId);
                    me.cars.remove(carId);
                    backend.carAuthorisations.values().removeIf(authorisation -> authorisation.carId.equals(carId));
                    tankGuard.carDeleted(carId);
                    return null;
                }
            }
        }
    }

    private JsonObject owned(Backend.User me, String carId) {
        JsonObject car = carId == null ? null : me.cars.get(carId);
        if (car == null) {
            throw new Backend.ApiError(400, "车辆不存在或您不是车主");
        }
        return car;
    }

    private Object authorise(Backend.User me, String carId, String name, String phone) {
        owned(me, carId);
        if (name == null || name.trim().isEmpty()) {
            throw new Backend.ApiError(400, "请正确输入姓名");
        }
        if (phone == null || !phone.matches("1\\d{10}")) {
            throw new Backend.ApiError(400, "请正确输入电话号码");
        }
        if (phone.equals(me.phone)) {
            throw new Backend.ApiError(400, "不能授权给自己");
        }
        for (Backend.CarAuthorisation other : backend.carAuthorisations.values()) {
            if (other.carId.equals(carId) && other.phone.equals(phone)) {
                throw new Backend.ApiError(400, "该手机号已授权");
            }
        }
        Backend.CarAuthorisation authorisation = new Backend.CarAuthorisation();
        authorisation.id = backend.nextId();
        authorisation.carId = carId;
        authorisation.name = name.trim();
        authorisation.phone = phone;
        backend.carAuthorisations.put(authorisation.id, authorisation);
        return null;
    }
}
