/*
 * Binds the delivery data row's views (an icon, title and description texts, and a progress bar
 * with its start and end labels), each looked up by id under the root and required to exist, so a
 * layout lacking one fails at bind time with the id's resource name.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.dorsaza.tanuki.R;

/** View binding of R.layout.view_delivery_data (written by hand, like the generated ones). */
public final class DeliveryDataViewBinding implements ViewBinding {
    private final View root;
    public final ImageView icon;
    public final TextView title;
    public final TextView desc;
    public final ProgressBar progress;
    public final TextView progressStart;
    public final TextView progressEnd;

    private DeliveryDataViewBinding(View root) {
        this.root = root;
        this.icon = find(root, R.id.icon);
        this.title = find(root, R.id.title);
        this.desc = find(root, R.id.desc);
        this.progress = find(root, R.id.progress);
        this.progressStart = find(root, R.id.progressStart);
        this.progressEnd = find(root, R.id.progressEnd);
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static DeliveryDataViewBinding bind(View root) {
        return new DeliveryDataViewBinding(root);
    }

    public static DeliveryDataViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated detached and added afterwards so the binding's root stays the layout's own
        // view; a parent is only needed when attachToParent is true.
        View root = inflater.inflate(R.layout.view_delivery_data, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View root, int id) {
        T view = root.findViewById(id);
        // An exception here instead of a null field means a mismatch between layout and binding
        // surfaces at creation.
        if (view == null) throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        return view;
    }
}
