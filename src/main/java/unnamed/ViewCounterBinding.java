/*
 * Wraps the counter layout: minus and plus buttons around countText, two optional labels, a price
 * group and an addPerson label. Both bind and inflate end in the private constructor, which
 * resolves every view eagerly.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.dorsaza.tanuki.R;

/** View binding of R.layout.view_counter (written by hand, like the generated ones). */
public final class ViewCounterBinding implements ViewBinding {
    private final View root;
    public final TextView addPerson;
    public final LinearLayout groupPrice;
    public final TextView minusButton;
    public final TextView optionalFirst;
    public final TextView countText;
    public final TextView optionalSecond;
    public final TextView plusButton;

    /**
     * Lookups run in declaration order, and the first id missing from the layout throws. A view
     * whose class differs from its field's fails with ClassCastException at the assignment, since
     * find's T is inferred from the field.
     */
    private ViewCounterBinding(View root) {
        this.root = root;
        this.addPerson = find(root, R.id.addPerson);
        this.groupPrice = find(root, R.id.groupPrice);
        this.minusButton = find(root, R.id.minusButton);
        this.optionalFirst = find(root, R.id.optionalFirst);
        this.countText = find(root, R.id.countText);
        this.optionalSecond = find(root, R.id.optionalSecond);
        this.plusButton = find(root, R.id.plusButton);
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static ViewCounterBinding bind(View root) {
        return new ViewCounterBinding(root);
    }

    public static ViewCounterBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The root is inflated detached with the parent's layout params, then added by hand when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.view_counter, parent, false);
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
