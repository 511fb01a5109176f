/*
 * Binds a sauce row in the basket: its title and a CustomBasketSaucesCounterView. The private
 * constructor does the lookups itself, so bind only wraps the view. A missing id surfaces as the
 * NullPointerException that find throws during construction. inflate adds the row to the parent
 * only on request and always binds the row.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.dorsaza.tanuki.R;
import com.dorsaza.tanuki.feature.basket.presentation.customView.CustomBasketSaucesCounterView;

/** View binding of R.layout.item_sauce (written by hand, like the generated ones). */
public final class ItemSauceBinding implements ViewBinding {
    private final View root;
    public final TextView titleTextView;
    public final CustomBasketSaucesCounterView counterView;

    private ItemSauceBinding(View root) {
        this.root = root;
        this.titleTextView = find(root, R.id.titleTextView);
        // The order only decides which missing view is reported first: a missing titleTextView
        // throws before counterView is looked up.
        this.counterView = find(root, R.id.counterView);
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static ItemSauceBinding bind(View root) {
        return new ItemSauceBinding(root);
    }

    public static ItemSauceBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_sauce, parent, false);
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
