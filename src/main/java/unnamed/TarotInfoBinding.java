/*
 * Binds the rules sheet's single text view; the lookup is unchecked, so description is null if the
 * layout lacks that id.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.dorsaza.tanuki.R;

/** View binding of R.layout.fragment_tarot_info (written by hand, like the generated ones). */
public final class TarotInfoBinding implements ViewBinding {
    private final View root;
    public final TextView description;

    private TarotInfoBinding(View root) {
        this.root = root;
        description = root.findViewById(R.id.description);
    }

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * Takes a view already inflated from the layout, because this class has no inflate method.
     */
    public static TarotInfoBinding bind(View root) {
        return new TarotInfoBinding(root);
    }
}
