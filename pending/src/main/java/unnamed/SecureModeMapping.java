/*
 * Table from FILTER_SECURE ordinals to case numbers: SecureOff maps to 1, SecureOn to 2 and
 * Inherit to 3. A constant that cannot be found leaves its slot at 0 instead of failing class
 * loading.
 */
package unnamed;

public abstract class SecureModeMapping {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[FILTER_SECURE.values().length];
        try {
            mapping[FILTER_SECURE.SecureOff.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[FILTER_SECURE.SecureOn.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[FILTER_SECURE.Inherit.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        $EnumSwitchMapping$0 = mapping;
    }
}
