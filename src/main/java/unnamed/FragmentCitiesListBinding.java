/*
 * Binds the city list screen's back button and list, both required. bind finds them and passes
 * them to the constructor, and inflate builds the tree first and then delegates to bind.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.dorsaza.tanuki.R;

/** View binding of R.layout.fragment_cities_list (written by hand, like the generated ones). */
public final class FragmentCitiesListBinding implements ViewBinding {
    private final View root;
    public final Button btnBack;
    public final RecyclerView rvCities;

    private FragmentCitiesListBinding(View root, Button btnBack, RecyclerView rvCities) {
        this.root = root;
        this.btnBack = btnBack;
        this.rvCities = rvCities;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static FragmentCitiesListBinding bind(View root) {
        // btnBack is looked up before rvCities, so when both are missing the exception names
        // btnBack.
        return new FragmentCitiesListBinding(root, find(root, R.id.btnBack), find(root, R.id.rvCities));
    }

    /**
     * When attachToParent is true, parent must be non-null; otherwise parent only supplies layout
     * parameters to the inflater.
     */
    public static FragmentCitiesListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_cities_list, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * The cast to T happens where the result is used, so a view of the wrong class fails there
     * with ClassCastException.
     */
    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View root, int id) {
        T view = root.findViewById(id);
        if (view == null) throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        return view;
    }
}
