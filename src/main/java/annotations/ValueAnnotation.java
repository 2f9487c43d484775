/*
 * Runtime-retained annotation carrying a required string value and a boolean flag that defaults to
 * false.
 */
package annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface ValueAnnotation {
    String value();

    boolean allowUnsafeNonAsciiValues() default false;
}
