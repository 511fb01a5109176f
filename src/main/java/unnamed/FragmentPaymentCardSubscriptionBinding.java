/*
 * Binds the subscription card payment layout: a WebView and a retry button, looked up inside the
 * constructor so that bind only has to pass the root along.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import androidx.viewbinding.ViewBinding;
import com.dorsaza.tanuki.R;

/** View binding of R.layout.fragment_payment_card_subscription (written by hand, like the generated ones). */
public final class FragmentPaymentCardSubscriptionBinding implements ViewBinding {
    private final View root;
    public final WebView paymentWebView;
    public final Button btnRetry;

    private FragmentPaymentCardSubscriptionBinding(View root) {
        this.root = root;
        this.paymentWebView = find(root, R.id.paymentWebView);
        this.btnRetry = find(root, R.id.btnRetry);
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static FragmentPaymentCardSubscriptionBinding bind(View root) {
        return new FragmentPaymentCardSubscriptionBinding(root);
    }

    public static FragmentPaymentCardSubscriptionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_payment_card_subscription, parent, false);
        if (attachToParent) parent.addView(root);
        // The returned binding's root is the inflated layout, not parent, even when attachToParent
        // has added it to parent.
        return bind(root);
    }

    private static <T extends View> T find(View root, int id) {
        T view = root.findViewById(id);
        // A missing view ends binding with a NullPointerException naming the resource; if id is
        // not a resource at all, getResourceName itself throws Resources.NotFoundException
        // instead.
        if (view == null) throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        return view;
    }
}

