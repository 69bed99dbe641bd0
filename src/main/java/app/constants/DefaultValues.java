package app.constants;

/**
 * Holder for shared default constants; DEFAULT_VALUE is zero.
 */
public class DefaultValues {

    /**
     * A default integer value.
     */
    public static final int DEFAULT_VALUE = 0;
}
