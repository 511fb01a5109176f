/*
 * A small value type for text motion holding an int linearity and a subpixel flag, with two preset
 * instances. Equality compares linearity through LinearityComparator and subpixel directly, and
 * toString names a value only when it equals one of the presets.
 */
package unnamed;

public final class TextMotion {

    public static final TextMotion STATIC = new TextMotion(2, false);
    public static final TextMotion ANIMATED = new TextMotion(1, true);

    public final int linearity;
    public final boolean subpixel;

    public TextMotion(final int linearity, final boolean subpixel) {
        this.linearity = linearity;
        this.subpixel = subpixel;
    }

    @Override
    public final boolean equals(final Object obj) {
        if (this == obj) return true;
        // Subclass instances pass this check, but the class is final, so only TextMotion values
        // get this far.
        if (!(obj instanceof TextMotion)) return false;

        final TextMotion that = (TextMotion) obj;

        if (!LinearityComparator.equal(linearity, that.linearity)) {
            return false;
        }

        return subpixel == that.subpixel;
    }

    @Override
    public final int hashCode() {
        var result = Integer.hashCode(linearity);
        result = 31 * result + Boolean.hashCode(subpixel);
        return result;
    }

    @Override
    public final String toString() {
        // A value equal to neither preset prints Invalid.
        return equals(STATIC)
                ? "TextMotion.Static"
                : equals(ANIMATED)
                ? "TextMotion.Animated"
                : "Invalid";
    }

}
