/*
 * Binds the card payment layout, a header of type CustomHeaderBottomSheet and a WebView. The
 * constructor does its own lookups instead of receiving found views, so bind just wraps the root,
 * and inflate inflates and then binds.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import androidx.viewbinding.ViewBinding;
import com.dorsaza.tanuki.R;
import com.dorsaza.tanuki.ui.view.CustomHeaderBottomSheet;

/** View binding of R.layout.fragment_payment_card (written by hand, like the generated ones). */
public final class FragmentPaymentCardBinding implements ViewBinding {
    private final View root;
    public final CustomHeaderBottomSheet toolbar;
    public final WebView webView;

    private FragmentPaymentCardBinding(View root) {
        this.root = root;
        // The cast to CustomHeaderBottomSheet happens on assignment, so a toolbar id that names
        // another view class fails with ClassCastException inside the constructor; the WebView is
        // only held, and nothing here loads content into it.
        this.toolbar = find(root, R.id.toolbar);
        this.webView = find(root, R.id.webView);
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static FragmentPaymentCardBinding bind(View root) {
        return new FragmentPaymentCardBinding(root);
    }

    public static FragmentPaymentCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_payment_card, parent, false);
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
