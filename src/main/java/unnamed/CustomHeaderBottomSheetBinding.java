/*
 * Gives typed access to the six views of the bottom sheet header layout, each looked up by id
 * under the root and kept in a public final field. bind wraps an existing view and inflate creates
 * the layout first; any missing id aborts binding with an exception.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.dorsaza.tanuki.R;

/** View binding of R.layout.custom_header_bottom_sheet (written by hand, like the generated ones). */
public final class CustomHeaderBottomSheetBinding implements ViewBinding {
    private final View root;
    public final View collapsedViewHeader;
    public final FrameLayout backButton;
    public final ImageView leftIcon;
    public final TextView title;
    public final FrameLayout imageButton;
    public final ImageView rightIcon;

    private CustomHeaderBottomSheetBinding(View root) {
        this.root = root;
        // Lookups run in field order, so the first missing id is the one named in the exception.
        this.collapsedViewHeader = find(root, R.id.collapsedViewHeader);
        this.backButton = find(root, R.id.backButton);
        this.leftIcon = find(root, R.id.leftIcon);
        this.title = find(root, R.id.title);
        this.imageButton = find(root, R.id.imageButton);
        this.rightIcon = find(root, R.id.rightIcon);
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static CustomHeaderBottomSheetBinding bind(View root) {
        return new CustomHeaderBottomSheetBinding(root);
    }

    public static CustomHeaderBottomSheetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated detached and then added by hand, so the bound root stays the header layout's
        // own view rather than the parent.
        View root = inflater.inflate(R.layout.custom_header_bottom_sheet, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View root, int id) {
        T view = root.findViewById(id);
        // getResourceName turns the numeric id into its readable resource name for the message.
        if (view == null) throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        return view;
    }
}
