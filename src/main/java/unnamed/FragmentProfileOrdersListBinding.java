/*
 * Binds the orders list screen's back button, RecyclerView and retry button, each resolved once
 * when the binding is created. Every field is final and set from the root given to bind, so one
 * instance stays tied to one view hierarchy, and inflating again needs a new binding.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.dorsaza.tanuki.R;

/** View binding of R.layout.fragment_profile_orders_list (written by hand, like the generated ones). */
public final class FragmentProfileOrdersListBinding implements ViewBinding {
    private final View root;
    public final Button btnBack;
    public final RecyclerView list;
    public final Button btnRetry;

    private FragmentProfileOrdersListBinding(View root) {
        this.root = root;
        this.btnBack = find(root, R.id.btnBack);
        this.list = find(root, R.id.list);
        this.btnRetry = find(root, R.id.btnRetry);
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static FragmentProfileOrdersListBinding bind(View root) {
        return new FragmentProfileOrdersListBinding(root);
    }

    public static FragmentProfileOrdersListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_profile_orders_list, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * The failure message names the missing id through getResourceName, so a layout without
     * btnRetry reports that name rather than a bare integer.
     */
    private static <T extends View> T find(View root, int id) {
        T view = root.findViewById(id);
        if (view == null) throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        return view;
    }
}
