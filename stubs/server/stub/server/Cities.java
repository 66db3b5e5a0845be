// Stand-in for the app's backend, cities area (commonCity/list): the cities the app lets users pick,
// seeded as the real service would hold them.
package stub.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class Cities implements StubServer.Part {

    private final List<Map<String, Object>> cities = new ArrayList<>();
    private final Backend backend;

    Cities(Backend backend) {
        this.backend = backend;
    }

    void add(String nameShort, String citycode) {
        synchronized (backend) {
            Map<String, Object> city = new LinkedHashMap<>();
            city.put("nameShort", nameShort);
            city.put("citycode", citycode);
            cities.add(city);
        }
    }

    /** The short name of the city of that code, or null. */
    String name(String citycode) {
        for (Map<String, Object> city : cities) {
            if (citycode.equals(city.get("citycode"))) {
                return (String) city.get("nameShort");
            }
        }
        return null;
    }

    @Override
    public Object answer(StubServer.Request request) {
        if (!"GET commonCity/list".equals(request.key)) {
            return NOT_MINE;
        }
        synchronized (backend) {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("data", new ArrayList<>(cities));
            return data;
        }
    }
}
