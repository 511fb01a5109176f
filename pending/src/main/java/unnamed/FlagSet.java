/*
 * Provides two distinct shared FlagSet instances, told apart only by identity.
 */
package unnamed;

public final class FlagSet extends Clock {
    public static final FlagSet ENABLED = new FlagSet();
    public static final FlagSet DISABLED = new FlagSet();
}
