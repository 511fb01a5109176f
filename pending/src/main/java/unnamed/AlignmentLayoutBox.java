/*
 * Keeps a packed origin and a packed size constraint, and from them derives clamped content
 * dimensions and a centering offset. Each long packs two ints, with x or width in the high 32 bits
 * and y or height in the low 32. setOrigin and setSize recompute only when their areEqual check
 * fails, and subclasses supply measuring and placing.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public abstract class AlignmentLayoutBox {
    public int contentHeight;
    public int contentWidth;
    public long origin = 0;
    public long size = LayoutDefaults.DEFAULT_SIZE;
    public long alignmentOffset = 0;

    public abstract int measureContent(RecordKey recordKey);

    public abstract void placeContent(long position, float zIndex, Function1 layerBlock);

    public Object getDefaultContent() {
        return null;
    }

    public int getOffsetY() {
        return (int) (this.origin & 4294967295L);
    }

    public int getOffsetX() {
        return (int) (this.origin >> 32);
    }

    /**
     * Clamps each half of origin to the bounds in size and stores half of each gap, packed the
     * same way; e.g. x 100 with width bounds 120..200 gives contentWidth 120 and x offset 10,
     * while x 250 gives 200 and -25.
     */
    public final void updateAlignment() {
        this.contentWidth = MathUtils2.coerceIn((int) (this.origin >> 32), SizeBounds.minWidth(this.size), SizeBounds.maxWidth(this.size));
        int height = MathUtils2.coerceIn((int) (this.origin & 4294967295L), SizeBounds.minHeight(this.size), SizeBounds.maxHeight(this.size));
        this.contentHeight = height;
        long origin = this.origin;
        this.alignmentOffset = ((((long) (this.contentWidth - ((int) (origin >> 32)))) / 2) << 32) | ((((long) (height - ((int) (origin & 4294967295L)))) / 2) & 4294967295L);
    }

    public final void setOrigin(long j) {
        if (!OriginUtils.areEqual(this.origin, j)) {
            this.origin = j;
            updateAlignment();
        }
    }

    public final void setSize(long j) {
        if (!SizeBounds.areEqual(this.size, j)) {
            this.size = j;
            updateAlignment();
        }
    }
}
