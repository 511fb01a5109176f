/*
 * Binds a second subscription screen variant built around a FrameLayout container, with a back
 * image, a retry button, a price text and a bottom main button. The binding puts nothing into the
 * container itself. It only guarantees that the container and the four controls exist and have the
 * declared types.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.dorsaza.tanuki.R;

/** View binding of R.layout.fragment_profile_subscription_div_kit (written by hand, like the generated ones). */
public final class FragmentProfileSubscriptionDivKitBinding implements ViewBinding {
    private final View root;
    public final ImageView btnBack;
    public final FrameLayout divContainer;
    public final Button btnRetry;
    public final TextView priceDescriptionText;
    public final Button mainButtonBottom;

    private FragmentProfileSubscriptionDivKitBinding(View root) {
        this.root = root;
        this.btnBack = find(root, R.id.btnBack);
        // A view at divContainer that is not a FrameLayout or a subclass of it fails the cast here
        // with ClassCastException, before btnRetry is looked up.
        this.divContainer = find(root, R.id.divContainer);
        this.btnRetry = find(root, R.id.btnRetry);
        this.priceDescriptionText = find(root, R.id.priceDescriptionText);
        this.mainButtonBottom = find(root, R.id.mainButtonBottom);
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static FragmentProfileSubscriptionDivKitBinding bind(View root) {
        return new FragmentProfileSubscriptionDivKitBinding(root);
    }

    public static FragmentProfileSubscriptionDivKitBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_profile_subscription_div_kit, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    private static <T extends View> T find(View root, int id) {
        T view = root.findViewById(id);
        if (view == null) throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        return view;
    }
}
