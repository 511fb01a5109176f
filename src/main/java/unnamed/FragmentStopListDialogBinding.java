/*
 * Wraps a stop-list dialog's root view and its toBasketButton, which bind finds in an existing
 * view.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import androidx.viewbinding.ViewBinding;
import com.dorsaza.tanuki.R;

/** View binding of R.layout.fragment_stop_list_dialog (written by hand, like the generated ones). */
public final class FragmentStopListDialogBinding implements ViewBinding {
    private final View root;
    public final Button toBasketButton;

    private FragmentStopListDialogBinding(View root, Button toBasketButton) {
        this.root = root;
        this.toBasketButton = toBasketButton;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static FragmentStopListDialogBinding bind(View root) {
        // Plain findViewById returns null for an absent id, so here toBasketButton can be null and
        // bind does not throw.
        return new FragmentStopListDialogBinding(root, root.findViewById(R.id.toBasketButton));
    }
}
