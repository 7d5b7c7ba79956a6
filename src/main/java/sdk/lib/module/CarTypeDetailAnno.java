/*
 * Marks a field with a display label and list position, readable by reflection at run time.
 */
package sdk.lib.module;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(value = RetentionPolicy.RUNTIME)
@Target(value = {ElementType.FIELD})
public @interface CarTypeDetailAnno {
    String name() default "";
    int index();
}
