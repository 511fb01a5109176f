/*
 * Binding holder that keeps a frame layout and a fragment container view as final references set
 * once in the constructor.
 */
package unnamed;

import android.widget.FrameLayout;

import androidx.fragment.app.FragmentContainerView;

public final class FrameContainerHolder implements HolderBinding {
    public final FrameLayout frameLayout;
    public final FragmentContainerView fragmentContainer;

    public FrameContainerHolder(FrameLayout frameLayout, FragmentContainerView fragmentContainer) {
        this.frameLayout = frameLayout;
        this.fragmentContainer = fragmentContainer;
    }
}
