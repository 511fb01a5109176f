/*
 * Binds the auto-promo dialog's three text views directly in the constructor, with no inflate and
 * no presence check.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.dorsaza.tanuki.R;

/** View binding of R.layout.dialog_auto_promo (written by hand, like the generated ones). */
public final class DialogAutoPromoBinding implements ViewBinding {
    private final View root;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView description;

    private DialogAutoPromoBinding(View root) {
        this.root = root;
        // findViewById gives null for an absent ID, and that null is kept in the field as is.
        titleText = root.findViewById(R.id.titleText);
        subtitleText = root.findViewById(R.id.subtitleText);
        description = root.findViewById(R.id.description);
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static DialogAutoPromoBinding bind(View root) {
        return new DialogAutoPromoBinding(root);
    }
}
