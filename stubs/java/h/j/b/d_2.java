// Stand-in for Gson under its shrunk name; hands on to the served Gson, set up to read the
// @h.j.b.r.c field names.
package h.j.b;

import com.google.gson.FieldNamingStrategy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Field;

public final class d_2 {

    private static final Gson GSON = new GsonBuilder()
            .setFieldNamingStrategy(new FieldNamingStrategy() {
                @Override
                public String translateName(Field field) {
                    h.j.b.r.c name = field.getAnnotation(h.j.b.r.c.class);
                    return name != null ? name.value() : field.getName();
                }
            })
            .create();

    public static Gson gson() {
        return GSON;
    }

    /** toJson(Object) */
    public String a(Object src) {
        return GSON.toJson(src);
    }

    /** fromJson(String, Class) */
    public <T> T a(String json, Class<T> classOfT) {
        return GSON.fromJson(json, classOfT);
    }
}
