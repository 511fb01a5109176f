/*
 * Reports an edited feedback review when the user presses Done in the comment field of a
 * TipsFragment. Each Done press sends a FEEDBACK_REVIEW_EDIT event to Amplitude. When the fragment
 * has an order, it also reports the same text and order details through the fragment's analytics
 * tracker and adds the delivery type title. Any other editor action does nothing.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.dorsaza.tanuki.core.model.AllowedDeliveryTypeModel;
import com.dorsaza.tanuki.core.model.AmplitudeEvents;
import com.dorsaza.tanuki.core.model.BrandModel;
import com.dorsaza.tanuki.core.model.OrderModel;
import com.dorsaza.tanuki.core.model.RestaurantModel;
import com.dorsaza.tanuki.data.network.model.AmplitudeRequestFeedback;
import com.dorsaza.tanuki.ui.tips.TipsFragment;

import com.amplitude.api.AmplitudeClient;

public final class CommentEditorActionListener implements TextView.OnEditorActionListener {
    public final TipsFragment fragment;

    public CommentEditorActionListener(TipsFragment tipsFragment) {
        this.fragment = tipsFragment;
    }

    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent keyEvent) {
        BrandModel brand;
        RestaurantModel restaurant;
        RestaurantModel restaurant2;
        // Both branches return false, so the action is not
        // consumed and the default IME handling still runs.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            AmplitudeClient amplitudeClient = AmplitudeTracker.INSTANCE.getAmplitudeClient();
            String event = AmplitudeEvents.FEEDBACK_REVIEW_EDIT.getEvent();
            TipsFragment tipsFragment = this.fragment;
            OrderModel orderModel = tipsFragment.getOrder();
            // The Amplitude event is sent even without an order; its order id, brand title and
            // restaurant id and title are then null, and the same happens field by field when the
            // brand or restaurant is missing. The flag is true only for category ids above 3, so 4
            // gives true and 3 gives false. The review text is the field's current content.
            DimensionUtils.sendEvent(amplitudeClient, event, new AmplitudeRequestFeedback(orderModel != null ? Integer.valueOf(orderModel.getOmsId()) : null, null, null, null, Boolean.valueOf(tipsFragment.getCategoryId() > 3), view.getText().toString(), (orderModel == null || (brand = orderModel.getBrand()) == null) ? null : brand.getTitle(), (orderModel == null || (restaurant = orderModel.getRestaurant()) == null) ? null : Integer.valueOf(restaurant.getId()), (orderModel == null || (restaurant2 = orderModel.getRestaurant()) == null) ? null : restaurant2.getTitle()));
            // The order is read again, and the tracker call below needs a non-null order because
            // it takes the id as a plain int.
            OrderModel orderModel2 = tipsFragment.getOrder();
            if (orderModel2 != null) {
                AnalyticsReporter analyticsTracker = tipsFragment.getAnalyticsTracker();
                String text = view.getText().toString();
                boolean positive = tipsFragment.getCategoryId() > 3;
                int omsId = orderModel2.getOmsId();
                BrandModel brand2 = orderModel2.getBrand();
                String brandTitle = brand2 != null ? brand2.getTitle() : null;
                RestaurantModel restaurant4 = orderModel2.getRestaurant();
                Integer restaurantId = restaurant4 != null ? Integer.valueOf(restaurant4.getId()) : null;
                RestaurantModel restaurant5 = orderModel2.getRestaurant();
                String restaurantTitle = restaurant5 != null ? restaurant5.getTitle() : null;
                AllowedDeliveryTypeModel deliveryType2 = orderModel2.getDeliveryType();
                analyticsTracker.trackFeedbackReviewEdit(text, positive, omsId, brandTitle, restaurantId, restaurantTitle, deliveryType2 != null ? deliveryType2.getTitle() : null);
            }
            return false;
        }
        return false;
    }
}
