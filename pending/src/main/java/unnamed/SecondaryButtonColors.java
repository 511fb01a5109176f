/*
 * Value type for three packed color longs: default, hovered and pressed. The no-argument
 * constructor always sets the same fixed values. equals, hashCode and toString all work from those
 * three fields, so two instances match when all three colors match.
 */
package unnamed;

public final class SecondaryButtonColors {
    public final long defaultColor;
    public final long hoveredColor;
    public final long pressedColor;

    public SecondaryButtonColors() {
        long defaultValue = Color2.fromArgb(4294243829L);
        long hoveredValue = Color2.fromArgb(4292862178L);
        long pressedValue = Color2.fromArgb(4291480526L);
        this.defaultColor = defaultValue;
        this.hoveredColor = hoveredValue;
        this.pressedColor = pressedValue;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SecondaryButtonColors)) {
            return false;
        }
        SecondaryButtonColors secondaryButtonColors = (SecondaryButtonColors) obj;
        // Colors are compared field by field through ColorLong.valueEquals, and the checks stop at
        // the first field that differs.
        return ColorLong.valueEquals(this.defaultColor, secondaryButtonColors.defaultColor) && ColorLong.valueEquals(this.hoveredColor, secondaryButtonColors.hoveredColor) && ColorLong.valueEquals(this.pressedColor, secondaryButtonColors.pressedColor);
    }

    public final int hashCode() {
        // The hash is built up as the default color's hash times 31, then combined with the
        // hovered color through hashWithLong at multiplier 31, plus the pressed color's hash.
        return Long.hashCode(this.pressedColor) + PathBuilderFactory.hashWithLong(Long.hashCode(this.defaultColor) * 31, 31, this.hoveredColor);
    }

    public final String toString() {
        String defaultText = ColorLong.format(this.defaultColor);
        String hoveredText = ColorLong.format(this.hoveredColor);
        String pressedText = ColorLong.format(this.pressedColor);
        // Produces text of the form SecondaryButton(default=..., hovered=..., pressed=...), with
        // each color formatted by ColorLong.format.
        StringBuilder sb = StringUtils.builderOf("SecondaryButton(default=", defaultText, ", hovered=", hoveredText, ", pressed=");
        return HashAndAppendUtil.appendAndBuild(sb, pressedText, ")");
    }
}
