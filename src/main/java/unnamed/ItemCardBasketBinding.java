/*
 * Binds a basket card row's icon, name, image button and separator line under one root. The
 * constructor finds them in field order, so the first missing id throws a NullPointerException
 * before any binding exists. inflate builds the row with parent's layout params and adds it to
 * parent only on request.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.dorsaza.tanuki.R;

/** View binding of R.layout.item_card_basket (written by hand, like the generated ones). */
public final class ItemCardBasketBinding implements ViewBinding {
    private final View root;
    public final ImageView iconImage;
    public final TextView cardName;
    /**
     * imageButton is typed ImageView, so an ImageButton with this id also fits, since ImageButton
     * extends ImageView.
     */
    public final ImageView imageButton;
    /**
     * separatorLine is a plain View, so any view class is accepted for it.
     */
    public final View separatorLine;

    private ItemCardBasketBinding(View root) {
        this.root = root;
        this.iconImage = find(root, R.id.iconImage);
        this.cardName = find(root, R.id.cardName);
        this.imageButton = find(root, R.id.imageButton);
        this.separatorLine = find(root, R.id.separatorLine);
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static ItemCardBasketBinding bind(View root) {
        return new ItemCardBasketBinding(root);
    }

    public static ItemCardBasketBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_card_basket, parent, false);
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
