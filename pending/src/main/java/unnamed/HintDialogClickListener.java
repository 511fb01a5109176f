/*
 * Handles clicks in a self-delivery hint dialog by action code. Code 0 switches the basket to
 * self-delivery for the dialog's restaurant, reports it to two trackers and dismisses. Any other
 * code only dismisses.
 */
package unnamed;

import android.view.View;

import com.dorsaza.tanuki.core.model.DeliveryConstants;
import com.dorsaza.tanuki.core.model.GeoRestaurantsModel;
import com.dorsaza.tanuki.ui.bottomsheetdialog.delivery.HintSelfDeliveryCancelPromoDialog;

public final class HintDialogClickListener implements View.OnClickListener {
    public final int action;
    public final HintSelfDeliveryCancelPromoDialog dialog;

    public HintDialogClickListener(HintSelfDeliveryCancelPromoDialog hintSelfDeliveryCancelPromoDialog, int i) {
        this.action = i;
        this.dialog = hintSelfDeliveryCancelPromoDialog;
    }

    @Override
    public final void onClick(View view) {
        HintSelfDeliveryCancelPromoDialog hintSelfDeliveryCancelPromoDialog = this.dialog;
        switch (this.action) {
            case 0:
                KProperty[] kPropertyArr = HintSelfDeliveryCancelPromoDialog.delegatedProperties;
                BasketMenuViewModel basketMenuViewModel = (BasketMenuViewModel) ((LazyHolder) hintSelfDeliveryCancelPromoDialog.firstLazy).getValue();
                basketMenuViewModel.getClass();
                // Queued through NavigationFallback.schedule with a delay of 300, while
                // applyDelivery below runs at once.
                NavigationFallback.schedule(300L, new BasketMenuAction(basketMenuViewModel, 0));
                // The restaurant comes from the dialog's viewModel value and feeds the delivery
                // call and both tracking calls.
                RestaurantDialogArgs args = ((RestaurantDialogArgs) hintSelfDeliveryCancelPromoDialog.viewModel.getValue());
                ((BasketMenuViewModel) ((LazyHolder) hintSelfDeliveryCancelPromoDialog.firstLazy).getValue()).applyDelivery(args.restaurant.getId(), DeliveryConstants.DELIVERY_SELF.getId());
                Object amplitudeTracker = AmplitudeTracker.INSTANCE;
                GeoRestaurantsModel restaurant = args.restaurant;
                AmplitudeTracker.trackRecommendSelfDelivery(restaurant);
                ((AnalyticsReporter) ((LazyHolder) hintSelfDeliveryCancelPromoDialog.secondLazy).getValue()).reportSelfDelivery(restaurant.getId(), restaurant.getDistanceToPoint(), restaurant.getTitle());
                // Dismissal comes last, after the delivery and analytics calls.
                hintSelfDeliveryCancelPromoDialog.dismissDialog();
                return;
            default:
                // Any action other than 0 takes this branch.
                KProperty[] kPropertyArr2 = HintSelfDeliveryCancelPromoDialog.delegatedProperties;
                hintSelfDeliveryCancelPromoDialog.dismissDialog();
                return;
        }
    }
}
