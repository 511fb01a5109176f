/*
 * Holds a shape's four corners, each with a corner shape, a size and an edge, and produces
 * ShapeBuilder instances. createFromAttributes reads a style id and an overlay id from view
 * attributes and passes them to createFromStyle. createFromStyle reads corner families and sizes,
 * letting per-corner values override shared ones, and readCornerSize turns dimension and fraction
 * values into CornerDimension objects. isRoundRect checks whether the corners form a uniform
 * rounded rectangle for given bounds, and toBuilder turns a model back into a builder.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;

public final class ShapeCornerModel {

    public final static RelativeCornerDimension HALF_CORNER_SIZE = new RelativeCornerDimension(0.5f);
    public CornerShape topLeftCorner;
    public CornerShape topRightCorner;
    public CornerShape bottomLeftCorner;
    public CornerShape bottomRightCorner;
    public CornerDimension topLeftSize;
    public CornerDimension topRightSize;
    public CornerDimension bottomLeftSize;
    public CornerDimension bottomRightSize;
    public DivCustomContainerViewAdapter topLeftEdge;
    public DivCustomContainerViewAdapter topRightEdge;
    public DivCustomContainerViewAdapter bottomLeftEdge;
    public DivCustomContainerViewAdapter bottomRightEdge;

    /**
     * Gives each corner its own RoundCornerShape, FixedCornerDimension of 0 and plain
     * DivCustomContainerViewAdapter edge; no instance is shared between corners.
     */
    public ShapeCornerModel() {
        topLeftCorner = new RoundCornerShape();
        topRightCorner = new RoundCornerShape();
        bottomLeftCorner = new RoundCornerShape();
        bottomRightCorner = new RoundCornerShape();
        topLeftSize = new FixedCornerDimension(0.0f);
        topRightSize = new FixedCornerDimension(0.0f);
        bottomLeftSize = new FixedCornerDimension(0.0f);
        bottomRightSize = new FixedCornerDimension(0.0f);
        topLeftEdge = new DivCustomContainerViewAdapter();
        topRightEdge = new DivCustomContainerViewAdapter();
        bottomLeftEdge = new DivCustomContainerViewAdapter();
        bottomRightEdge = new DivCustomContainerViewAdapter();
    }

    public static ShapeBuilder createFromStyle(Context context, int themeResId, int overlayResId, CornerDimension cornerSize) {
        ContextThemeWrapper contextWrapper = new ContextThemeWrapper(context, themeResId);
        // An overlay id of 0 means no overlay; otherwise the overlay theme is layered over the
        // base theme, so its values take precedence.
        if (overlayResId != 0) {
            contextWrapper = new ContextThemeWrapper(contextWrapper, overlayResId);
        }
        TypedArray typedArray = contextWrapper.obtainStyledAttributes(StyleableIds.SHAPE_APPEARANCE);
        try {
            // Indices are positions in StyleableIds.SHAPE_APPEARANCE. Index 0 is the shared
            // family, 0 if absent, and indices 3, 4, 2 and 1 override it for top-left, top-right,
            // bottom-left and bottom-right. For example, a shared family of 1 with only index 4
            // set to 0 gives top-right family 0 and the other corners 1.
            int cornerFamily = typedArray.getInt(0, 0);
            int cornerFamilyTopLeft = typedArray.getInt(3, cornerFamily);
            int cornerFamilyTopRight = typedArray.getInt(4, cornerFamily);
            int cornerFamilyBottomLeft = typedArray.getInt(2, cornerFamily);
            int cornerFamilyBottomRight = typedArray.getInt(1, cornerFamily);
            // Sizes cascade the same way: index 5 falls back to the cornerSize argument, and
            // indices 8, 9, 7 and 6 fall back to the result for index 5.
            CornerDimension cornerSizeFromTypedArray = readCornerSize(typedArray, 5, cornerSize);
            CornerDimension cornerSizeTopLeft = readCornerSize(typedArray, 8, cornerSizeFromTypedArray);
            CornerDimension cornerSizeTopRight = readCornerSize(typedArray, 9, cornerSizeFromTypedArray);
            CornerDimension cornerSizeBottomLeft = readCornerSize(typedArray, 7, cornerSizeFromTypedArray);
            CornerDimension cornerSizeBottomRight = readCornerSize(typedArray, 6, cornerSizeFromTypedArray);
            // Edges are left as the no-argument ShapeBuilder constructor sets them; only corners
            // and sizes are assigned below.
            ShapeBuilder builder = new ShapeBuilder();
            CornerShape cornerTopLeft = CornerShapes.forFamily(cornerFamilyTopLeft);
            builder.topLeftCorner = cornerTopLeft;
            ShapeBuilder.compatSize(cornerTopLeft);
            builder.topLeftSize = cornerSizeTopLeft;
            CornerShape cornerTopRight = CornerShapes.forFamily(cornerFamilyTopRight);
            builder.topRightCorner = cornerTopRight;
            ShapeBuilder.compatSize(cornerTopRight);
            builder.topRightSize = cornerSizeTopRight;
            CornerShape cornerBottomLeft = CornerShapes.forFamily(cornerFamilyBottomLeft);
            builder.bottomLeftCorner = cornerBottomLeft;
            ShapeBuilder.compatSize(cornerBottomLeft);
            builder.bottomLeftSize = cornerSizeBottomLeft;
            CornerShape cornerBottomRight = CornerShapes.forFamily(cornerFamilyBottomRight);
            builder.bottomRightCorner = cornerBottomRight;
            ShapeBuilder.compatSize(cornerBottomRight);
            builder.bottomRightSize = cornerSizeBottomRight;
            return builder;
        } finally {
            // Recycling in finally releases the TypedArray even if a read throws, and the array
            // must not be used afterward.
            typedArray.recycle();
        }
    }

    public static ShapeBuilder createFromAttributes(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // createFromStyle gets a fixed size of 0, so a corner with no size attribute at any level
        // ends up with size 0.
        CornerDimension cornerSize = new FixedCornerDimension(0);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableIds.SHAPE_STYLE, defStyleAttr, defStyleRes);
        // Reads a style id at index 0 and an overlay id at index 1, both 0 when absent. The array
        // is recycled before the call below, which obtains its own.
        int styleId = typedArray.getResourceId(0, 0);
        int styleId2 = typedArray.getResourceId(1, 0);
        typedArray.recycle();
        return createFromStyle(context, styleId, styleId2, cornerSize);
    }

    public static CornerDimension readCornerSize(TypedArray typedArray, int index, CornerDimension defaultValue) {
        CornerDimension resultSize;
        TypedValue value = typedArray.peekValue(index);
        if (value == null) {
            resultSize = defaultValue;
            return resultSize;
        }
        int valueType = value.type;
        // 5 is a dimension value, 6 is a fraction value.
        if (valueType == 5) {
            // A dimension becomes whole pixels for the current display metrics; for example, 12dp
            // at density 2 gives a fixed size of 24.
            resultSize = new FixedCornerDimension(TypedValue.complexToDimensionPixelSize(value.data, typedArray.getResources().getDisplayMetrics()));
        } else if (valueType == 6) {
            // getFraction(1, 1) yields the raw fraction, so 50% gives a relative size of 0.5.
            resultSize = new RelativeCornerDimension(value.getFraction(1.0f, 1.0f));
        } else {
            // Any other value type falls back to the default instead of failing.
            resultSize = defaultValue;
        }
        return resultSize;
    }

    public final boolean isRoundRect(RectF rectF) {
        // Edges must be exactly DivCustomContainerViewAdapter, because getClass().equals rejects
        // subclasses, unlike the instanceof tests on corners below, which accept them.
        boolean topRightEdge = this.bottomRightEdge.getClass().equals(DivCustomContainerViewAdapter.class)
                && this.topRightEdge.getClass().equals(DivCustomContainerViewAdapter.class)
                && this.topLeftEdge.getClass().equals(DivCustomContainerViewAdapter.class)
                && this.bottomLeftEdge.getClass().equals(DivCustomContainerViewAdapter.class);

        // Each size is resolved against rectF and compared to the top-left size with exact float
        // equality; for example, resolved sizes 8, 8, 8 and 4 make this false.
        float topLeftCornerSize = this.topLeftSize.resolve(rectF);

        boolean topRightCorner = this.topRightSize.resolve(rectF) == topLeftCornerSize
                && this.bottomRightSize.resolve(rectF) == topLeftCornerSize
                && this.bottomLeftSize.resolve(rectF) == topLeftCornerSize;

        boolean cornersRound = this.topRightCorner instanceof RoundCornerShape
                && this.topLeftCorner instanceof RoundCornerShape
                && this.bottomLeftCorner instanceof RoundCornerShape
                && this.bottomRightCorner instanceof RoundCornerShape;

        return topRightEdge && topRightCorner && cornersRound;
    }

    /**
     * Copies references only, so the builder shares the corner, size and edge objects with this
     * model.
     */
    public final ShapeBuilder toBuilder() {
        ShapeBuilder builder = new ShapeBuilder(0);
        builder.topLeftCorner = this.topLeftCorner;
        builder.topRightCorner = this.topRightCorner;
        builder.bottomLeftCorner = this.bottomLeftCorner;
        builder.bottomRightCorner = this.bottomRightCorner;
        builder.topLeftSize = this.topLeftSize;
        builder.topRightSize = this.topRightSize;
        builder.bottomLeftSize = this.bottomLeftSize;
        builder.bottomRightSize = this.bottomRightSize;
        builder.topLeftEdge = this.topLeftEdge;
        builder.topRightEdge = this.topRightEdge;
        builder.bottomLeftEdge = this.bottomLeftEdge;
        builder.bottomRightEdge = this.bottomRightEdge;
        return builder;
    }

    // Leaves every field unset.
    public ShapeCornerModel(int ignored) {
    }
}
