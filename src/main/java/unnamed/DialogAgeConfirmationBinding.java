/*
 * Holds the five views of the age-confirmation dialog so callers reach them as final fields.
 * inflate builds the layout unattached, adds it to the parent only on request, then hands the root
 * to bind. bind resolves every child through find before calling the constructor, so a binding
 * exists only when all four IDs were found; the constructor just stores them.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.dorsaza.tanuki.R;

/** View binding of R.layout.dialog_age_confirmation (written by hand, like the generated ones). */
public final class DialogAgeConfirmationBinding implements ViewBinding {
    private final View root;
    public final TextView titleText;
    public final ImageView closeButton;
    public final Button declineButton;
    public final Button confirmButton;

    private DialogAgeConfirmationBinding(View root, TextView titleText, ImageView closeButton, Button declineButton, Button confirmButton) {
        this.root = root;
        this.titleText = titleText;
        this.closeButton = closeButton;
        this.declineButton = declineButton;
        this.confirmButton = confirmButton;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static DialogAgeConfirmationBinding bind(View root) {
        return new DialogAgeConfirmationBinding(root,
            find(root, R.id.titleText),
            find(root, R.id.closeButton),
            find(root, R.id.declineButton),
            find(root, R.id.confirmButton));
    }

    public static DialogAgeConfirmationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false makes inflate return the new layout itself rather than the parent, so bind
        // searches the right tree; parent is dereferenced below only when attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_age_confirmation, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    private static <T extends View> T find(View root, int id) {
        T view = root.findViewById(id);
        // An absent ID throws at bind time, naming its resource (for example the close button's),
        // instead of leaving a null field to fail later at first use.
        if (view == null) throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        return view;
    }
}
