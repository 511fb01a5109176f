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

/**
 * The action code picks the behaviour: 0 refreshes the screen, 1 runs the order checks, and any
 * other value goes to ImageLoader4.withFragment.
 */
public final class DeliveryPaymentAction
        implements Function0 {
    public final int action;
    public final DeliveryPaymentFragment fragment;

    public DeliveryPaymentAction(DeliveryPaymentFragment deliveryPaymentFragment, int i) {
        this.action = i;
        this.fragment = deliveryPaymentFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.action) {
            case 0:
                DeliveryPaymentFragment deliveryPaymentFragment = this.fragment;
                DelegatedProperty[] propertyArr = DeliveryPaymentFragment.delegatedProperties;
                // While an update is in progress the refresh is skipped and dialogHost is left
                // untouched.
                if (!deliveryPaymentFragment.isUpdating) {
                    deliveryPaymentFragment.getToolbarHolder().dialogHost = null;
                    SharedUtils.refreshScreen(deliveryPaymentFragment);
                }
                return Unit.INSTANCE;
            case 1:
                DeliveryPaymentFragment deliveryPaymentFragment2 = this.fragment;
                DelegatedProperty[] propertyArr2 = DeliveryPaymentFragment.delegatedProperties;
                BasketMenuViewModel paymentViewModel = deliveryPaymentFragment2.getPaymentViewModel();
                BasketModel basketModel = (BasketModel) paymentViewModel.basketState.d();
                // A missing basket or an empty item list skips the stop-list check entirely.
                if (basketModel != null) {
                    List<OrderItemModel> orderItems = basketModel.getOrderItems();
                    if (orderItems != null && !orderItems.isEmpty()) {
                        for (OrderItemModel next : orderItems) {
                            // The stop list is read again for every order item; a null or empty
                            // list lets that item pass.
                            List stopList = FunctionCallHelper.readList(paymentViewModel.stopListRepository);
                            if (stopList != null) {
                                Iterable iterable = (Iterable) stopList;
                                if (iterable instanceof Collection && ((Collection) iterable).isEmpty()) {
                                    continue;
                                }
                                Iterator it = iterable.iterator();
                                while (it.hasNext()) {
                                    int intValue = ((Number) it.next()).intValue();
                                    ProductModel productModel = next.getProductModel();
                                    // The first item whose product id is on the stop list opens
                                    // the stop-list dialog and stops here, so the order is not
                                    // submitted. Items without a product never match.
                                    if (productModel != null && intValue == productModel.getId()) {
                                        deliveryPaymentFragment2.getDelegate().s(new ScreenProvider.BASKET_STOP_LIST_DIALOG());
                                        return Unit.INSTANCE;
                                    }
                                }
                            }
                        }
                    }
                }
                BasketModel basket = deliveryPaymentFragment2.getBasket();
                Collection bankCards;
                // Card payment with at least one saved card shows the card list instead of
                // submitting. Any other payment method, or no cards, submits directly.
                if (basket != null && basket.getPaymentMethodId() == PaymentType.PAYMENT_CARD.getId()
                        && (bankCards = (Collection) deliveryPaymentFragment2.getPaymentCardViewModel().bankCards.d()) != null && !bankCards.isEmpty()) {
                    deliveryPaymentFragment2.getDelegate().s(new ScreenProvider.PAYMENT_CARD_LIST_DIALOG());
                } else {
                    deliveryPaymentFragment2.submitOrder();
                }
                return Unit.INSTANCE;
            default:
                DeliveryPaymentFragment deliveryPaymentFragment3 = this.fragment;
                DelegatedProperty[] propertyArr3 = DeliveryPaymentFragment.delegatedProperties;
                return ImageLoader4.withFragment(deliveryPaymentFragment3, new DeliveryPaymentCallback(deliveryPaymentFragment3, 16));
        }
    }
}
