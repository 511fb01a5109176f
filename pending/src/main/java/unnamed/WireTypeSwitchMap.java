/*
 * Maps each WireType constant's ordinal to a fixed case number from 1 to 17, for switch statements
 * over WireType. Each assignment sits in its own try, so a constant missing at run time causes a
 * NoSuchFieldError only for that entry and the others still get filled.
 */
package unnamed;

public abstract class WireTypeSwitchMap {
    /**
     * The array is indexed by ordinal, not by case number: if BOOL has ordinal 3, entry 3 holds 1.
     * An unlisted ordinal reads 0, which matches no case.
     */
    public static final int[] $SwitchMap$unnamed$WireType = new int[WireType.values().length];

    static {
        try {
            // Case numbers follow this alphabetical listing, not the enum's declaration order, so
            // reordering WireType changes only the indexes and never the case numbers.
            $SwitchMap$unnamed$WireType[WireType.BOOL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$WireType[WireType.BYTES.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$WireType[WireType.DOUBLE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$WireType[WireType.ENUM.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$WireType[WireType.FIXED32.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$WireType[WireType.FIXED64.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$WireType[WireType.FLOAT.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$WireType[WireType.INT32.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$WireType[WireType.INT64.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$WireType[WireType.MESSAGE.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$WireType[WireType.SFIXED32.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$WireType[WireType.SFIXED64.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$WireType[WireType.SINT32.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$WireType[WireType.SINT64.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$WireType[WireType.STRING.ordinal()] = 15;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$WireType[WireType.UINT32.ordinal()] = 16;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$WireType[WireType.UINT64.ordinal()] = 17;
        } catch (NoSuchFieldError e) {}
    }
}
