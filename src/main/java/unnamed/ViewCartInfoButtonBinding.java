/*
 * Wraps the cart info button layout. It has a message area with an icon, text and loader, and a
 * button area with a logo, badge and price. The private constructor resolves all nine views
 * through find, so a missing view makes construction fail.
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

/** View binding of R.layout.view_cart_info_button (written by hand, like the generated ones). */
public final class ViewCartInfoButtonBinding implements ViewBinding {
    private final View root;
    public final View layoutMessage;
    public final ImageView icon;
    public final TextView text;
    public final ProgressBar loaderMessages;
    public final View layoutButton;
    public final View btn;
    public final ImageView brandLogo;
    public final TextView badge;
    public final TextView price;

    private ViewCartInfoButtonBinding(View root) {
        this.root = root;
        this.layoutMessage = find(root, R.id.layoutMessage);
        this.icon = find(root, R.id.icon);
        this.text = find(root, R.id.text);
        this.loaderMessages = find(root, R.id.loaderMessages);
        this.layoutButton = find(root, R.id.layoutButton);
        this.btn = find(root, R.id.btn);
        this.brandLogo = find(root, R.id.brandLogo);
        this.badge = find(root, R.id.badge);
        this.price = find(root, R.id.price);
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static ViewCartInfoButtonBinding bind(View root) {
        return new ViewCartInfoButtonBinding(root);
    }

    public static ViewCartInfoButtonBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToParent true, inflate returns parent rather than the new view, so the
        // binding takes parent's last child, which is the root just appended. For example, in a
        // parent that had two children the new root sits at index 2, which is childCount minus 1.
        View root = inflater.inflate(R.layout.view_cart_info_button, parent, attachToParent);
        return bind(attachToParent ? parent.getChildAt(parent.getChildCount() - 1) : root);
    }

    /**
     * Throws NullPointerException naming the missing id's resource. The constructor looks views up
     * in field order, so the first missing one is reported.
     */
    private static <T extends View> T find(View root, int id) {
        T view = root.findViewById(id);
        if (view == null) throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        return view;
    }
}
