/*
 * Binds the fast repeat order layout: bind finds a RecyclerView and a reorder button under a given
 * root, and inflate creates that root first and then calls bind. Both lookups happen eagerly, so a
 * layout missing either id fails at bind time, not when a field is first used.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.dorsaza.tanuki.R;

/** View binding of R.layout.fragment_fast_repeat_order (written by hand, like the generated ones). */
public final class FragmentFastRepeatOrderBinding implements ViewBinding {
    private final View root;
    public final RecyclerView rvProducts;
    public final Button reorderButton;

    private FragmentFastRepeatOrderBinding(View root, RecyclerView rvProducts, Button reorderButton) {
        this.root = root;
        this.rvProducts = rvProducts;
        this.reorderButton = reorderButton;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static FragmentFastRepeatOrderBinding bind(View root) {
        // Arguments are evaluated left to right, so rvProducts is looked up first; each find
        // result is cast to the matching constructor parameter type, and a view of another class
        // throws ClassCastException here.
        return new FragmentFastRepeatOrderBinding(root,
            find(root, R.id.rvProducts),
            find(root, R.id.reorderButton));
    }

    public static FragmentFastRepeatOrderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_fast_repeat_order, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    private static <T extends View> T find(View root, int id) {
        T view = root.findViewById(id);
        if (view == null) throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        return view;
    }
}
