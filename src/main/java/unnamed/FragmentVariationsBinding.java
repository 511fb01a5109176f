/*
 * Binds the variations layout's list with its reset and apply buttons to one root view. bind finds
 * all three before the private constructor runs, so the first missing id throws and no binding is
 * made. inflate builds the layout with parent's layout params, adds it only on request, then binds
 * it.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.dorsaza.tanuki.R;

/** View binding of R.layout.fragment_variations (written by hand, like the generated ones). */
public final class FragmentVariationsBinding implements ViewBinding {
    private final View root;
    public final RecyclerView recyclerView;
    public final Button resetButton;
    public final Button applyButton;

    private FragmentVariationsBinding(View root, RecyclerView recyclerView, Button resetButton, Button applyButton) {
        this.root = root;
        this.recyclerView = recyclerView;
        this.resetButton = resetButton;
        this.applyButton = applyButton;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static FragmentVariationsBinding bind(View root) {
        // Java evaluates arguments left to right, so lookups go recyclerView, resetButton,
        // applyButton; each T comes from the matching constructor parameter.
        return new FragmentVariationsBinding(root,
            find(root, R.id.recyclerView),
            find(root, R.id.resetButton),
            find(root, R.id.applyButton));
    }

    public static FragmentVariationsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_variations, parent, false);
        // With attachToParent true and a null parent, this throws NullPointerException.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    private static <T extends View> T find(View root, int id) {
        T view = root.findViewById(id);
        if (view == null) throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        return view;
    }
}
