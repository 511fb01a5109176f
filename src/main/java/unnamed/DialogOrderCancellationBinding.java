/*
 * Binds the order-cancellation dialog's three image views for adult, terms and consent. Both
 * inflate and bind end in the constructor, which resolves each view through find in field order.
 * The first ID that is missing stops construction with a NullPointerException.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.viewbinding.ViewBinding;
import com.dorsaza.tanuki.R;

/** View binding of R.layout.dialog_order_cancellation (written by hand, like the generated ones). */
public final class DialogOrderCancellationBinding implements ViewBinding {
    private final View root;
    public final ImageView adultView;
    public final ImageView termsView;
    public final ImageView consentView;

    private DialogOrderCancellationBinding(View root) {
        this.root = root;
        // Because of this order, a layout missing several of these IDs reports adultView first.
        this.adultView = find(root, R.id.adultView);
        this.termsView = find(root, R.id.termsView);
        this.consentView = find(root, R.id.consentView);
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static DialogOrderCancellationBinding bind(View root) {
        return new DialogOrderCancellationBinding(root);
    }

    public static DialogOrderCancellationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_order_cancellation, parent, false);
        // parent must be non-null whenever attachToParent is true, since it is dereferenced here.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    private static <T extends View> T find(View root, int id) {
        // T is inferred from the field being assigned, so a view of a different class fails with
        // ClassCastException at that assignment.
        T view = root.findViewById(id);
        if (view == null) throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        return view;
    }
}
