/*
 * Wraps the sign-in layout: two buttons and an included language block, which gets its own nested
 * binding. bind looks up all three views before the constructor runs, and inflate only builds the
 * tree and delegates to bind. Any missing ID stops construction with an exception.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import androidx.viewbinding.ViewBinding;
import com.dorsaza.tanuki.R;

/** View binding of R.layout.fragment_auth_sign_in (written by hand, like the generated ones). */
public final class FragmentAuthSignInBinding implements ViewBinding {
    private final View root;
    public final Button signInButton;
    public final Button registerButton;
    /**
     * Nested binding built over the included layout's root view, so that block's views are reached
     * through this field rather than directly from root.
     */
    public final LayoutAuthLanguageBlockBinding languageBlock;

    private FragmentAuthSignInBinding(View root, Button signInButton, Button registerButton, LayoutAuthLanguageBlockBinding languageBlock) {
        this.root = root;
        this.signInButton = signInButton;
        this.registerButton = registerButton;
        this.languageBlock = languageBlock;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static FragmentAuthSignInBinding bind(View root) {
        // Arguments are evaluated left to right, so the first absent ID throws. The languageBlock
        // view is passed on to the nested binding's bind, and its parameter type decides what
        // class that view must have.
        return new FragmentAuthSignInBinding(root, find(root, R.id.signInButton), find(root, R.id.registerButton), LayoutAuthLanguageBlockBinding.bind(find(root, R.id.languageBlock)));
    }

    public static FragmentAuthSignInBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_auth_sign_in, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * The unchecked cast is done at the caller: T is inferred from the target type, so a
     * mismatched view class surfaces there as a ClassCastException.
     */
    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View root, int id) {
        T view = root.findViewById(id);
        if (view == null) throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        return view;
    }
}
