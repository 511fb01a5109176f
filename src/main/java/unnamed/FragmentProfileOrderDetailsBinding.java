/*
 * Binds the order details screen: a back button, three TextViews for title, items and sum, and six
 * action buttons for pay, repeat, tips, cancel, chat and support. All ten views are required and
 * resolved in the constructor. Each button must therefore be present in the layout, even one the
 * caller keeps hidden.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.dorsaza.tanuki.R;

/** View binding of R.layout.fragment_profile_order_details (written by hand, like the generated ones). */
public final class FragmentProfileOrderDetailsBinding implements ViewBinding {
    private final View root;
    public final Button btnBack;
    public final TextView orderTitle;
    public final TextView orderItems;
    public final TextView orderSum;
    public final Button payButton;
    public final Button repeatButton;
    public final Button tipsButton;
    public final Button cancelButton;
    public final Button chatButton;
    public final Button supportButton;

    private FragmentProfileOrderDetailsBinding(View root) {
        this.root = root;
        this.btnBack = find(root, R.id.btnBack);
        this.orderTitle = find(root, R.id.orderTitle);
        this.orderItems = find(root, R.id.orderItems);
        this.orderSum = find(root, R.id.orderSum);
        this.payButton = find(root, R.id.payButton);
        this.repeatButton = find(root, R.id.repeatButton);
        this.tipsButton = find(root, R.id.tipsButton);
        this.cancelButton = find(root, R.id.cancelButton);
        this.chatButton = find(root, R.id.chatButton);
        this.supportButton = find(root, R.id.supportButton);
    }

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * Any view whose subtree holds these ids can be wrapped, not only one made by inflate. The
     * view passed in is what getRoot returns.
     */
    public static FragmentProfileOrderDetailsBinding bind(View root) {
        return new FragmentProfileOrderDetailsBinding(root);
    }

    /**
     * Returns the layout's root, never the parent, even when attachToParent is true.
     */
    public static FragmentProfileOrderDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_profile_order_details, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    private static <T extends View> T find(View root, int id) {
        T view = root.findViewById(id);
        if (view == null) throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        return view;
    }
}
