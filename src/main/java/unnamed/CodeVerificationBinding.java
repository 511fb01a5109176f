/*
 * Holds the verification-code screen's back arrow, code input, error text and resend text, each
 * found once by id under the layout's root. inflate builds the layout and may add it to a parent,
 * bind wraps a view that is already inflated, and both end in bind.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import com.dorsaza.tanuki.ui.view.CodeView;
import androidx.viewbinding.ViewBinding;
import com.dorsaza.tanuki.R;

/** View binding of R.layout.fragment_auth_verification_code (written by hand, like the generated ones). */
public final class CodeVerificationBinding implements ViewBinding {
    private final View root;
    public final ImageView arrowBackView;
    public final CodeView codeInputView;
    public final TextView errorText;
    public final TextView resendCodeTextView;

    private CodeVerificationBinding(View root, ImageView arrowBackView, CodeView codeInputView, TextView errorText, TextView resendCodeTextView) {
        this.root = root;
        this.arrowBackView = arrowBackView;
        this.codeInputView = codeInputView;
        this.errorText = errorText;
        this.resendCodeTextView = resendCodeTextView;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static CodeVerificationBinding bind(View root) {
        // All four ids are looked up before the constructor runs, and the first missing one
        // throws, so a binding never holds a null view.
        return new CodeVerificationBinding(root, find(root, R.id.arrowBackView), find(root, R.id.codeInputView), find(root, R.id.errorText), find(root, R.id.resendCodeTextView));
    }

    public static CodeVerificationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching still gives the root layout params from
        // parent. Adding it afterwards keeps root as the inflated view, so bind searches the
        // layout itself rather than all of parent.
        View root = inflater.inflate(R.layout.fragment_auth_verification_code, parent, false);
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
