/*
 * Wraps the view_cart_accept layout and its cartEditText. inflate or bind builds it, and the
 * constructor resolves the field at once, so a bound instance always has a non-null cartEditText.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import androidx.viewbinding.ViewBinding;
import com.dorsaza.tanuki.R;

/** View binding of R.layout.view_cart_accept (written by hand, like the generated ones). */
public final class ViewCartAcceptBinding implements ViewBinding {
    private final View root;
    public final EditText cartEditText;

    private ViewCartAcceptBinding(View root) {
        this.root = root;
        this.cartEditText = find(root, R.id.cartEditText);
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static ViewCartAcceptBinding bind(View root) {
        return new ViewCartAcceptBinding(root);
    }

    public static ViewCartAcceptBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating detached still sizes the root with the parent's layout params. addView then
        // attaches it, so parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.view_cart_accept, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    private static <T extends View> T find(View root, int id) {
        T view = root.findViewById(id);
        if (view == null) throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        return view;
    }
}

