/*
 * Binds the profile cards screen by looking up a toolbar, a payment RecyclerView and four fixed
 * card views once under the given root and holding them in final fields. A caller gets an instance
 * from inflate, which builds the hierarchy, or from bind, which wraps one that already exists.
 * Both paths end in the private constructor, so every public field is non-null once construction
 * returns.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import com.dorsaza.tanuki.ui.view.CustomItemCardProfile;
import com.dorsaza.tanuki.ui.view.CustomToolbar;
import androidx.viewbinding.ViewBinding;
import com.dorsaza.tanuki.R;

/** View binding of R.layout.fragment_profile_cards (written by hand, like the generated ones). */
public final class FragmentProfileCardsBinding implements ViewBinding {
    private final View root;
    public final CustomToolbar toolbarProfileCards;
    public final RecyclerView paymentList;
    public final CustomItemCardProfile itemCard1;
    public final CustomItemCardProfile itemCard2;
    public final CustomItemCardProfile itemCard3;
    public final CustomItemCardProfile itemCard4;

    private FragmentProfileCardsBinding(View root) {
        this.root = root;
        // Lookups run in field order and the first missing id throws. If itemCard3 is absent, the
        // toolbar, the list and the first two cards are found, but no binding is returned.
        this.toolbarProfileCards = find(root, R.id.toolbarProfileCards);
        this.paymentList = find(root, R.id.paymentList);
        this.itemCard1 = find(root, R.id.itemCard1);
        this.itemCard2 = find(root, R.id.itemCard2);
        this.itemCard3 = find(root, R.id.itemCard3);
        this.itemCard4 = find(root, R.id.itemCard4);
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static FragmentProfileCardsBinding bind(View root) {
        return new FragmentProfileCardsBinding(root);
    }

    public static FragmentProfileCardsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_profile_cards, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    private static <T extends View> T find(View root, int id) {
        T view = root.findViewById(id);
        if (view == null) throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        return view;
    }
}
