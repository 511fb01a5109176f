/*
 * Gives typed access to the five views of the success popup, either by binding an existing view or
 * by inflating the layout. The constructor looks up every view at once, so one missing id fails
 * the whole bind.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.dorsaza.tanuki.R;

/** View binding of R.layout.success_popup (written by hand, like the generated ones). */
public final class SuccessPopupBinding implements ViewBinding {
    private final View root;
    public final ImageView statusIcon;
    public final ImageView iconImage;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView descriptionText;

    private SuccessPopupBinding(View root) {
        this.root = root;
        this.statusIcon = find(root, R.id.statusIcon);
        this.iconImage = find(root, R.id.iconImage);
        this.titleText = find(root, R.id.titleText);
        this.subtitleText = find(root, R.id.subtitleText);
        this.descriptionText = find(root, R.id.descriptionText);
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static SuccessPopupBinding bind(View root) {
        return new SuccessPopupBinding(root);
    }

    public static SuccessPopupBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is inflated detached, so the binding is built before the view joins its
        // parent; with attachToParent true, parent must be non-null or addView throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.success_popup, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    private static <T extends View> T find(View root, int id) {
        T view = root.findViewById(id);
        // The exception names the missing id's resource, which points to the layout that no longer
        // matches this class.
        if (view == null) throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        return view;
    }
}

