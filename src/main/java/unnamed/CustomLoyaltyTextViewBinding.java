/*
 * Wraps the loyalty text layout's single TextView: bind looks it up under the given view, and
 * inflate creates the layout before binding, failing with an exception when the view is missing.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.dorsaza.tanuki.R;

/** View binding of R.layout.custom_loyalty_text_view (written by hand, like the generated ones). */
public final class CustomLoyaltyTextViewBinding implements ViewBinding {
    private final View root;
    public final TextView text;

    private CustomLoyaltyTextViewBinding(View root, TextView text) {
        this.root = root;
        this.text = text;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static CustomLoyaltyTextViewBinding bind(View root) {
        return new CustomLoyaltyTextViewBinding(root,
            find(root, R.id.text));
    }

    public static CustomLoyaltyTextViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.custom_loyalty_text_view, parent, attachToParent);
        // With attachment on, LayoutInflater returns the parent itself, so the lookup then
        // searches the whole parent and getRoot returns the parent rather than the layout's top
        // view.
        return bind(attachToParent ? parent : root);
    }

    private static <T extends View> T find(View root, int id) {
        T view = root.findViewById(id);
        if (view == null) throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        return view;
    }
}
