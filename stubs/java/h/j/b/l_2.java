// Stand-in for Gson's JsonParser under its shrunk name; hands on to the served JsonParser.
package h.j.b;

import com.google.gson.JsonParser;

public final class l_2 {

    private l_2() {
    }

    /** parseString(String) */
    public static i_2 a(String json) {
        return i_2.wrap(JsonParser.parseString(json));
    }
}
