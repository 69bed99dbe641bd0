/*
 * Holds permission name strings in a nested class: one custom permission under the application id
 * and one platform permission for device stats.
 */
package app.constants;

/**
 * Container for permission constants
 */
public final class Permissions {

    /**
     * Permission Names
     */
    public static final class PermissionNames {
        public static final String JPUSH_MESSAGE_PERMISSION = "mj.cust.android.permission.JPUSH_MESSAGE";
        public static final String UPDATE_DEVICE_STATS_PERMISSION = "android.permission.UPDATE_DEVICE_STATS";
    }
}
