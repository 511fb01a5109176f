/*
 * Binds the single close button of the cancellation-conditions dialog. inflate creates the layout
 * unattached, adds it to the parent only when asked, and then calls bind. bind passes the root to
 * the constructor, which looks the button up through find and throws if it is absent.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import androidx.viewbinding.ViewBinding;
import com.dorsaza.tanuki.R;

/** View binding of R.layout.dialog_bottom_cancellation_conditions (written by hand, like the generated ones). */
public final class DialogBottomCancellationConditionsBinding implements ViewBinding {
    private final View root;
    public final Button closeButton;

    private DialogBottomCancellationConditionsBinding(View root) {
        this.root = root;
        this.closeButton = find(root, R.id.closeButton);
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static DialogBottomCancellationConditionsBinding bind(View root) {
        return new DialogBottomCancellationConditionsBinding(root);
    }

    public static DialogBottomCancellationConditionsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With false, inflate returns the inflated layout rather than the parent, so bind searches
        // the new views; attaching is a separate step after it.
        View root = inflater.inflate(R.layout.dialog_bottom_cancellation_conditions, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    private static <T extends View> T find(View root, int id) {
        T view = root.findViewById(id);
        // The resource name in the message tells which ID the layout lacks.
        if (view == null) throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        return view;
    }
}
