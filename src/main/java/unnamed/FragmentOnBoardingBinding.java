/*
 * Binds the onboarding layout's close and next buttons, its ViewPager2 and a Space, and exposes
 * the pager and next button a second time under other field names. bind looks up all four views in
 * one pass, and the constructor fills both sets of names from the same arguments.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.dorsaza.tanuki.R;

/** View binding of R.layout.fragment_on_boarding (written by hand, like the generated ones). */
public final class FragmentOnBoardingBinding implements ViewBinding {
    private final View root;
    public final Button closeButton;
    public final ViewPager2 viewPager;
    public final Button nextButton;
    public final Space space;
    /** The same views under the names NativeOnboardsFragment uses. */
    public final ViewPager2 pager;
    public final Button buttonNext;

    private FragmentOnBoardingBinding(View root, Button closeButton, ViewPager2 viewPager, Button nextButton, Space space) {
        this.root = root;
        this.closeButton = closeButton;
        this.viewPager = viewPager;
        this.nextButton = nextButton;
        this.space = space;
        // pager and viewPager are the same instance, as are buttonNext and nextButton, so an
        // adapter or listener set through one name is seen through the other; all fields are
        // final, so they cannot diverge.
        this.pager = viewPager;
        this.buttonNext = nextButton;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static FragmentOnBoardingBinding bind(View root) {
        // Lookups run closeButton, viewPager, nextButton, space in that order; the first id
        // missing from the layout throws and the rest are not checked.
        return new FragmentOnBoardingBinding(root, find(root, R.id.closeButton), find(root, R.id.viewPager), find(root, R.id.nextButton), find(root, R.id.space));
    }

    public static FragmentOnBoardingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_on_boarding, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View root, int id) {
        T view = root.findViewById(id);
        if (view == null) throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        return view;
    }
}
