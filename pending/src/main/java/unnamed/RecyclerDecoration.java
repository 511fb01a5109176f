package unnamed;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base class for an item decoration attached to a {@link RecyclerView}.
 */
public abstract class RecyclerDecoration {

    /** Equivalent to calling {@link #onDraw(Canvas, RecyclerView)} */
    public void onDraw(
        @NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerState state) {
        onDraw(c, parent);
    }

    /** Equivalent to calling {@link #onDrawOver(Canvas, RecyclerView)} */
    public void onDrawOver(
        @NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerState state) {
        onDrawOver(c, parent);
    }

    /**
     * @deprecated Override {@link #getItemOffsets(Rect, View, RecyclerView, RecyclerState)}
     *     instead.
     */
    @Deprecated
    public void getItemOffsets(
        @NonNull Rect outRect, int itemPosition, @NonNull RecyclerView parent) {
        // By default, no space is added on any side.
        outRect.set(0, 0, 0, 0);
    }

    /**
     * Retrieves the offsets for the given item by delegating to the position-based overload.
     *
     * @param outRect Rect to receive the output.
     * @param view The child view to decorate
     * @param parent RecyclerView this decoration is decorating
     * @param state The current state of RecyclerView.
     */
    public void getItemOffsets(
        Rect outRect, View view, RecyclerView parent,
        RecyclerState state) {
        // The layout params must be MarginParams, or the cast throws. The item is looked up by its
        // layout position.
        getItemOffsets(outRect, ((MarginParams) view.getLayoutParams()).holder.getLayoutPosition(),
            parent);
    }

    /**
     * Empty by default. Either overload can be overridden, because the state-aware one forwards
     * here.
     */
    @Deprecated
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent) {
    }

    @Deprecated
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent) {
    }
}
