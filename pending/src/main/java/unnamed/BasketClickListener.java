/*
 * One click listener type serves several basket controls, and actionId, fixed at construction,
 * picks the action on each click. Depending on the id it routes to a screen based on whether the
 * profile is authorized, changes the persons counter and pushes its value to the view model,
 * reports an analytics event, or navigates to a dialog. Id 5 and any unknown id refresh the
 * screen.
 */
package unnamed;

import android.view.View;

import com.dorsaza.tanuki.R;
import com.dorsaza.tanuki.core.model.ScreenProvider;
import com.dorsaza.tanuki.feature.basket.presentation.BasketFragment;
import com.dorsaza.tanuki.ui.view.CounterPersonsView;

public final class BasketClickListener implements View.OnClickListener {
    public final int actionId;
    public final BasketFragment fragment;

    public BasketClickListener(BasketFragment basketFragment, int i) {
        this.actionId = i;
        this.fragment = basketFragment;
    }

    @Override
    public final void onClick(View view) {
        // i2 ends as 1 when the profile is authorized and 0 otherwise; only case 0 uses it.
        int i = this.actionId;
        int i2 = 1;
        BasketFragment basketFragment = this.fragment;
        switch (i) {
            case 0:
                if (!basketFragment.getProfileViewModel().isAuthorized()) {
                    i2 = 0;
                }
                if (i2 != 0) {
                    basketFragment.getRouter().openScreen(new ScreenProvider.BASKET_DELIVERY_PAYMENT());
                    // Cleared only on the authorized path; an unauthorized click goes to phone
                    // auth and leaves any pending action in place.
                    basketFragment.getActionsHelper().pendingAction = null;
                    return;
                } else {
                    basketFragment.getRouter().openScreen(new ScreenProvider.AUTH_PHONE_WITH_BASKET());
                    return;
                }
            case 1:
                CounterPersonsView counterPersonsView = (CounterPersonsView) basketFragment.getBinding().personsBlock.counterView;
                counterPersonsView.setValue(counterPersonsView.getValue() + 1);
                // The model gets the value read back from the view after setValue, so it follows
                // whatever the view ends up holding.
                basketFragment.getViewModel().setPersonsCount(((CounterPersonsView) basketFragment.getBinding().personsBlock.counterView).getValue());
                return;
            case 2:
                // Clamps at zero: a value of 0 stays 0, and a value of 3 becomes 2.
                if (((CounterPersonsView) basketFragment.getBinding().personsBlock.counterView).getValue() - 1 < 0) {
                    ((CounterPersonsView) basketFragment.getBinding().personsBlock.counterView).setValue(0);
                } else {
                    CounterPersonsView counterPersonsView2 = (CounterPersonsView) basketFragment.getBinding().personsBlock.counterView;
                    counterPersonsView2.setValue(counterPersonsView2.getValue() - 1);
                }
                basketFragment.getViewModel().setPersonsCount(((CounterPersonsView) basketFragment.getBinding().personsBlock.counterView).getValue());
                return;
            // The banner click is reported before the authorization check, so it is logged on both
            // routes.
            case 3:
                ((AnalyticsReporter) ((LazyHolder) basketFragment.promoInteractor).getValue()).reportEvent("Subscription banner in cart click");
                if (basketFragment.getProfileViewModel().isAuthorized()) {
                    basketFragment.getRouter().openScreen(new ScreenProvider.PROFILE_SUBSCRIPTION());
                    return;
                }
                basketFragment.getRouter().openScreen(new ScreenProvider.AUTH_PHONE_WITH_SUBSCRIPTION());
                return;
            case 4:
                SharedUtils.navigateTo(basketFragment, new NavigationAction(R.id.action_basketFragment_to_freeDeliveryBasketDialog));
                return;
            case 5:
                SharedUtils.refreshScreen(basketFragment);
                return;
            case 6:
                SharedUtils.navigateTo(basketFragment, new NavigationAction(R.id.action_basketFragment_to_clearBasketDialog));
                return;
            default:
                SharedUtils.refreshScreen(basketFragment);
                return;
        }
    }
}
