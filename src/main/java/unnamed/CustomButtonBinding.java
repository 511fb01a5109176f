/*
 * Holds the button's text view and Lottie animation, found by id when the binding is built. The
 * layout is a merge, so the binding is built over the view that receives its children. inflate
 * attaches into parent and binds parent, while bind alone suits a view that has already inflated
 * the layout.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.airbnb.lottie.LottieAnimationView;
import androidx.viewbinding.ViewBinding;
import com.dorsaza.tanuki.R;

/** View binding of R.layout.view_custom_button (written by hand, like the generated ones), CustomButton's children. */
public final class CustomButtonBinding implements ViewBinding {
    private final View root;
    public final TextView textView;
    public final LottieAnimationView lottie;

    /**
     * Both lookups run in the constructor, so bind throws on a missing id before any binding
     * exists.
     */
    private CustomButtonBinding(View root) {
        this.root = root;
        this.textView = find(root, R.id.textView);
        this.lottie = find(root, R.id.lottie);
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static CustomButtonBinding bind(View root) {
        return new CustomButtonBinding(root);
    }

    public static CustomButtonBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_custom_button, parent, attachToParent);
        // When attaching, inflate returns parent, so the lookup covers the children just added to
        // it.
        return bind(attachToParent ? parent : root);
    }

    /** Inflates into [parent], the custom view that the layout's merge fills. */
    public static CustomButtonBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return inflate(inflater, parent, true);
    }

    private static <T extends View> T find(View root, int id) {
        T view = root.findViewById(id);
        if (view == null) throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        return view;
    }
}
