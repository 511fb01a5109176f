/*
 * Binds the promo code list screen: a RecyclerView, an add button, a progress bar, a back image
 * and an included block that has its own binding. The constructor finds the four plain views first
 * and the included root last. A failure in the included block therefore shows up only after those
 * four are known to exist.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.dorsaza.tanuki.R;

/** View binding of R.layout.fragment_profile_promocodes (written by hand, like the generated ones). */
public final class FragmentProfilePromocodesBinding implements ViewBinding {
    private final View root;
    public final RecyclerView recyclerView;
    public final Button addButton;
    public final ProgressBar progress;
    public final ImageView backButton;
    public final ViewCartAcceptBinding addCartAcceptLayout;

    private FragmentProfilePromocodesBinding(View root) {
        this.root = root;
        this.recyclerView = find(root, R.id.recyclerView);
        this.addButton = find(root, R.id.addButton);
        this.progress = find(root, R.id.progress);
        this.backButton = find(root, R.id.backButton);
        // The included view is looked up here first, so if it is absent the error is this class's
        // missing-id message. Only then is it passed to ViewCartAcceptBinding.bind, which receives
        // the included root rather than this screen's root.
        this.addCartAcceptLayout = ViewCartAcceptBinding.bind(find(root, R.id.addCartAcceptLayout));
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static FragmentProfilePromocodesBinding bind(View root) {
        return new FragmentProfilePromocodesBinding(root);
    }

    public static FragmentProfilePromocodesBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_profile_promocodes, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    private static <T extends View> T find(View root, int id) {
        T view = root.findViewById(id);
        if (view == null) throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        return view;
    }
}

