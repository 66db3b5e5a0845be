// Stand-in for the app's backend: reports of content, consultations, help requests and rooms
// (content/impeach, consult/impeach, rescue/impeach, room/impeachRoom), kept for the operators.
package stub.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Keeps each report: what is reported, the reason (an item of the report-reason dictionary) and the words. */
class Reports implements StubServer.Part {

    /** The dictionary that names the report reasons. */
    static final String REASONS = "JUBAOLEIXING";

    private final Backend backend;
    private final Dictionary dictionary;
    private final Rescue rescue;
    private final List<Map<String, Object>> reports = new ArrayList<>();

    Reports(Backend backend, Dictionary dictionary, Rescue rescue) {
        this.backend = backend;
        this.dictionary = dictionary;
        this.rescue = rescue;
    }

    @Override
    public Object answer(StubServer.Request request) {
        String kind;
        switch (request.key) {
            case "POST content/impeach":
                kind = "content";
                break;
            case "POST consult/impeach":
                kind = "consult";
                break;
            case "POST rescue/impeach":
                kind = "rescue";
                break;
            case "POST room/impeachRoom":
                kind = "room";
                break;
            default:
                return NOT_MINE;
        }
        Backend.User reporter;
        synchronized (backend) {
            reporter = backend.user(request.token);
        }
        long contentId = number(request.param("contentId"));
        long reason = number(request.param("impeachType"));
        if (contentId <= 0 || ("rescue".equals(kind) && !rescue.exists(contentId))) {
            throw new Backend.ApiError(400, "举报对象不存在");
        }
        if (!dictionary.has(REASONS, reason)) {
            throw new Backend.ApiError(400, "请选择举报类型");
        }
        String words = request.param("impeachReason");
        synchronized (backend) {
            Map<String, Object> report = new LinkedHashMap<>();
            report.put("kind", kind);
            report.put("contentId", contentId);
            report.put("reason", reason);
            report.put("words", words == null ? "" : words);
            report.put("reporter", reporter.id);
            reports.add(report);
            return null;
        }
    }

    /** The reports kept of this kind and id, as "reason:words" lines. */
    List<String> of(String kind, long contentId) {
        synchronized (backend) {
            List<String> found = new ArrayList<>();
            for (Map<String, Object> report : reports) {
                if (kind.equals(report.get("kind")) && report.get("contentId").equals(contentId)) {
                    found.add(report.get("reason") + ":" + report.get("words"));
                }
            }
            return found;
        }
    }

    private static long number(String value) {
        try {
            return value == null ? 0 : Long.parseLong(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
