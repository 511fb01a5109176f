/*
 * Wraps the error screen's layout: inflate builds the view tree and hands its root to bind, which
 * looks up the retry and contacts buttons once and keeps them in final fields, so callers read
 * views through this object instead of searching the tree each time.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import androidx.viewbinding.ViewBinding;
import com.dorsaza.tanuki.R;

/** View binding of R.layout.fragment_error (written by hand, like the generated ones). */
public final class FragmentErrorBinding implements ViewBinding {
    private final View root;
    public final Button buttonRetry;
    public final Button buttonContacts;

    private FragmentErrorBinding(View root, Button buttonRetry, Button buttonContacts) {
        this.root = root;
        this.buttonRetry = buttonRetry;
        this.buttonContacts = buttonContacts;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static FragmentErrorBinding bind(View root) {
        return new FragmentErrorBinding(root, find(root, R.id.buttonRetry), find(root, R.id.buttonContacts));
    }

    public static FragmentErrorBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false still lets the parent supply layout parameters; attaching is
        // done by hand on the next line, so getRoot is the layout's own root even when it is
        // attached.
        View root = inflater.inflate(R.layout.fragment_error, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View root, int id) {
        T view = root.findViewById(id);
        if (view == null) throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        return view;
    }
}
