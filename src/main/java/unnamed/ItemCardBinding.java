/*
 * Binds a saved-card row's image, name, term, radio button, control zone and delete image under
 * one root. The constructor looks the six ids up in field order and stops at the first missing one
 * with a NullPointerException. inflate builds the row with parent's layout params and adds it only
 * on request.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.dorsaza.tanuki.R;

/** View binding of R.layout.item_card (written by hand, like the generated ones). */
public final class ItemCardBinding implements ViewBinding {
    private final View root;
    public final ImageView cardImage;
    public final TextView cardName;
    public final TextView cardTerm;
    /**
     * The view with id changeCard must be a RadioButton; because find's T is erased, the cast
     * happens at this assignment.
     */
    public final RadioButton changeCard;
    public final View controlElementZone;
    public final ImageView deleteCard;

    private ItemCardBinding(View root) {
        this.root = root;
        this.cardImage = find(root, R.id.cardImage);
        this.cardName = find(root, R.id.cardName);
        this.cardTerm = find(root, R.id.cardTerm);
        this.changeCard = find(root, R.id.changeCard);
        // controlElementZone stays a plain View, so any view class with that id is accepted.
        this.controlElementZone = find(root, R.id.controlElementZone);
        this.deleteCard = find(root, R.id.deleteCard);
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static ItemCardBinding bind(View root) {
        return new ItemCardBinding(root);
    }

    public static ItemCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_card, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    private static <T extends View> T find(View root, int id) {
        T view = root.findViewById(id);
        if (view == null) throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        return view;
    }
}
