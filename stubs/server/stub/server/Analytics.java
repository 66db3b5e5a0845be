// Part of the backend stand-in: the analytics intake (eventTracking), which keeps the events the
// app uploads. While it is down (as its host can be), uploads are refused at the HTTP level.
package stub.server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Analytics implements StubServer.Part {

    private final Backend backend;
    private final Gson gson = new Gson();
    /** Each received event: eventId and eventMap (the common keys and the event's own). */
    private final List<Map<String, Object>> events = new ArrayList<>();
    private boolean down;
    private int refused;

    Analytics(Backend backend) {
        this.backend = backend;
    }

    @Override
    public Object answer(StubServer.Request request) {
        if (!"POST eventTracking".equals(request.key)) {
            return NOT_MINE;
        }
        // Every field here is guarded by the shared Backend's lock, so a reader of events or
        // refused never sees an upload half added.
        synchronized (backend) {
            // The down check comes before the body is read, so even an empty or malformed upload
            // counts as refused while the intake is down.
            if (down) {
                refused++;
                throw new Backend.ApiError(503, 503, "服务暂不可用");
            }
            JsonElement sent = request.json().get("events");
            // A missing, non-array or empty events field gives code 400 at HTTP 200, through the
            // two-argument ApiError.
            if (sent == null || !sent.isJsonArray() || sent.getAsJsonArray().size() == 0) {
                throw new Backend.ApiError(400, "没有要上报的事件");
            }
            // Events go into batch first and join events only after all of them pass, so one bad
            // event rejects the whole upload: three events whose second lacks eventId store none.
            List<Map<String, Object>> batch = new ArrayList<>();
            for (JsonElement element : sent.getAsJsonArray()) {
                JsonObject event = element.getAsJsonObject();
                JsonElement eventId = event.get("eventId");
                if (eventId == null || eventId.isJsonNull() || eventId.getAsString().isEmpty()) {
                    throw new Backend.ApiError(400, "事件ID不能为空");
                }
                Map<String, Object> kept = new LinkedHashMap<>();
                kept.put("eventId", eventId.getAsString());
                // A missing or JSON-null eventMap is stored as a null map.
                kept.put("eventMap", gson.fromJson(event.get("eventMap"), Map.class));
                batch.add(kept);
            }
            events.addAll(batch);
            return null;
        }
    }

    List<Map<String, Object>> events() {
        synchronized (backend) {
            // A copy, so callers can iterate it without the lock while later uploads add to the
            // list.
            return new ArrayList<>(events);
        }
    }

    void setDown(boolean down) {
        synchronized (backend) {
            this.down = down;
        }
    }

    int refused() {
        synchronized (backend) {
            return refused;
        }
    }
}
