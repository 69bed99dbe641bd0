// The project's own replacement of the unserved xUtils3 library, with only what the code calls:
// the entry point to the application, view injection, http, background tasks and the database.
package org.xutils;

import android.app.Application;

import org.xutils.common.TaskController;
import org.xutils.http.HttpManager;

public final class x {
    private static Application app;
    private static final ViewInjector VIEW = new ViewInjector();
    private static final HttpManager HTTP = new HttpManager();
    private static final TaskController TASK = new TaskController();

    private x() {
    }

    /** Set once by the Application; without it the running Application is looked up. */
    public static Application app() {
        if (app != null) {
            return app;
        }
        try {
            return (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("x.Ext.init(Application) was not called", e);
        }
    }

    public static ViewInjector view() {
        return VIEW;
    }

    public static HttpManager http() {
        return HTTP;
    }

    public static TaskController task() {
        return TASK;
    }

    /** One DbManager per database name. */
    public static DbManager getDb(DbManager.DaoConfig daoConfig) {
        return DbManager.open(app(), daoConfig);
    }

    public static class Ext {
        private Ext() {
        }

        public static void init(Application application) {
            app = application;
        }
    }
}
