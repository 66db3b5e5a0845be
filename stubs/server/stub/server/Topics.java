// Stand-in for the app's backend: the topics a user may tag a post with (topic/listUserSelect),
// the operators' list, seeded through StubServer.
package stub.server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Topics, newest first, paged by their upload time. */
class Topics implements StubServer.Part {

    private final Backend backend;
    private final List<Map<String, Object>> topics = new ArrayList<>();
    private long lastTime;

    Topics(Backend backend) {
        this.backend = backend;
    }

    @Override
    public Object answer(StubServer.Request request) {
        if (!request.key.equals("GET topic/listUserSelect")) {
            return NOT_MINE;
        }
        String cursor = request.param("timeStamp");
        int size;
        try {
            size = Integer.parseInt(request.param("size"));
        } catch (RuntimeException e) {
            throw new Backend.ApiError(400, "参数错误: size");
        }
        synchronized (backend) {
            List<Map<String, Object>> page = new ArrayList<>();
            int remain = 0;
            for (Map<String, Object> topic : topics) {
                if (cursor != null && !cursor.isEmpty() && ((String) topic.get("uploadTime")).compareTo(cursor) >= 0) {
                    continue;
                }
                if (page.size() < size) {
                    page.add(topic);
                } else {
                    remain++;
                }
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("data", page);
            data.put("remainCount", remain);
            return data;
        }
    }

    long add(String title, String description) {
        synchronized (backend) {
            lastTime = Math.max(System.currentTimeMillis(), lastTime + 1);
            Map<String, Object> topic = new LinkedHashMap<>();
            long id = Long.parseLong(backend.nextId());
            topic.put("id", id);
            topic.put("title", title);
            topic.put("description", description);
            topic.put("number", 0);
            topic.put("status", 1);
            topic.put("uploadTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss SSS").format(new Date(lastTime)));
            topic.put("userList", new ArrayList<>());
            topics.add(0, topic);
            return id;
        }
    }
}
