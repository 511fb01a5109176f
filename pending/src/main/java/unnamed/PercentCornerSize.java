/*
 * Corner size given as a percent of a size read from a packed long. It is checked to lie in 0 to
 * 100 when built and is compared by its float value.
 */
package unnamed;

public final class PercentCornerSize implements CornerSizeSpec {
    public final float percent;

    public PercentCornerSize(float f) {
        this.percent = f;
        // The range includes both ends, so 0 and 100 pass. A value such as 120 or -1 goes to
        // Assertions.fail.
        if (0.0f > f || f > 100.0f) {
            Assertions.fail("The percent should be in the range of [0, 100]");
        }
    }

    @Override // unnamed.CornerSizeSpec
    public final float toPx(long j, ScreenDensity screenDensity) {
        // Screen density is not used. For example, percent 25 with a SizeUtils.sizeOf(j) of 200
        // gives 0.25 * 200 = 50.
        return (this.percent / 100.0f) * SizeUtils.sizeOf(j);
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PercentCornerSize)) {
            return false;
        }
        PercentCornerSize percentCornerSize = (PercentCornerSize) obj;
        // Float.compare treats two NaN values as equal and 0.0 and -0.0 as different, which agrees
        // with Float.hashCode.
        return Float.compare(this.percent, percentCornerSize.percent) == 0;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return Float.hashCode(this.percent);
    }

    @Override // java.lang.Object
    public final String toString() {
        return TextEnds.appendAndClose(new StringBuilder("CornerSize(size = "), this.percent, "%)");
    }
}
