/*
 * Holds the brand-info screen's views, resolved once in the constructor by plain findViewById on
 * the root given to bind. Fields left null mark IDs absent from the tree, since nothing here
 * checks them. Callers build the tree themselves and then call bind.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.dorsaza.tanuki.R;

/** View binding of R.layout.fragment_brand_info (written by hand, like the generated ones). */
public final class FragmentBrandInfoBinding implements ViewBinding {
    private final View root;
    /**
     * The seven fields from here are typed as plain View, so any view class under these IDs fits;
     * only the EditText, the two TextViews and the RecyclerView fields require a specific class.
     */
    public final View btnBack;
    public final View btnMenu;
    public final View btnSearch;
    public final View btnLike;
    public final View btnCloseSearch;
    public final View containerCollapsed;
    public final View searchContainer;
    public final EditText searchInput;
    public final TextView tvTitle;
    public final TextView tvDescription;
    public final RecyclerView productsList;

    /**
     * Lookups run in field order with no presence check; a class mismatch throws
     * ClassCastException at the assignment, and a missing ID stores null.
     */
    private FragmentBrandInfoBinding(View root) {
        this.root = root;
        btnBack = root.findViewById(R.id.btnBack);
        btnMenu = root.findViewById(R.id.btnMenu);
        btnSearch = root.findViewById(R.id.btnSearch);
        btnLike = root.findViewById(R.id.btnLike);
        btnCloseSearch = root.findViewById(R.id.btnCloseSearch);
        containerCollapsed = root.findViewById(R.id.containerCollapsed);
        searchContainer = root.findViewById(R.id.searchContainer);
        searchInput = root.findViewById(R.id.searchInput);
        tvTitle = root.findViewById(R.id.tvTitle);
        tvDescription = root.findViewById(R.id.tvDescription);
        productsList = root.findViewById(R.id.productsList);
    }

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * Only wraps an existing tree, since there is no inflate here.
     */
    public static FragmentBrandInfoBinding bind(View root) {
        return new FragmentBrandInfoBinding(root);
    }
}
