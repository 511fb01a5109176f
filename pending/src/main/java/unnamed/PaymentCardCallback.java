/*
 * One Function1 that serves five observers of PaymentCardFragment, picked by kind. The kinds load
 * a payment url into the web view, toggle the toolbar back button, leave after an order is
 * created, cancel and resubmit the order, and route between screens. Each branch works on the same
 * fragment and returns Unit.
 */
package unnamed;

import com.dorsaza.tanuki.core.model.OrderModel;
import com.dorsaza.tanuki.core.model.OrderState;
import com.dorsaza.tanuki.core.model.ScreenProvider;
import com.dorsaza.tanuki.ui.payment.PaymentCardFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PaymentCardCallback implements Function1 {
    public final int kind;
    public final PaymentCardFragment fragment;

    public PaymentCardCallback(PaymentCardFragment paymentCardFragment, int i) {
        this.kind = i;
        this.fragment = paymentCardFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        PaymentCardFragment fragment = this.fragment;
        switch (this.kind) {
            case 0:
                String url = (String) obj;
                DelegatedProperty[] properties = PaymentCardFragment.delegatedProperties;
                // A null url is ignored, so the web view keeps its current page.
                if (url != null) {
                    fragment.getBinding().webView.loadUrl(url);
                }
                return Unit.INSTANCE;
            case 1:
                Boolean bool = (Boolean) obj;
                DelegatedProperty[] properties2 = PaymentCardFragment.delegatedProperties;
                // A null value leaves the back button as it is.
                if (bool != null) {
                    fragment.getBinding().toolbar.setBackButtonVisibility(bool.booleanValue());
                }
                return Unit.INSTANCE;
            case 2:
                OrderState orderState = (OrderState) obj;
                DelegatedProperty[] properties3 = PaymentCardFragment.delegatedProperties;
                // Only OrderState.Created acts here. The order detail screen is requested first
                // and then the fragment is popped, so that navigation starts before this screen
                // goes away; any other state is ignored.
                if (orderState instanceof OrderState.Created) {
                    fragment.getRouter().navigate(new ScreenProvider.PROFILE_ORDER_DETAIL_AFTER_PAY());
                    NavigationUtils.navigateBack(fragment, true);
                }
                return Unit.INSTANCE;
            case 3:
                ((Boolean) obj).getClass();
                OrderModel orderModel = fragment.order;
                // With no order stored, the submit is skipped, yet Cancel is still emitted to the
                // shared order state flow and the screen is refreshed.
                if (orderModel != null) {
                    fragment.getPaymentViewModel().submit(orderModel);
                }
                ((BasketMenuViewModel) ((LazyHolder) fragment.sharedModel).getValue()).orderStateFlow.tryEmit(OrderState.Cancel.INSTANCE);
                FragmentNavigation.refreshScreen(fragment);
                return Unit.INSTANCE;
            default:
                ScreenProvider screenProvider = (ScreenProvider) obj;
                DelegatedProperty[] properties4 = PaymentCardFragment.delegatedProperties;
                // BASKET_PAY_CARD opens that screen and then sends the router back to
                // ScreenProvider.DEFAULT. PROFILE_ORDER_DETAIL_AFTER_PAY only refreshes this
                // fragment, and any other provider does nothing.
                if (screenProvider instanceof ScreenProvider.BASKET_PAY_CARD) {
                    fragment.getRouter().openScreen(screenProvider);
                    fragment.getRouter().navigate(ScreenProvider.DEFAULT.INSTANCE);
                } else if (screenProvider instanceof ScreenProvider.PROFILE_ORDER_DETAIL_AFTER_PAY) {
                    FragmentNavigation.refreshScreen(fragment);
                }
                return Unit.INSTANCE;
        }
    }
}
