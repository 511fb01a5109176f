/*
 * Binds the subscription screen: a close image, a progress bar, title, description and price
 * texts, and three buttons. Two of the buttons, mainButtonScroll and mainButtonBottom, are
 * separate views, each with its own id and field, so changing one leaves the other as it was.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.dorsaza.tanuki.R;

/** View binding of R.layout.fragment_profile_subscription (written by hand, like the generated ones). */
public final class FragmentProfileSubscriptionBinding implements ViewBinding {
    private final View root;
    public final ImageView closeButton;
    public final ProgressBar progressBar;
    public final TextView titleText;
    public final TextView descriptionText;
    public final TextView priceDescriptionText;
    public final Button mainButtonScroll;
    public final Button mainButtonBottom;
    public final Button confirmButton;

    /**
     * All eight lookups must succeed before the object exists. The last one, confirmButton, is
     * checked only after the other seven pass.
     */
    private FragmentProfileSubscriptionBinding(View root) {
        this.root = root;
        this.closeButton = find(root, R.id.closeButton);
        this.progressBar = find(root, R.id.progressBar);
        this.titleText = find(root, R.id.titleText);
        this.descriptionText = find(root, R.id.descriptionText);
        this.priceDescriptionText = find(root, R.id.priceDescriptionText);
        this.mainButtonScroll = find(root, R.id.mainButtonScroll);
        this.mainButtonBottom = find(root, R.id.mainButtonBottom);
        this.confirmButton = find(root, R.id.confirmButton);
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static FragmentProfileSubscriptionBinding bind(View root) {
        return new FragmentProfileSubscriptionBinding(root);
    }

    /**
     * The inflater gets parent only for layout params, and attaching happens afterwards with
     * addView. A null parent therefore works when attachToParent is false.
     */
    public static FragmentProfileSubscriptionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_profile_subscription, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    private static <T extends View> T find(View root, int id) {
        T view = root.findViewById(id);
        if (view == null) throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        return view;
    }
}

