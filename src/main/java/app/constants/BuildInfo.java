/*
 * Fixed settings for a release build: debug and logging are off and analytics is on, plus the
 * application id, flavor, and version code and name.
 */
package app.constants;

/**
 * Build configuration constants.
 */
public final class BuildInfo {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "mj.cust.android";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "mj";
    public static final int VERSION_CODE = 77;
    public static final String VERSION_NAME = "18.11.30";
    public static final boolean ENABLE_LOG = false;
    public static final boolean ENABLE_ANALYTICS = true;
}
