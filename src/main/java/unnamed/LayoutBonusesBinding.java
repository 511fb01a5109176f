/*
 * Binds a bonuses card: the MaterialCardView, a title, a cost text and an icon. bind looks each
 * one up through find and passes them in a fixed order to the constructor. find throws a
 * NullPointerException naming the id's resource when the layout lacks one. inflate inflates
 * detached, attaches the card with addView only on request and binds the new card, so getRoot is
 * the card.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.dorsaza.tanuki.R;
import com.google.android.material.card.MaterialCardView;

/** View binding of R.layout.layout_bonuses, a modifier of the product card (written by hand, like the generated ones). */
public final class LayoutBonusesBinding implements ViewBinding {
    private final View root;
    public final MaterialCardView card;
    public final TextView title;
    public final TextView cost;
    public final ImageView icon;

    private LayoutBonusesBinding(View root, MaterialCardView card, TextView title, TextView cost, ImageView icon) {
        this.root = root;
        this.card = card;
        this.title = title;
        this.cost = cost;
        this.icon = icon;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static LayoutBonusesBinding bind(View root) {
        // title and cost are both TextViews, so swapping their find calls would still compile. The
        // argument order must follow the constructor.
        return new LayoutBonusesBinding(root, find(root, R.id.card), find(root, R.id.title), find(root, R.id.cost), find(root, R.id.icon));
    }

    public static LayoutBonusesBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_bonuses, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    private static <T extends View> T find(View root, int id) {
        T view = root.findViewById(id);
        if (view == null) throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        return view;
    }
}
