// Stand-in for Gson's JsonObject under its shrunk name; wraps the served com.google.gson.JsonObject.
package h.j.b;

import com.google.gson.JsonObject;

public final class k_2 extends i_2 {

    k_2(JsonObject object) {
        super(object);
    }

    /** get(memberName) */
    public i_2 a(String memberName) {
        return wrap(((JsonObject) element).get(memberName));
    }
}
