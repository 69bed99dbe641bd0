// The project's own replacement of the unserved xUtils3 library, with only what the code calls:
// what DbManager throws when a database call fails.
package org.xutils.ex;

public class DbException extends Exception {
    public DbException(String message) {
        super(message);
    }

    public DbException(Throwable cause) {
        super(cause);
    }
}
