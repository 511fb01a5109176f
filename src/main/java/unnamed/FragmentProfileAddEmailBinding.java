/*
 * Binds the add email layout: back and save buttons, an EditText for the address, a TextView for
 * error hints and a plain View behind the input. The constructor looks up all five once, and bind
 * only passes the root to it.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.dorsaza.tanuki.R;

/** View binding of R.layout.fragment_profile_add_email (written by hand, like the generated ones). */
public final class FragmentProfileAddEmailBinding implements ViewBinding {
    private final View root;
    public final Button backButton;
    public final View inputBackground;
    public final EditText emailInput;
    public final TextView errorClue;
    public final Button saveButton;

    private FragmentProfileAddEmailBinding(View root) {
        this.root = root;
        this.backButton = find(root, R.id.backButton);
        // Typed as plain View, so any widget class with this id satisfies the binding; only its
        // presence is checked.
        this.inputBackground = find(root, R.id.inputBackground);
        this.emailInput = find(root, R.id.emailInput);
        this.errorClue = find(root, R.id.errorClue);
        this.saveButton = find(root, R.id.saveButton);
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static FragmentProfileAddEmailBinding bind(View root) {
        return new FragmentProfileAddEmailBinding(root);
    }

    public static FragmentProfileAddEmailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_profile_add_email, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    private static <T extends View> T find(View root, int id) {
        T view = root.findViewById(id);
        // The exception escapes the constructor, so a failure leaves no binding object at all, and
        // callers never see some fields set and others null.
        if (view == null) throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        return view;
    }
}
