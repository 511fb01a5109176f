/*
 * Holds the change bar's background layout and its add and remove titles, found by id under a root
 * view. inflate builds the layout, optionally attaches it to parent and hands the result to bind.
 * bind also wraps a bar that was inflated elsewhere.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.dorsaza.tanuki.R;

/** View binding of R.layout.custom_change_bar (written by hand, like the generated ones). */
public final class CustomChangeBarBinding implements ViewBinding {
    private final View root;
    public final LinearLayout backgroundView;
    public final TextView addTitleView;
    public final TextView removeTitleView;

    private CustomChangeBarBinding(View root, LinearLayout backgroundView, TextView addTitleView, TextView removeTitleView) {
        this.root = root;
        this.backgroundView = backgroundView;
        this.addTitleView = addTitleView;
        this.removeTitleView = removeTitleView;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static CustomChangeBarBinding bind(View root) {
        // All three lookups run before construction. The first missing id throws a
        // NullPointerException naming the resource, so no field is ever null.
        return new CustomChangeBarBinding(root,
            find(root, R.id.backgroundView),
            find(root, R.id.addTitleView),
            find(root, R.id.removeTitleView));
    }

    public static CustomChangeBarBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.custom_change_bar, parent, attachToParent);
        // When attached, the binding's root is parent, so getRoot returns parent and the ids are
        // searched across all of parent.
        return bind(attachToParent ? parent : root);
    }

    private static <T extends View> T find(View root, int id) {
        T view = root.findViewById(id);
        if (view == null) throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        return view;
    }
}
