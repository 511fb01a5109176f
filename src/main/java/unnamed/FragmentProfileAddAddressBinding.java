/*
 * Binds the add or edit address layout: two LinearLayout containers, EditTexts for address,
 * apartment, entrance, floor and intercom, an apartment error text and several buttons. The
 * constructor finds thirteen views and then sets nextButton to the same object as
 * removeAddressButton, so both names reach one view. bind wraps the root, and inflate inflates and
 * then binds.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.dorsaza.tanuki.R;

/** View binding of R.layout.fragment_profile_add_address (written by hand, like the generated ones). */
public final class FragmentProfileAddAddressBinding implements ViewBinding {
    private final View root;
    public final LinearLayout addressParentLayout;
    public final LinearLayout addressContentLayout;
    public final EditText addressInput;
    public final EditText apartmentInput;
    public final TextView apartmentError;
    public final EditText entranceInput;
    public final EditText floorInput;
    public final EditText intercomInput;
    /**
     * Bound as a Button, like addressLayout below, so each of these ids must name a Button or a
     * subclass, or the constructor throws ClassCastException.
     */
    public final Button editEntranceImageView;
    public final Button backButton;
    public final Button closeButton;
    public final Button addressLayout;
    public final Button removeAddressButton;
    /** The change screen's next button: the remove button, that opens the delete dialog. */
    public final Button nextButton;

    private FragmentProfileAddAddressBinding(View root) {
        this.root = root;
        this.addressParentLayout = find(root, R.id.addressParentLayout);
        this.addressContentLayout = find(root, R.id.addressContentLayout);
        this.addressInput = find(root, R.id.addressInput);
        this.apartmentInput = find(root, R.id.apartmentInput);
        this.apartmentError = find(root, R.id.apartmentError);
        this.entranceInput = find(root, R.id.entranceInput);
        this.floorInput = find(root, R.id.floorInput);
        this.intercomInput = find(root, R.id.intercomInput);
        this.editEntranceImageView = find(root, R.id.editEntranceImageView);
        this.backButton = find(root, R.id.backButton);
        this.closeButton = find(root, R.id.closeButton);
        this.addressLayout = find(root, R.id.addressLayout);
        this.removeAddressButton = find(root, R.id.removeAddressButton);
        // Must come after the lookup above: Java rejects reading the final removeAddressButton
        // before it is assigned, and the alias holds that same view rather than the result of a
        // second lookup.
        this.nextButton = removeAddressButton;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static FragmentProfileAddAddressBinding bind(View root) {
        return new FragmentProfileAddAddressBinding(root);
    }

    public static FragmentProfileAddAddressBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_profile_add_address, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    private static <T extends View> T find(View root, int id) {
        T view = root.findViewById(id);
        // Thrown before nextButton is set, so a missing removeAddressButton id fails the
        // constructor rather than leaving the alias null.
        if (view == null) throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        return view;
    }
}
