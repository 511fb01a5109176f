/*
 * Exposes DEFAULT_TIMEOUT, copied from ColorLong.DEFAULT when this class initializes.
 */
package unnamed;

public abstract class TimeConstants {
    public static final long DEFAULT_TIMEOUT;

    static {
        int i = ColorLong.BASE;
        DEFAULT_TIMEOUT = ColorLong.DEFAULT;
    }
}
