/*
 * Holds the four digit fields of the code input, found by id after the layout's children have been
 * inflated into their parent. Because the layout merges into parent, the binding's root is parent
 * itself, not a view of its own.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import androidx.viewbinding.ViewBinding;
import com.dorsaza.tanuki.R;

/** View binding of R.layout.code_view (written by hand, like the generated ones). */
public final class CodeViewBinding implements ViewBinding {
    private final View root;
    public final EditText digit1EditText;
    public final EditText digit2EditText;
    public final EditText digit3EditText;
    public final EditText digit4EditText;

    private CodeViewBinding(View root, EditText digit1EditText, EditText digit2EditText, EditText digit3EditText, EditText digit4EditText) {
        this.root = root;
        this.digit1EditText = digit1EditText;
        this.digit2EditText = digit2EditText;
        this.digit3EditText = digit3EditText;
        this.digit4EditText = digit4EditText;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static CodeViewBinding bind(View root) {
        return new CodeViewBinding(root, find(root, R.id.digit1EditText), find(root, R.id.digit2EditText), find(root, R.id.digit3EditText), find(root, R.id.digit4EditText));
    }

    /** The layout is a merge: it always goes into [parent]. */
    public static CodeViewBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // The two-argument inflate attaches whenever parent is non-null and returns parent, so the
        // merged children land in parent.
        inflater.inflate(R.layout.code_view, parent);
        // bind searches parent, where the merged fields now live, so getRoot returns parent.
        return bind(parent);
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View root, int id) {
        T view = root.findViewById(id);
        if (view == null) throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        return view;
    }
}
