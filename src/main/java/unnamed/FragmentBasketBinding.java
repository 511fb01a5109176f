/*
 * Gathers the basket screen's twenty-seven views, which include Compose hosts, custom views, and a
 * nested binding for the persons block, so the screen can drive them from one object. The
 * constructor resolves every reference with find, in field order, and throws on the first missing
 * ID. inflate builds the layout without attaching it, adds it to parent only on request, and then
 * goes through bind, so both entry points share the same checks.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.compose.ui.platform.ComposeView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.dorsaza.tanuki.R;
import com.dorsaza.tanuki.feature.basket.presentation.customView.CustomBasketSaucesView;
import com.dorsaza.tanuki.new_architercture.ui.components.other.DeliveryDataView;
import com.dorsaza.tanuki.ui.view.CustomRadioButton;

/** View binding of R.layout.fragment_basket (written by hand, like the generated ones). */
public final class FragmentBasketBinding implements ViewBinding {
    private final View root;
    public final ImageView backButton;
    public final TextView supportButton;
    public final TextView restaurantButton;
    /**
     * A ComposeView that hosts Compose content inside this classic view tree; the binding only
     * holds the reference, and setting its content is left to the caller.
     */
    public final ComposeView appBarCompose;
    public final LinearLayout emptyBasketView;
    public final Button toMenuButton;
    public final ProgressBar syncProgress;
    public final RecyclerView basketRecycler;
    /**
     * A custom view type; if the layout holds a view of another class under this ID, the
     * assignment in the constructor throws ClassCastException.
     */
    public final CustomBasketSaucesView basketAdditionalProducts;
    /**
     * The included persons layout's root is looked up, then wrapped in its own binding, so a
     * missing ID throws here before the nested bind runs.
     */
    public final LayoutBasketPersonsBinding personsLayout;
    public final LinearLayout recommendGroup;
    public final TextView recommendTitle;
    public final ComposeView recommendCompose;
    /**
     * The two radio buttons are separate fields of a custom class; nothing in this binding links
     * their checked states.
     */
    public final CustomRadioButton promoRadioButton;
    public final CustomRadioButton bonusRadioButton;
    /**
     * Custom view type; the same class-match rule as the other typed fields applies.
     */
    public final DeliveryDataView deliveryInfoView;
    public final TextView deliveryCostTextView;
    public final LinearLayout layoutDelivery;
    public final TextView deliveryPriceText;
    public final TextView infoDeliveryButton;
    public final LinearLayout discountContainer;
    public final TextView bonusPointsText;
    public final LinearLayout discountSumContainer;
    public final TextView discountSumText;
    public final TextView totalSumText;
    public final TextView totalSumBottomText;
    public final Button checkoutButton;

    /**
     * Resolves all fields in declaration order; the first missing ID aborts construction with
     * find's exception, leaving the caller with no binding.
     */
    private FragmentBasketBinding(View root) {
        this.root = root;
        this.backButton = find(root, R.id.backButton);
        this.supportButton = find(root, R.id.supportButton);
        this.restaurantButton = find(root, R.id.restaurantButton);
        this.appBarCompose = find(root, R.id.appBarCompose);
        this.emptyBasketView = find(root, R.id.emptyBasketView);
        this.toMenuButton = find(root, R.id.toMenuButton);
        this.syncProgress = find(root, R.id.syncProgress);
        this.basketRecycler = find(root, R.id.basketRecycler);
        this.basketAdditionalProducts = find(root, R.id.basketAdditionalProducts);
        // find returns the included layout's root, which the nested binding then searches for its
        // own views.
        this.personsLayout = LayoutBasketPersonsBinding.bind(find(root, R.id.personsLayout));
        this.recommendGroup = find(root, R.id.recommendGroup);
        this.recommendTitle = find(root, R.id.recommendTitle);
        this.recommendCompose = find(root, R.id.recommendCompose);
        this.promoRadioButton = find(root, R.id.promoRadioButton);
        this.bonusRadioButton = find(root, R.id.bonusRadioButton);
        this.deliveryInfoView = find(root, R.id.deliveryInfoView);
        this.deliveryCostTextView = find(root, R.id.deliveryCostTextView);
        this.layoutDelivery = find(root, R.id.layoutDelivery);
        this.deliveryPriceText = find(root, R.id.deliveryPriceText);
        this.infoDeliveryButton = find(root, R.id.infoDeliveryButton);
        this.discountContainer = find(root, R.id.discountContainer);
        this.bonusPointsText = find(root, R.id.bonusPointsText);
        this.discountSumContainer = find(root, R.id.discountSumContainer);
        this.discountSumText = find(root, R.id.discountSumText);
        this.totalSumText = find(root, R.id.totalSumText);
        this.totalSumBottomText = find(root, R.id.totalSumBottomText);
        this.checkoutButton = find(root, R.id.checkoutButton);
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static FragmentBasketBinding bind(View root) {
        return new FragmentBasketBinding(root);
    }

    /**
     * When attachToParent is true, parent must be non-null, since addView is called on it.
     */
    public static FragmentBasketBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the inflater uses parent only for layout parameters; the add
        // happens on the next line, after which bind runs on the same root.
        View root = inflater.inflate(R.layout.fragment_basket, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * The suppression covers the generic return: T comes from the assignment target, so the real
     * cast and any ClassCastException happen in the constructor.
     */
    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View root, int id) {
        T view = root.findViewById(id);
        if (view == null) throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        return view;
    }
}
