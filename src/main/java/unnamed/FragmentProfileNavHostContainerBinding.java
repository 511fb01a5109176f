package unnamed;

import android.view.View;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

/** View binding of R.layout.fragment_profile_nav_host_container, whose root is the nav host (written by hand, like the generated ones). */
public final class FragmentProfileNavHostContainerBinding implements ViewBinding {
    private final FragmentContainerView root;
    public final FragmentContainerView navHostProfile;

    private FragmentProfileNavHostContainerBinding(FragmentContainerView root) {
        this.root = root;
        this.navHostProfile = root;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static FragmentProfileNavHostContainerBinding bind(View root) {
        if (root == null) throw new NullPointerException("rootView");
        return new FragmentProfileNavHostContainerBinding((FragmentContainerView) root);
    }
}
