/*
 * Holds direct references to the views of the find-address layout so callers reach them without
 * repeated lookups. Instances come only from bind, which wraps an existing view tree, or from
 * inflate, which builds the tree and then calls bind. The constructor resolves every view eagerly,
 * so a binding either holds all nine views or is never created.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.dorsaza.tanuki.R;

/** View binding of R.layout.find_address_with_change_address_fragment (written by hand, like the generated ones). */
public final class FindAddressWithChangeAddressFragmentBinding implements ViewBinding {
    /**
     * The view passed to bind or created by inflate; getRoot hands back this same instance.
     */
    private final View root;
    public final Button backButton;
    public final TextView addressText;
    public final EditText editText;
    public final Button clearButton;
    public final ProgressBar loading;
    public final TextView emptyView;
    public final RecyclerView manualInputList;
    public final RecyclerView changeAddressList;
    public final Button actionButton;

    /**
     * Looks up each view once, in declaration order. The first missing ID throws from find, so a
     * partly filled binding never escapes.
     */
    private FindAddressWithChangeAddressFragmentBinding(View root) {
        this.root = root;
        this.backButton = find(root, R.id.backButton);
        this.addressText = find(root, R.id.addressText);
        this.editText = find(root, R.id.editText);
        this.clearButton = find(root, R.id.clearButton);
        this.loading = find(root, R.id.loading);
        this.emptyView = find(root, R.id.emptyView);
        this.manualInputList = find(root, R.id.manualInputList);
        this.changeAddressList = find(root, R.id.changeAddressList);
        this.actionButton = find(root, R.id.actionButton);
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static FindAddressWithChangeAddressFragmentBinding bind(View root) {
        return new FindAddressWithChangeAddressFragmentBinding(root);
    }

    /**
     * When attachToParent is true, parent must be non-null, because addView is called on it; with
     * false, parent may be null.
     */
    public static FindAddressWithChangeAddressFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout parameters from
        // parent without adding the view; the attach is done on the next line instead.
        View root = inflater.inflate(R.layout.find_address_with_change_address_fragment, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * T is fixed by the field the result is assigned to, so a view of another class under this ID
     * fails with ClassCastException at that assignment, not here. A missing ID throws
     * NullPointerException carrying the resource name, which points straight at the layout entry.
     */
    private static <T extends View> T find(View root, int id) {
        T view = root.findViewById(id);
        if (view == null) throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        return view;
    }
}
