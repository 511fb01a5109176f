/*
 * Answers a bring-into-view request by shifting the rectangle from viewModelFactory3 by the node's
 * offset to the root, then asking parentView to show it without immediate scrolling. A null
 * rectangle does nothing, and Unit is returned at once without suspending.
 */
package unnamed;

import android.view.ViewGroup;

import kotlin.Unit;

public final class ViewRectResponder extends BaseLifecycleObserver implements RectRequestHandler {
    public ViewGroup parentView;

    @Override
    public final Object bringIntoView(final NodeLink nodeLink, final ViewModelFactory3 viewModelFactory3, final ContinuationBase continuationBase) {
        final long offset = nodeLink.toRootOffset(0);
        CursorRect cursorRect = (CursorRect) viewModelFactory3.invoke();
        CursorRect cursorRect2 = cursorRect != null ? cursorRect.translate(offset) : null;
        if (cursorRect2 != null) {
            this.parentView.requestRectangleOnScreen(FlowBuilders.toAndroidRect(cursorRect2), false);
        }
        return Unit.INSTANCE;
    }
}
