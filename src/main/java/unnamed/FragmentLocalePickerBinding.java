/*
 * Binds the locale picker layout: a close button and a RadioGroup are found under the root once,
 * either from a root the caller already has (bind) or from one inflated here (inflate).
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioGroup;
import androidx.viewbinding.ViewBinding;
import com.dorsaza.tanuki.R;

/** View binding of R.layout.fragment_locale_picker (written by hand, like the generated ones). */
public final class FragmentLocalePickerBinding implements ViewBinding {
    private final View root;
    public final Button closeButton;
    public final RadioGroup localeList;

    private FragmentLocalePickerBinding(View root, Button closeButton, RadioGroup localeList) {
        this.root = root;
        this.closeButton = closeButton;
        this.localeList = localeList;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static FragmentLocalePickerBinding bind(View root) {
        return new FragmentLocalePickerBinding(root, find(root, R.id.closeButton), find(root, R.id.localeList));
    }

    public static FragmentLocalePickerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_locale_picker, parent, false);
        // When attachToParent is true, a null parent makes addView throw, so callers that pass no
        // parent must pass false.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View root, int id) {
        T view = root.findViewById(id);
        // getResourceName turns the numeric id into its name for the message; the exception aborts
        // the whole binding, so no partly filled object is returned.
        if (view == null) throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        return view;
    }
}
