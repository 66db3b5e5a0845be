// Stand-in for the app's backend: the system dictionaries (dictionary/detail) that name the help
// types, content types and report reasons; the operators' lists, seeded through StubServer.
package stub.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Dictionaries by serial name ("RESCUE_TYPES", "CONTENT_TYPES", "JUBAOLEIXING"...), each a list of items. */
class Dictionary implements StubServer.Part {

    private final Backend backend;
    private final Map<String, Map<String, Object>> dictionaries = new LinkedHashMap<>();

    Dictionary(Backend backend) {
        this.backend = backend;
    }

    @Override
    public Object answer(StubServer.Request request) {
        if (!request.key.equals("GET dictionary/detail")) {
            return NOT_MINE;
        }
        String serials = request.param("dictionarySn");
        if (serials == null || serials.isEmpty()) {
            throw new Backend.ApiError(400, "请指定字典");
        }
        synchronized (backend) {
            List<Object> data = new ArrayList<>();
            for (String serial : serials.split(",")) {
                Map<String, Object> dictionary = dictionaries.get(serial.trim());
                if (dictionary != null) {
                    data.add(dictionary);
                }
            }
            return data;
        }
    }

    /** Adds an item to the dictionary (made on first use) unless it holds it; returns the item's id. */
    long addItem(String serial, String dictionaryName, String item) {
        synchronized (backend) {
            Map<String, Object> dictionary = dictionaries.computeIfAbsent(serial, sn -> {
                Map<String, Object> made = new LinkedHashMap<>();
                made.put("systemDictionaryId", Long.parseLong(backend.nextId()));
                made.put("dictionarySn", sn);
                made.put("dictionaryName", dictionaryName);
                made.put("ndSystemDictionaryItemList", new ArrayList<Map<String, Object>>());
                return made;
            });
            for (Map<String, Object> entry : items(dictionary)) {
                if (item.equals(entry.get("dictionaryItemDetails"))) {
                    return (Long) entry.get("systemDictionaryItemId");
                }
            }
            long id = Long.parseLong(backend.nextId());
            Map<String, Object> entry = new LinkedHashMap<>();
            entry.put("systemDictionaryItemId", id);
            entry.put("dictionaryItemDetails", item);
            items(dictionary).add(entry);
            return id;
        }
    }

    /** Whether the item id belongs to the dictionary. */
    boolean has(String serial, long itemId) {
        synchronized (backend) {
            Map<String, Object> dictionary = dictionaries.get(serial);
            if (dictionary != null) {
                for (Map<String, Object> entry : items(dictionary)) {
                    if (((Long) entry.get("systemDictionaryItemId")) == itemId) {
                        return true;
                    }
                }
            }
            return false;
        }
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> items(Map<String, Object> dictionary) {
        return (List<Map<String, Object>>) dictionary.get("ndSystemDictionaryItemList");
    }
}
