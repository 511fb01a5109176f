/*
 * Groups a root FrameLayout with a header view, a content view and a title TextView. All four are
 * final fields set once by the constructor, and the class performs no lookup or inflation itself.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public final class ContainerViewBinding implements HolderBinding {
    public final FrameLayout rootLayout;
    public final View headerView;
    public final View contentView;
    public final TextView titleView;

    public ContainerViewBinding(FrameLayout rootLayout, View headerView, View contentView, TextView titleView) {
        this.rootLayout = rootLayout;
        this.headerView = headerView;
        this.contentView = contentView;
        this.titleView = titleView;
    }
}
