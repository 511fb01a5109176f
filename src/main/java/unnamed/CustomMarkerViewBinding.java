/*
 * Binds the five child views of the marker layout (icons, a dot and a Lottie loading animation)
 * into final fields, each found by id under the root and required to exist. inflate either
 * attaches to the parent or returns a fresh view, and the two-argument form fills a custom view
 * that the layout's merge tag targets.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import com.airbnb.lottie.LottieAnimationView;
import androidx.viewbinding.ViewBinding;
import com.dorsaza.tanuki.R;

/** View binding of R.layout.custom_marker_view (written by hand, like the generated ones), CustomMarkerView's children. */
public final class CustomMarkerViewBinding implements ViewBinding {
    private final View root;
    public final ImageView markerIcon;
    public final ImageView logoImageView;
    public final ImageView avatarImageView;
    public final View dotView;
    public final LottieAnimationView loadingAnimation;

    private CustomMarkerViewBinding(View root) {
        this.root = root;
        this.markerIcon = find(root, R.id.markerIcon);
        this.logoImageView = find(root, R.id.logoImageView);
        this.avatarImageView = find(root, R.id.avatarImageView);
        this.dotView = find(root, R.id.dotView);
        this.loadingAnimation = find(root, R.id.loadingAnimation);
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static CustomMarkerViewBinding bind(View root) {
        return new CustomMarkerViewBinding(root);
    }

    public static CustomMarkerViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.custom_marker_view, parent, attachToParent);
        // When attached, the lookup root is the parent, which holds the merged children directly.
        return bind(attachToParent ? parent : root);
    }

    /** Inflates into [parent], the custom view that the layout's merge fills. */
    public static CustomMarkerViewBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // A merge layout has no root element of its own, so LayoutInflater rejects it unless a
        // parent is given and attachment is on; this overload therefore fixes attachToParent to
        // true.
        return inflate(inflater, parent, true);
    }

    private static <T extends View> T find(View root, int id) {
        T view = root.findViewById(id);
        if (view == null) throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        return view;
    }
}
