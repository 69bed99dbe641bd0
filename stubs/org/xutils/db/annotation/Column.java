// The project's own replacement of the unserved xUtils3 library, with only what the code calls:
// a field stored by DbManager in the column of this name; isId marks the primary key, which the
// database numbers itself when autoGen is set.
package org.xutils.db.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Column {
    String name();

    boolean isId() default false;

    boolean autoGen() default true;
}
