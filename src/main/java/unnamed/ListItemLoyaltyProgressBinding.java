/*
 * Binds a loyalty level row: from and to labels, a description and a ProgressBar. The constructor
 * reads the views with plain findViewById, so a field holds null when the layout lacks that id;
 * nothing throws. There is no bind method, so inflate is the only way in. It always binds the
 * inflated row and adds it to the parent only when asked.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.dorsaza.tanuki.R;

/** View binding of R.layout.list_item_loyalty_progress (written by hand, like the generated ones). */
public final class ListItemLoyaltyProgressBinding implements ViewBinding {
    private final View root;
    public final TextView from;
    public final TextView to;
    public final TextView desc;
    public final ProgressBar progress;

    private ListItemLoyaltyProgressBinding(View root) {
        this.root = root;
        from = root.findViewById(R.id.from);
        to = root.findViewById(R.id.to);
        desc = root.findViewById(R.id.desc);
        progress = root.findViewById(R.id.progress);
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static ListItemLoyaltyProgressBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.list_item_loyalty_progress, parent, false);
        if (attachToParent) parent.addView(root);
        return new ListItemLoyaltyProgressBinding(root);
    }
}
