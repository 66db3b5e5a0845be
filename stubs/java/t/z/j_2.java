// Stand-in for Retrofit's @Multipart under its shrunk name; read by the t.s_2 stand-in (real Retrofit
// reads only retrofit2.http annotations).
package t.z;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface j_2 {
}
