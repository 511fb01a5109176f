/*
 * Maps each `ContentType` ordinal to a fixed case number from 1 to 3. The array is sized from
 * `values()`, so unlisted constants keep 0.
 */
package unnamed;

public abstract class ContentTypeOrdinalMap {
    public static final int[] $SwitchMap$unnamed$ContentType = new int[ContentType.values().length];

    static {
        try {
            // Each assignment is wrapped separately, so a constant missing at runtime leaves its
            // slot at 0 and the rest still fill.
            $SwitchMap$unnamed$ContentType[ContentType.TEXT.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$unnamed$ContentType[ContentType.BYTE.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$unnamed$ContentType[ContentType.NUMERIC.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
    }
}
