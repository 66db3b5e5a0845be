// Stand-in for Gson's JsonElement under its shrunk name; wraps the served com.google.gson.JsonElement.
package h.j.b;

import com.google.gson.JsonElement;

public class i_2 {

    final JsonElement element;

    i_2(JsonElement element) {
        this.element = element;
    }

    static i_2 wrap(JsonElement element) {
        if (element == null) {
            return null;
        }
        return element.isJsonObject() ? new k_2(element.getAsJsonObject()) : new i_2(element);
    }

    /** getAsInt() */
    public int b() {
        return element.getAsInt();
    }

    /** getAsString() */
    public String f() {
        return element.getAsString();
    }

    /** getAsJsonObject() */
    public k_2 d() {
        return new k_2(element.getAsJsonObject());
    }

    @Override
    public String toString() {
        return element.toString();
    }
}
