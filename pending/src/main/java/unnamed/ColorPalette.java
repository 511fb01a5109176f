/*
 * Immutable set of nine packed color values with value-based equality, hashing and a readable
 * string form. The constructor passes nine fixed ARGB longs through Color2.fromArgb, and equals,
 * hashCode and toString all work over the same nine fields.
 */
package unnamed;

public final class ColorPalette {

    public final long halfGray;

    public final long paleGreen;

    public final long lime;

    public final long amber;

    public final long champagne;

    public final long palePink;

    public final long skyBlue;

    public final long indigo;

    public final long lavender;

    public ColorPalette() {
        // The locals are not assigned in field order: e goes to indigo and e9 to halfGray, so
        // changing one color means finding which local feeds that field below.
        long e = Color2.fromArgb(4286790371L);
        long e2 = Color2.fromArgb(4290889215L);
        long e3 = Color2.fromArgb(4289319679L);
        long e4 = Color2.fromArgb(4294961895L);
        long e5 = Color2.fromArgb(4294958517L);
        long e6 = Color2.fromArgb(4294962322L);
        long e7 = Color2.fromArgb(4293654603L);
        long e8 = Color2.fromArgb(4292406743L);
        long e9 = Color2.fromArgb(4293979115L);
        this.indigo = e;
        this.lavender = e2;
        this.skyBlue = e3;
        this.palePink = e4;
        this.champagne = e5;
        this.amber = e6;
        this.lime = e7;
        this.paleGreen = e8;
        this.halfGray = e9;
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof ColorPalette)) {
            return false;
        }
        ColorPalette colorPalette = (ColorPalette) other;
        // Fields are compared one at a time with ColorLong.areEqual, and the first mismatch ends
        // the check; an object of any other class never matches.
        return ColorLong.areEqual(this.indigo, colorPalette.indigo) && ColorLong.areEqual(this.lavender, colorPalette.lavender) && ColorLong.areEqual(this.skyBlue, colorPalette.skyBlue) && ColorLong.areEqual(this.palePink, colorPalette.palePink) && ColorLong.areEqual(this.champagne, colorPalette.champagne) && ColorLong.areEqual(this.amber, colorPalette.amber) && ColorLong.areEqual(this.lime, colorPalette.lime) && ColorLong.areEqual(this.paleGreen, colorPalette.paleGreen) && ColorLong.areEqual(this.halfGray, colorPalette.halfGray);
    }

    @Override
    public final int hashCode() {
        int i = ColorLong.initMarker;
        ThemeCompanion themeCompanion = ColorTheme.companion;
        // Starts from indigo's hash times 31, then passes that running value, 31 and each next
        // color from lavender to paleGreen through PathBuilderFactory.mixHash. halfGray's hash is
        // added last without a further multiply, so the field order here affects the result.
        return Long.hashCode(this.halfGray) + PathBuilderFactory.mixHash(PathBuilderFactory.mixHash(PathBuilderFactory.mixHash(PathBuilderFactory.mixHash(PathBuilderFactory.mixHash(PathBuilderFactory.mixHash(PathBuilderFactory.mixHash(Long.hashCode(this.indigo) * 31, 31, this.lavender), 31, this.skyBlue), 31, this.palePink), 31, this.champagne), 31, this.amber), 31, this.lime), 31, this.paleGreen);
    }

    @Override
    public final String toString() {
        String i = ColorLong.toColorString(this.indigo);
        String i2 = ColorLong.toColorString(this.lavender);
        String i3 = ColorLong.toColorString(this.skyBlue);
        String i4 = ColorLong.toColorString(this.palePink);
        String i5 = ColorLong.toColorString(this.champagne);
        String i6 = ColorLong.toColorString(this.amber);
        String i7 = ColorLong.toColorString(this.lime);
        String i8 = ColorLong.toColorString(this.paleGreen);
        String i9 = ColorLong.toColorString(this.halfGray);
        // Produces Palette(indigo=..., ..., halfGray=...). Each appendParts call adds one value
        // and then the label of the following field, so labels and values must stay interleaved in
        // exactly this order.
        StringBuilder y = StringUtils.startBuilder("Palette(indigo=", i, ", lavender=", i2, ", skyBlue=");
        ToStringAppender.appendParts(y, i3, ", palePink=", i4, ", champagne=");
        ToStringAppender.appendParts(y, i5, ", amber=", i6, ", lime=");
        ToStringAppender.appendParts(y, i7, ", paleGreen=", i8, ", halfGray=");
        return HashAndAppendUtil.finishBuilder(y, i9, ")");
    }
}
