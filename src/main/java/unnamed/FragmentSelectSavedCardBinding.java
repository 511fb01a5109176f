/*
 * Binds the saved-card selection screen's close button, loading state view, card list and select
 * button under one root. The constructor looks the four ids up in field order, so the first absent
 * one stops binding with a NullPointerException and no binding object exists. inflate builds the
 * layout with parent's layout params, adds it only on request, then binds it the same way.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.dorsaza.tanuki.R;

/** View binding of R.layout.fragment_select_saved_card (written by hand, like the generated ones). */
public final class FragmentSelectSavedCardBinding implements ViewBinding {
    private final View root;
    public final ImageView closeButton;
    public final LoadingStateView stateView;
    public final RecyclerView cardList;
    public final Button selectButton;

    private FragmentSelectSavedCardBinding(View root) {
        this.root = root;
        this.closeButton = find(root, R.id.closeButton);
        // LoadingStateView is a view class of this package; the view with this id must be of that
        // class or the assignment throws ClassCastException.
        this.stateView = find(root, R.id.stateView);
        this.cardList = find(root, R.id.cardList);
        this.selectButton = find(root, R.id.selectButton);
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static FragmentSelectSavedCardBinding bind(View root) {
        return new FragmentSelectSavedCardBinding(root);
    }

    public static FragmentSelectSavedCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent supplies layout params even when attachToParent is false.
        View root = inflater.inflate(R.layout.fragment_select_saved_card, parent, false);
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
