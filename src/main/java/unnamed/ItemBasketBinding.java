/*
 * Binds a basket row's title, price, count, minus and plus views under one root. The constructor
 * looks them up in field order and throws on the first missing id. inflate builds the row with
 * parent's layout params, adds it to parent only when asked, then binds it.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.dorsaza.tanuki.R;

/** View binding of R.layout.item_basket (written by hand, like the generated ones). */
public final class ItemBasketBinding implements ViewBinding {
    private final View root;
    public final TextView titleTextView;
    public final TextView priceTextView;
    /**
     * minusButton and plusButton are TextView fields, so the views with these ids must be TextView
     * or a subclass such as Button.
     */
    public final TextView minusButton;
    public final TextView countTextView;
    public final TextView plusButton;

    private ItemBasketBinding(View root) {
        this.root = root;
        this.titleTextView = find(root, R.id.titleTextView);
        this.priceTextView = find(root, R.id.priceTextView);
        this.minusButton = find(root, R.id.minusButton);
        this.countTextView = find(root, R.id.countTextView);
        this.plusButton = find(root, R.id.plusButton);
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static ItemBasketBinding bind(View root) {
        return new ItemBasketBinding(root);
    }

    public static ItemBasketBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_basket, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View root, int id) {
        T view = root.findViewById(id);
        // The message names the id, for example package:id/countTextView, when a row layout lacks
        // one of the five views.
        if (view == null) throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        return view;
    }
}
