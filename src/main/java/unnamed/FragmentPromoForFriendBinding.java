/*
 * Binds the friend promo screen: a code container, rules, close, share and copy controls, a promo
 * image, and text views for the title, the user's and the friend's bonus, the promo code and a
 * description. All fifteen views are resolved in the constructor from one root, each looked up
 * once. They are stored in final public fields for the screen to fill and wire up.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.dorsaza.tanuki.R;

/** View binding of R.layout.fragment_promo_for_friend (written by hand, like the generated ones). */
public final class FragmentPromoForFriendBinding implements ViewBinding {
    private final View root;
    /**
     * Typed as LinearLayout, so the view at codeContainer must be a LinearLayout or a subclass, or
     * the constructor throws ClassCastException.
     */
    public final LinearLayout codeContainer;
    public final Button rulesButton;
    public final ImageView closeButton;
    public final Button shareButton;
    public final Button copyButton;
    public final TextView title;
    public final ImageView imageViewPromo;
    public final TextView bonusTitle;
    public final TextView selfBonusTitle;
    public final TextView selfBonusDescription;
    public final TextView friendBonusTitle;
    public final TextView friendBonusDescription;
    public final TextView promoCodeTitle;
    public final TextView referralPromo;
    public final TextView description;

    /**
     * With fifteen required ids, lookups stop at the first miss. The message from find then shows
     * which id a changed layout dropped.
     */
    private FragmentPromoForFriendBinding(View root) {
        this.root = root;
        this.codeContainer = find(root, R.id.codeContainer);
        this.rulesButton = find(root, R.id.rulesButton);
        this.closeButton = find(root, R.id.closeButton);
        this.shareButton = find(root, R.id.shareButton);
        this.copyButton = find(root, R.id.copyButton);
        this.title = find(root, R.id.title);
        this.imageViewPromo = find(root, R.id.imageViewPromo);
        this.bonusTitle = find(root, R.id.bonusTitle);
        this.selfBonusTitle = find(root, R.id.selfBonusTitle);
        this.selfBonusDescription = find(root, R.id.selfBonusDescription);
        this.friendBonusTitle = find(root, R.id.friendBonusTitle);
        this.friendBonusDescription = find(root, R.id.friendBonusDescription);
        this.promoCodeTitle = find(root, R.id.promoCodeTitle);
        this.referralPromo = find(root, R.id.referralPromo);
        this.description = find(root, R.id.description);
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static FragmentPromoForFriendBinding bind(View root) {
        return new FragmentPromoForFriendBinding(root);
    }

    /**
     * The inflated root is returned and bound whether or not it was attached to parent.
     */
    public static FragmentPromoForFriendBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_promo_for_friend, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    private static <T extends View> T find(View root, int id) {
        T view = root.findViewById(id);
        if (view == null) throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        return view;
    }
}

