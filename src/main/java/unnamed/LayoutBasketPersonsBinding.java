/*
 * Binds the basket's cutlery block: an icon, a title, a CounterPersonsView and CustomCloudHints.
 * The constructor looks up every view through find, so bind is a plain wrapper. A missing id
 * throws from the constructor with the id's resource name. inflate always inflates detached and
 * adds the block to the parent only when attachToParent is set, which keeps getRoot pointing at
 * the block rather than at the parent.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.viewbinding.ViewBinding;
import com.dorsaza.tanuki.R;
import com.dorsaza.tanuki.ui.view.CounterPersonsView;
import com.dorsaza.tanuki.ui.view.CustomCloudHints;
import com.google.android.material.textview.MaterialTextView;

/** View binding of R.layout.layout_basket_persons (written by hand, like the generated ones). */
public final class LayoutBasketPersonsBinding implements ViewBinding {
    private final View root;
    public final ImageView cutleryIcon;
    public final MaterialTextView cutleryTitle;
    public final CounterPersonsView counterPersons;
    public final CustomCloudHints cloudHints;

    private LayoutBasketPersonsBinding(View root) {
        this.root = root;
        this.cutleryIcon = find(root, R.id.cutleryIcon);
        this.cutleryTitle = find(root, R.id.cutleryTitle);
        // A view of any other class at these ids fails here with a ClassCastException, because the
        // generic result is cast to the field's type on assignment.
        this.counterPersons = find(root, R.id.counterPersons);
        this.cloudHints = find(root, R.id.cloudHints);
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static LayoutBasketPersonsBinding bind(View root) {
        return new LayoutBasketPersonsBinding(root);
    }

    public static LayoutBasketPersonsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_basket_persons, parent, false);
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
