/*
 * Gives a screen typed access to a back button and two RecyclerViews, primary and secondary, in
 * place of repeated findViewById calls. All three are resolved in the constructor, so a layout
 * that lacks one fails when bound rather than later in screen code.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.dorsaza.tanuki.R;

/** View binding of R.layout.fragment_profile_communication_channels (written by hand, like the generated ones). */
public final class FragmentProfileCommunicationChannelsBinding implements ViewBinding {
    private final View root;
    public final Button backButton;
    public final RecyclerView primaryList;
    public final RecyclerView secondaryList;

    private FragmentProfileCommunicationChannelsBinding(View root) {
        this.root = root;
        this.backButton = find(root, R.id.backButton);
        this.primaryList = find(root, R.id.primaryList);
        this.secondaryList = find(root, R.id.secondaryList);
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static FragmentProfileCommunicationChannelsBinding bind(View root) {
        return new FragmentProfileCommunicationChannelsBinding(root);
    }

    public static FragmentProfileCommunicationChannelsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is passed with attachToRoot false so the inflater can build the root's layout
        // params from it while still returning the layout's own root. The view is added by hand
        // only when attachToParent is true, and a null parent with true throws on addView.
        View root = inflater.inflate(R.layout.fragment_profile_communication_channels, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    private static <T extends View> T find(View root, int id) {
        T view = root.findViewById(id);
        if (view == null) throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        return view;
    }
}
