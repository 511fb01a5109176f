/*
 * Holds the icon and number views of the view_country_service_number layout: inflate puts the
 * layout into its parent, and bind looks both views up under a root, stopping with an error if
 * either is absent.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.dorsaza.tanuki.R;

/** View binding of R.layout.view_country_service_number (written by hand, like the generated ones). */
public final class RetryViewBinding implements ViewBinding {
    private final View root;
    public final ImageView icon;
    public final TextView number;

    private RetryViewBinding(View root, ImageView icon, TextView number) {
        this.root = root;
        this.icon = icon;
        this.number = number;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static RetryViewBinding bind(View root) {
        return new RetryViewBinding(root, find(root, R.id.icon), find(root, R.id.number));
    }

    public static RetryViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attaches the layout to parent and binds parent, so getRoot returns parent itself.
        inflater.inflate(R.layout.view_country_service_number, parent, true);
        return bind(parent);
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View root, int id) {
        T view = root.findViewById(id);
        // An absent view fails here, with its resource name, instead of later as a null field.
        if (view == null) throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        return view;
    }
}
