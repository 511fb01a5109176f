/*
 * Binds the delivery-and-payment screen's thirty-three views, mixing platform widgets, Compose
 * hosts and custom view classes, so the screen works with one object. The constructor resolves
 * each view through find in field order and throws on the first absent ID. inflate builds the tree
 * detached, attaches it only on request, and then calls bind. Field types are written fully
 * qualified, so the imports cover only what bind and inflate need.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import com.dorsaza.tanuki.R;

/** View binding of R.layout.fragment_delivery_payment (written by hand, like the generated ones). */
public final class FragmentDeliveryPaymentBinding implements ViewBinding {
    /**
     * The root passed to bind or built by inflate, returned unchanged by getRoot.
     */
    private final View root;
    public final android.widget.ImageView backButton;
    /**
     * The two ComposeView fields only host Compose content; setting that content is left to the
     * caller.
     */
    public final androidx.compose.ui.platform.ComposeView contentComposeView;
    /**
     * The two custom button views share one class but are separate fields with separate IDs.
     */
    public final com.dorsaza.tanuki.ui.delivery.DeliveryButtonView deliveryButton;
    public final com.dorsaza.tanuki.ui.delivery.DeliveryButtonView selfButton;
    public final android.widget.TextView deliveryTooltip;
    /**
     * Custom view class; the layout must hold exactly this type under the ID, or construction
     * throws ClassCastException.
     */
    public final com.dorsaza.tanuki.ui.view.DeliveryHintCloud deliveryHintCloud;
    public final androidx.compose.ui.platform.ComposeView pickupComposeView;
    /**
     * Container and text are separate fields, so showing the container and setting its message are
     * separate calls.
     */
    public final android.widget.LinearLayout errorContainer;
    public final android.widget.TextView errorText;
    public final android.widget.LinearLayout addressLayout;
    /**
     * The address line and the four entry fields after it are all EditText, so the layout must use
     * that class for each.
     */
    public final android.widget.EditText addressInput;
    public final android.widget.TextView addressError;
    public final android.widget.EditText apartmentsInput;
    public final android.widget.EditText entranceInput;
    public final android.widget.EditText floorInput;
    public final android.widget.EditText intercomInput;
    /**
     * Selector container, input and icon are bound separately, so each can be shown, filled or
     * styled on its own.
     */
    public final android.widget.FrameLayout selectorLayout;
    public final android.widget.EditText selectorInput;
    public final android.widget.ImageView selectorIcon;
    public final android.widget.TextView restaurantText;
    public final android.widget.TextView restaurantError;
    public final android.widget.EditText deliveryTime;
    /**
     * The list is only referenced here; its adapter and layout manager are set elsewhere.
     */
    public final androidx.recyclerview.widget.RecyclerView paymentMethodsList;
    public final android.widget.TextView tvPaymentAdditionalInfo;
    public final android.widget.TextView tvDisableVpn;
    /**
     * Three radio buttons of the same custom class; nothing in this binding links their checked
     * states.
     */
    public final com.dorsaza.tanuki.ui.view.CustomRadioButton promoButton;
    public final com.dorsaza.tanuki.ui.view.CustomRadioButton discountButton;
    public final com.dorsaza.tanuki.ui.view.CustomRadioButton bonusButton;
    public final android.widget.EditText cashbackInput;
    public final android.widget.EditText commentInput;
    public final android.widget.LinearLayout layoutCreateOrder;
    public final android.widget.TextView sumText;
    public final android.widget.Button infoButton;

    /**
     * Resolves all thirty-three fields in declaration order; the first missing ID throws, so a
     * binding never holds null views.
     */
    private FragmentDeliveryPaymentBinding(View root) {
        this.root = root;
        this.backButton = find(root, R.id.backButton);
        this.contentComposeView = find(root, R.id.contentComposeView);
        this.deliveryButton = find(root, R.id.deliveryButton);
        this.selfButton = find(root, R.id.selfButton);
        this.deliveryTooltip = find(root, R.id.deliveryTooltip);
        this.deliveryHintCloud = find(root, R.id.deliveryHintCloud);
        this.pickupComposeView = find(root, R.id.pickupComposeView);
        this.errorContainer = find(root, R.id.errorContainer);
        this.errorText = find(root, R.id.errorText);
        this.addressLayout = find(root, R.id.addressLayout);
        this.addressInput = find(root, R.id.addressInput);
        this.addressError = find(root, R.id.addressError);
        this.apartmentsInput = find(root, R.id.apartmentsInput);
        this.entranceInput = find(root, R.id.entranceInput);
        this.floorInput = find(root, R.id.floorInput);
        this.intercomInput = find(root, R.id.intercomInput);
        this.selectorLayout = find(root, R.id.selectorLayout);
        this.selectorInput = find(root, R.id.selectorInput);
        this.selectorIcon = find(root, R.id.selectorIcon);
        this.restaurantText = find(root, R.id.restaurantText);
        this.restaurantError = find(root, R.id.restaurantError);
        this.deliveryTime = find(root, R.id.deliveryTime);
        this.paymentMethodsList = find(root, R.id.paymentMethodsList);
        this.tvPaymentAdditionalInfo = find(root, R.id.tvPaymentAdditionalInfo);
        this.tvDisableVpn = find(root, R.id.tvDisableVpn);
        this.promoButton = find(root, R.id.promoButton);
        this.discountButton = find(root, R.id.discountButton);
        this.bonusButton = find(root, R.id.bonusButton);
        this.cashbackInput = find(root, R.id.cashbackInput);
        this.commentInput = find(root, R.id.commentInput);
        this.layoutCreateOrder = find(root, R.id.layoutCreateOrder);
        this.sumText = find(root, R.id.sumText);
        this.infoButton = find(root, R.id.infoButton);
    }

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * Wraps an existing tree; every ID must be present under root, or this call throws.
     */
    public static FragmentDeliveryPaymentBinding bind(View root) {
        return new FragmentDeliveryPaymentBinding(root);
    }

    /**
     * When attachToParent is true, parent must be non-null, since addView is called on it.
     */
    public static FragmentDeliveryPaymentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the inflater uses parent only for layout parameters; the add is
        // done on the next line.
        View root = inflater.inflate(R.layout.fragment_delivery_payment, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * The caller's field type fixes T, so a wrong view class fails at that assignment; a missing
     * view throws here with its resource name.
     */
    private static <T extends View> T find(View root, int id) {
        T view = root.findViewById(id);
        if (view == null) throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        return view;
    }
}
