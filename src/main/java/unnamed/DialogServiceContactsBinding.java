/*
 * Binds the service-contacts dialog's close button and its LinearLayout container. bind resolves
 * both views before calling the constructor, which only stores them. inflate creates the layout
 * unattached, adds it to the parent only on request, then binds it.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import com.dorsaza.tanuki.R;

/** View binding of R.layout.dialog_service_contacts (written by hand, like the generated ones). */
public final class DialogServiceContactsBinding implements ViewBinding {
    private final View root;
    public final Button buttonClose;
    public final LinearLayout containerNumbers;

    private DialogServiceContactsBinding(View root, Button buttonClose, LinearLayout containerNumbers) {
        this.root = root;
        this.buttonClose = buttonClose;
        this.containerNumbers = containerNumbers;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static DialogServiceContactsBinding bind(View root) {
        // Arguments are evaluated left to right, so with both IDs missing the exception names
        // buttonClose.
        return new DialogServiceContactsBinding(root, find(root, R.id.buttonClose), find(root, R.id.containerNumbers));
    }

    public static DialogServiceContactsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // false keeps the returned view the layout root and not the parent, which is what bind
        // must search.
        View root = inflater.inflate(R.layout.dialog_service_contacts, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * The suppression covers the unchecked generic result; a view of another type fails with
     * ClassCastException where the caller stores it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View root, int id) {
        T view = root.findViewById(id);
        if (view == null) throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        return view;
    }
}
