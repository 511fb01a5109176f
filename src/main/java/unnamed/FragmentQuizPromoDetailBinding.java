/*
 * Binds the quiz promo detail view: a title, a label and a toolbar of the app's own CustomToolbar
 * type. The views are found in bind, title first and toolbar last, and passed to the constructor.
 * Its assignment order differs from its parameter order, which has no effect because it only
 * stores values already found.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.dorsaza.tanuki.R;
import com.dorsaza.tanuki.ui.view.CustomToolbar;

/** View binding of R.layout.fragment_quiz_promo_detail (written by hand, like the generated ones). */
public final class FragmentQuizPromoDetailBinding implements ViewBinding {
    private final View root;
    public final TextView title;
    public final TextView label;
    public final CustomToolbar toolbar;

    private FragmentQuizPromoDetailBinding(View root, TextView title, TextView label, CustomToolbar toolbar) {
        this.root = root;
        this.toolbar = toolbar;
        this.title = title;
        this.label = label;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static FragmentQuizPromoDetailBinding bind(View root) {
        // A view at the toolbar id that is not a CustomToolbar throws ClassCastException here,
        // after title and label have been found.
        return new FragmentQuizPromoDetailBinding(root, find(root, R.id.title), find(root, R.id.label), find(root, R.id.toolbar));
    }

    public static FragmentQuizPromoDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_quiz_promo_detail, parent, false);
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
