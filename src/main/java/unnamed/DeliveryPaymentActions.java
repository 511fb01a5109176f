/*
 * Runs one of three tasks for the delivery payment screen, chosen by the action code given at
 * construction. The order check compares basket items against the view model's stop list and opens
 * the stop-list dialog on the first match. Failing that, a card payment with saved cards opens the
 * card list dialog, and anything else submits the order directly. The saved cards come from a
 * SharedOrderViewModel fetched through Koin. The basket for the payment check comes from the
 * fragment, not from the view model used for the stop list.
 */
package unnamed;

import com.dorsaza.tanuki.core.model.BasketModel;
import com.dorsaza.tanuki.core.model.OrderItemModel;
import com.dorsaza.tanuki.core.model.PaymentType;
import com.dorsaza.tanuki.core.model.ProductModel;
import com.dorsaza.tanuki.core.model.ScreenProvider;
import com.dorsaza.tanuki.ui.delivery.DeliveryPaymentFragment;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import org.koin.java.KoinJavaComponent;

/**
 * The action code picks the behaviour: 0 refreshes the screen, 1 runs the order checks, and any
 * other value makes the screen's DialogHost.
 */
public final class DeliveryPaymentActions
        implements Function0 {
    public final int action;
    public final DeliveryPaymentFragment fragment;

    public DeliveryPaymentActions(DeliveryPaymentFragment deliveryPaymentFragment, int i) {
        this.action = i;
        this.fragment = deliveryPaymentFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.action) {
            case 0:
                DeliveryPaymentFragment deliveryPaymentFragment = this.fragment;
                // Nothing happens while the screen is already updating; otherwise the toolbar's
                // dialog host is cleared before the refresh.
                if (!deliveryPaymentFragment.isUpdating()) {
                    deliveryPaymentFragment.getToolbarHolder().setDialogHost(null);
                    SharedUtils.refreshScreen(deliveryPaymentFragment);
                }
                return Unit.INSTANCE;
            case 1:
                DeliveryPaymentFragment deliveryPaymentFragment2 = this.fragment;
                BasketMenuViewModel paymentViewModel = deliveryPaymentFragment2.getCheckoutViewModel();
                BasketModel basketModel = paymentViewModel.getBasketState().getValue();
                if (basketModel != null) {
                    List<OrderItemModel> orderItems = basketModel.getOrderItems();
                    if (orderItems != null && !orderItems.isEmpty()) {
                        for (OrderItemModel next : orderItems) {
                            // The stop list is read again for every order item, and a null or
                            // empty list lets that item pass without a match.
                            List stopList = paymentViewModel.getStopList().getValue();
                            if (stopList != null) {
                                Iterable iterable = stopList;
                                if (iterable instanceof Collection && ((Collection) iterable).isEmpty()) {
                                    continue;
                                }
                                Iterator it = iterable.iterator();
                                while (it.hasNext()) {
                                    int intValue = ((Number) it.next()).intValue();
                                    ProductModel productModel = next.getProductModel();
                                    // Items without a product model never match, and the first
                                    // item whose product id is in the stop list ends the whole
                                    // check, so the order is not submitted.
                                    if (productModel != null && intValue == productModel.getId()) {
                                        deliveryPaymentFragment2.getDelegate().navigateTo(new ScreenProvider.BASKET_STOP_LIST_DIALOG());
                                        return Unit.INSTANCE;
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached when the basket or its items are missing, or when no item is in the stop
                // list.
                BasketModel basket = deliveryPaymentFragment2.getBasket();
                Collection bankCards;
                // The card list dialog opens only for card payment with at least one saved card; a
                // null basket, another payment method or no saved cards submits the order straight
                // away.
                if (basket != null && basket.getPaymentMethodId() == PaymentType.PAYMENT_CARD.getId()
                        && (bankCards = ((SharedOrderViewModel) KoinJavaComponent.get(SharedOrderViewModel.class)).getSavedCards().getValue()) != null && !bankCards.isEmpty()) {
                    deliveryPaymentFragment2.getDelegate().navigateTo(new ScreenProvider.PAYMENT_CARD_LIST_DIALOG());
                } else {
                    deliveryPaymentFragment2.submitOrder();
                }
                return Unit.INSTANCE;
            default:
                // Any code other than 0 and 1 returns a new DialogHost for the fragment instead of
                // Unit.
                return new DialogHost(this.fragment);
        }
    }
}
