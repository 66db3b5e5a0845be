// Stand-in for the app's backend, customer service's common questions: the question types and the
// questions with their answers, which the service's staff keep (seeded).
package stub.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Serves ndQaType/queryTypeList, ndQaInfo/queryQaInfoPage and ndQaInfo/queryQaInfoById. */
class Faq implements StubServer.Part {

    static final class Question {
        String id;
        String typeId;
        String title;
        String answer;
    }

    private final Backend backend;
    /** type id -> name, and the order the types are shown in. */
    private final Map<String, String> types = new LinkedHashMap<>();
    private final Map<String, Integer> typeOrder = new LinkedHashMap<>();
    private final Map<String, Question> questions = new LinkedHashMap<>();

    Faq(Backend backend) {
        this.backend = backend;
    }

    String addType(String name, int order) {
        synchronized (backend) {
            String id = backend.nextId();
            types.put(id, name);
            typeOrder.put(id, order);
            return id;
        }
    }

    String addQuestion(String typeId, String title, String answer) {
        synchronized (backend) {
            Question question = new Question();
            question.id = backend.nextId();
            question.typeId = typeId;
            question.title = title;
            question.answer = answer;
            questions.put(question.id, question);
            return question.id;
        }
    }

    @Override
    public Object answer(StubServer.Request request) {
        switch (request.key) {
            case "GET ndQaType/queryTypeList":
            case "GET ndQaInfo/queryQaInfoPage":
            case "GET ndQaInfo/queryQaInfoById":
                break;
            default:
                return NOT_MINE;
        }
        synchronized (backend) {
            backend.user(request.token);
            switch (request.key) {
                case "GET ndQaType/queryTypeList": {
                    List<Map<String, Object>> list = new ArrayList<>();
                    for (Map.Entry<String, String> type : types.entrySet()) {
                        Map<String, Object> item = new LinkedHashMap<>();
                        item.put("id", type.getKey());
                        item.put("typeName", type.getValue());
                        item.put("typeOrder", typeOrder.get(type.getKey()));
                        list.add(item);
                    }
                    list.sort((a, b) -> (int) a.get("typeOrder") - (int) b.get("typeOrder"));
                    return list;
                }
                case "GET ndQaInfo/queryQaInfoPage":
                    return page(request);
                default: {
                    Question question = questions.get(String.valueOf(request.param("id")));
                    if (question == null) {
                        throw new Backend.ApiError(400, "问题不存在");
                    }
                    return question(question, true);
                }
            }
        }
    }

    /** The type's questions whose title holds searchContent (when sent), a page at a time. */
    private Object page(StubServer.Request request) {
        int pageIndex = request.integer("pageIndex");
        int pageSize = request.integer("pageSize");
        String typeId = request.param("typeId");
        if (pageIndex < 1 || pageSize < 1 || !types.containsKey(typeId)) {
            throw new Backend.ApiError(400, "参数错误");
        }
        String search = request.param("searchContent");
        List<Object> found = new ArrayList<>();
        for (Question question : questions.values()) {
            if (question.typeId.equals(typeId) && (search == null || question.title.contains(search))) {
                found.add(question(question, false));
            }
        }
        int from = Math.min((pageIndex - 1) * pageSize, found.size());
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("current", pageIndex);
        data.put("size", pageSize);
        data.put("total", found.size());
        data.put("records", found.subList(from, Math.min(from + pageSize, found.size())));
        return data;
    }

    private static Map<String, Object> question(Question question, boolean withAnswer) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("id", question.id);
        item.put("typeId", question.typeId);
        item.put("title", question.title);
        if (withAnswer) {
            item.put("content", question.answer);
        }
        return item;
    }
}
