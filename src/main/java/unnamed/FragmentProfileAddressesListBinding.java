/*
 * Binds the saved addresses list layout: three buttons named for cancelling and adding, and a
 * RecyclerView. The four views are found in the constructor, and inflate creates the root before
 * bind wraps it.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.Button;
import androidx.viewbinding.ViewBinding;
import com.dorsaza.tanuki.R;

/** View binding of R.layout.fragment_profile_addresses_list (written by hand, like the generated ones). */
public final class FragmentProfileAddressesListBinding implements ViewBinding {
    private final View root;
    public final Button cancelButtonStart;
    public final Button cancelEditingButton;
    public final Button addAddressHeaderButton;
    public final RecyclerView recyclerView;

    private FragmentProfileAddressesListBinding(View root) {
        this.root = root;
        this.cancelButtonStart = find(root, R.id.cancelButtonStart);
        this.cancelEditingButton = find(root, R.id.cancelEditingButton);
        this.addAddressHeaderButton = find(root, R.id.addAddressHeaderButton);
        // No adapter or layout manager is set here; the binding only holds the RecyclerView for
        // the caller to configure.
        this.recyclerView = find(root, R.id.recyclerView);
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static FragmentProfileAddressesListBinding bind(View root) {
        return new FragmentProfileAddressesListBinding(root);
    }

    public static FragmentProfileAddressesListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_profile_addresses_list, parent, false);
        // With attachToParent true, parent must be non-null or addView throws; the binding still
        // reports the inflated layout, not parent, as its root.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    private static <T extends View> T find(View root, int id) {
        T view = root.findViewById(id);
        if (view == null) throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        return view;
    }
}
