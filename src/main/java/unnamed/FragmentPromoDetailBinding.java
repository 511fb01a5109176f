/*
 * Binds the promo detail screen: a toolbar, an image, title and body texts, a promo code text and
 * a button. The root field is public as well as returned by getRoot. Because the views are found
 * in bind and passed in, the constructor only assigns and cannot fail.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import com.dorsaza.tanuki.R;

/** View binding of R.layout.fragment_promo_detail (written by hand, like the generated ones). */
public final class FragmentPromoDetailBinding implements ViewBinding {
    public final View root;
    /**
     * This is the AppCompat Toolbar class, so a view at the toolbar id of another toolbar type
     * fails the cast.
     */
    public final Toolbar toolbar;
    public final ImageView imageView;
    public final TextView title;
    public final TextView body;
    public final TextView promoCode;
    public final Button promoButton;

    private FragmentPromoDetailBinding(View root, Toolbar toolbar, ImageView imageView, TextView title, TextView body, TextView promoCode, Button promoButton) {
        this.root = root;
        this.toolbar = toolbar;
        this.imageView = imageView;
        this.title = title;
        this.body = body;
        this.promoCode = promoCode;
        this.promoButton = promoButton;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static FragmentPromoDetailBinding bind(View root) {
        // Three fields use ids with other names: title comes from promoTitle, body from promoBody
        // and promoCode from promoCodeText. Renaming one of these ids in the layout means changing
        // the matching argument here, not a same-named field.
        return new FragmentPromoDetailBinding(root, find(root, R.id.toolbar), find(root, R.id.imageView),
            find(root, R.id.promoTitle), find(root, R.id.promoBody), find(root, R.id.promoCodeText), find(root, R.id.promoButton));
    }

    public static FragmentPromoDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_promo_detail, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    private static <T extends View> T find(View root, int id) {
        T view = root.findViewById(id);
        if (view == null) throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        return view;
    }
}
