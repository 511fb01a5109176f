/*
 * Binds the promo code entry form: an EditText for the code, a close image, a submit button and a
 * text showing remaining attempts. All lookups are done in bind, and the found views are passed to
 * the constructor, which only stores them.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.dorsaza.tanuki.R;

/** View binding of R.layout.fragment_promo (written by hand, like the generated ones). */
public final class FragmentPromoBinding implements ViewBinding {
    private final View root;
    public final EditText promoCode;
    public final ImageView promoCodeClose;
    public final Button promoCodeSubmit;
    public final TextView remainingPromoCodeAttempts;

    private FragmentPromoBinding(View root, EditText promoCode, ImageView promoCodeClose, Button promoCodeSubmit, TextView remainingPromoCodeAttempts) {
        this.root = root;
        this.promoCode = promoCode;
        this.promoCodeClose = promoCodeClose;
        this.promoCodeSubmit = promoCodeSubmit;
        this.remainingPromoCodeAttempts = remainingPromoCodeAttempts;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static FragmentPromoBinding bind(View root) {
        // Java evaluates arguments left to right, so promoCode is checked first and
        // remainingPromoCodeAttempts last. The constructor is reached only when all four are
        // found.
        return new FragmentPromoBinding(root,
            find(root, R.id.promoCode),
            find(root, R.id.promoCodeClose),
            find(root, R.id.promoCodeSubmit),
            find(root, R.id.remainingPromoCodeAttempts));
    }

    public static FragmentPromoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false keeps the returned view as the layout root, which bind
        // then searches.
        View root = inflater.inflate(R.layout.fragment_promo, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    private static <T extends View> T find(View root, int id) {
        T view = root.findViewById(id);
        if (view == null) throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        return view;
    }
}
