/*
 * Answers axis-relative layout questions for a RecyclerView layout manager. Every method switches
 * on orientation: 0 reads width, left and right, any other value reads height, top and bottom,
 * while the InOther methods read the crosswise axis instead. Decorated positions and sizes add the
 * child's margins from its layout params, and the transformed bounds reuse the base class's rect.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class OrientationHelperImpl extends OrientationHelperBase {
    // 0 measures along the horizontal axis, any other value along the vertical axis
    public final int orientation;

    /**
     * Orientation is stored as given and not checked, so any value other than 0 behaves as
     * vertical.
     */
    public OrientationHelperImpl(RecyclerView.LayoutManager layoutManager, int orientation) {
        super(layoutManager);
        this.orientation = orientation;
    }

    @Override
    public final int getDecoratedMeasurementInOther(View view) {
        switch (this.orientation) {
            case 0:
                // Crosswise size: for horizontal orientation this is the height, e.g. decorated
                // height 100 with top margin 8 and bottom margin 4 gives 112. The child's layout
                // params must be RecyclerLayoutParams or the cast throws.
                return this.layoutManager.getDecoratedMeasuredHeight(view) + ((RecyclerLayoutParams) view.getLayoutParams()).topMargin + ((RecyclerLayoutParams) view.getLayoutParams()).bottomMargin;
            default:
                return this.layoutManager.getDecoratedMeasuredWidth(view) + ((RecyclerLayoutParams) view.getLayoutParams()).leftMargin + ((RecyclerLayoutParams) view.getLayoutParams()).rightMargin;
        }
    }

    @Override
    public final int getDecoratedStart(View view) {
        switch (this.orientation) {
            case 0:
                // The start edge sits outside the left margin: decorated left 50 with left margin
                // 10 gives 40.
                return this.layoutManager.getDecoratedLeft(view) - ((RecyclerLayoutParams) view.getLayoutParams()).leftMargin;
            default:
                return this.layoutManager.getDecoratedTop(view) - ((RecyclerLayoutParams) view.getLayoutParams()).topMargin;
        }
    }

    @Override
    public final int getEnd() {
        switch (this.orientation) {
            case 0:
                // Full width including padding, unlike getEndAfterPadding.
                return this.layoutManager.getWidth();
            default:
                return this.layoutManager.getHeight();
        }
    }

    @Override
    public final int getEndAfterPadding() {
        switch (this.orientation) {
            case 0:
                RecyclerView.LayoutManager horizontalManager = this.layoutManager;
                // Last usable coordinate inside the padding, e.g. width 1080 with right padding 16
                // gives 1064.
                return horizontalManager.getWidth() - horizontalManager.getPaddingRight();
            default:
                RecyclerView.LayoutManager verticalManager = this.layoutManager;
                return verticalManager.getHeight() - verticalManager.getPaddingBottom();
        }
    }

    @Override
    public final int getEndPadding() {
        switch (this.orientation) {
            case 0:
                return this.layoutManager.getPaddingRight();
            default:
                return this.layoutManager.getPaddingBottom();
        }
    }

    @Override
    public final int getMode() {
        switch (this.orientation) {
            case 0:
                // Measure spec mode of the layout axis; getModeInOther below returns the other
                // axis's mode.
                return this.layoutManager.getWidthMode();
            default:
                return this.layoutManager.getHeightMode();
        }
    }

    @Override
    public final int getModeInOther() {
        switch (this.orientation) {
            case 0:
                return this.layoutManager.getHeightMode();
            default:
                return this.layoutManager.getWidthMode();
        }
    }

    @Override
    public final int getStartAfterPadding() {
        switch (this.orientation) {
            case 0:
                // Start padding only; together with getEndAfterPadding this bounds the usable
                // range.
                return this.layoutManager.getPaddingLeft();
            default:
                return this.layoutManager.getPaddingTop();
        }
    }

    @Override
    public final int getTotalSpace() {
        switch (this.orientation) {
            case 0:
                RecyclerView.LayoutManager horizontalManager = this.layoutManager;
                // Usable length between the paddings, e.g. 1080 - 16 - 16 = 1048, which equals
                // getEndAfterPadding minus getStartAfterPadding.
                return (horizontalManager.getWidth() - horizontalManager.getPaddingLeft()) - horizontalManager.getPaddingRight();
            default:
                RecyclerView.LayoutManager verticalManager = this.layoutManager;
                return (verticalManager.getHeight() - verticalManager.getPaddingTop()) - verticalManager.getPaddingBottom();
        }
    }

    @Override
    public final int getTransformedEndWithDecoration(View view) {
        switch (this.orientation) {
            case 0:
                RecyclerView.LayoutManager horizontalManager = this.layoutManager;
                Rect horizontalRect = this.rect;
                // Fills the shared rect with the child's transformed bounds including decorations,
                // so each call overwrites the rect and its edge must be read before the next call.
                horizontalManager.getTransformedBoundingBox(view, true, horizontalRect);
                return horizontalRect.right;
            default:
                RecyclerView.LayoutManager verticalManager = this.layoutManager;
                Rect verticalRect = this.rect;
                verticalManager.getTransformedBoundingBox(view, true, verticalRect);
                return verticalRect.bottom;
        }
    }

    @Override
    public final int getTransformedStartWithDecoration(View view) {
        switch (this.orientation) {
            case 0:
                RecyclerView.LayoutManager horizontalManager = this.layoutManager;
                Rect horizontalRect = this.rect;
                // Uses the same shared rect as the end variant; only the left edge is returned
                // here.
                horizontalManager.getTransformedBoundingBox(view, true, horizontalRect);
                return horizontalRect.left;
            default:
                RecyclerView.LayoutManager verticalManager = this.layoutManager;
                Rect verticalRect = this.rect;
                verticalManager.getTransformedBoundingBox(view, true, verticalRect);
                return verticalRect.top;
        }
    }

    @Override
    public final void offsetChildren(int i) {
        switch (this.orientation) {
            case 0:
                // Shifts every attached child along the layout axis by i pixels.
                this.layoutManager.offsetChildrenHorizontal(i);
                return;
            default:
                this.layoutManager.offsetChildrenVertical(i);
                return;
        }
    }

    @Override
    public final int getDecoratedEnd(View view) {
        switch (this.orientation) {
            case 0:
                // The end edge lies past the right margin, mirroring getDecoratedStart.
                return this.layoutManager.getDecoratedRight(view) + ((RecyclerLayoutParams) view.getLayoutParams()).rightMargin;
            default:
                return this.layoutManager.getDecoratedBottom(view) + ((RecyclerLayoutParams) view.getLayoutParams()).bottomMargin;
        }
    }

    @Override
    public final int getDecoratedMeasurement(View view) {
        switch (this.orientation) {
            case 0:
                // Along-axis size including both margins, e.g. decorated width 200 plus margins 8
                // and 8 gives 216.
                return this.layoutManager.getDecoratedMeasuredWidth(view) + ((RecyclerLayoutParams) view.getLayoutParams()).leftMargin + ((RecyclerLayoutParams) view.getLayoutParams()).rightMargin;
            default:
                return this.layoutManager.getDecoratedMeasuredHeight(view) + ((RecyclerLayoutParams) view.getLayoutParams()).topMargin + ((RecyclerLayoutParams) view.getLayoutParams()).bottomMargin;
        }
    }
}
