// Stand-in for Gson's @SerializedName under its shrunk name; Gson does not read it, so h.j.b.d_2.gson()
// honours it through a FieldNamingStrategy.
package h.j.b.r;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface c {
    String value();
}
