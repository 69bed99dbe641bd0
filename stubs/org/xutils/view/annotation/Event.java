// The project's own replacement of the unserved xUtils3 library, with only what the code calls:
// a method (taking the View) that x.view().inject sets as the click listener of the views of these ids.
package org.xutils.view.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Event {
    int[] value();
}
