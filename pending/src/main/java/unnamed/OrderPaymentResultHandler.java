/*
 * Handles the `Result` of one payment-related request for an order, with `step` choosing which
 * request. Step 0 handles the cancellation outcome, step 1 the card payment link, and any other
 * step the pay token outcome. Each branch splits on success versus error. It publishes to state
 * flows on the view model, reports analytics, or shows an error. Any `Result` that is neither
 * `Success` nor `Error` throws `NoWhenBranchMatchedException`.
 */
package unnamed;

import com.dorsaza.tanuki.core.model.AmplitudeEvents;
import com.dorsaza.tanuki.core.model.BrandModel;
import com.dorsaza.tanuki.core.model.OrderModel;
import com.dorsaza.tanuki.core.model.OrderState;
import com.dorsaza.tanuki.core.model.analytics.CardPaymentScreenStatus;
import com.dorsaza.tanuki.data.network.model.Result;
import com.dorsaza.tanuki.data.network.model.ResultKt;
import com.dorsaza.tanuki.data.network.model.request.GooglePayRequest;
import com.dorsaza.tanuki.data.network.model.response.CityResponse;
import com.dorsaza.tanuki.data.network.model.response.PaymentCardResponse;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class OrderPaymentResultHandler implements Function1 {
    /**
     * Selects the branch: 0, 1, or anything else (negative values included) for the default
     * branch.
     */
    public final int step;
    public final GooglePayViewModel viewModel;
    public final OrderModel order;

    public OrderPaymentResultHandler(GooglePayViewModel viewModel, OrderModel order, int step) {
        this.step = step;
        this.viewModel = viewModel;
        this.order = order;
    }

    @Override
    public final Object invoke(Object argument) {
        String currency;
        GooglePayViewModel viewModel = this.viewModel;
        OrderModel order = this.order;
        int step = this.step;
        final Object orderPaymentResponse = (Result) argument;
        switch (step) {
            case 0:
                // Clears the stored pending order id to -1 before the result is inspected, so it
                // is cleared on both success and error.
                viewModel.settingsStore.setPendingOrderId(-1);

                // On success the menu's order flow gets `Cancel`. The card payment finish is then
                // reported twice, once to the tracker and once to the analytics reporter, both
                // with status `CANCELLED`.
                if ((orderPaymentResponse instanceof Result.Success)) {
                    viewModel.menuViewModel.orderStateFlow.publish(OrderState.Cancel.INSTANCE);

                    Object tracker = AmplitudeTracker.resourcesHolder;
                    AmplitudeTracker.trackCardPayment(AmplitudeEvents.CARD_PAYMENT_FINISH.getEvent(), order, CardPaymentScreenStatus.CANCELLED);
                    int orderId = order.getId();
                    Float sum = order.getSum();
                    // The float sum is widened to a double, so 12.5f becomes 12.5; a null sum
                    // stays null.
                    Double total = sum != null ? Double.valueOf(sum.floatValue()) : null;
                    Double discount = order.getDiscountAmount();
                    BrandModel selectedBrand = ((BasketSettingsViewModel) viewModel.brandsRepository).settingsStore.getSelectedBrand();
                    String brandName = selectedBrand != null ? selectedBrand.getSystemName() : null;
                    String deliveryType = (String) viewModel.paymentRepository.deliveryType.current();
                    CityResponse city = order.getCity();
                    String currencyCode = city != null ? city.getCurrency(): null;
                    // A missing city or currency leaves the symbol null instead of failing.
                    String currencySymbol = currencyCode != null ? ContentFormats.currencyCodeForSymbol(currencyCode) : null;
                    String status = CardPaymentScreenStatus.CANCELLED.getValue();
                    // Arguments in order: id, total, discount, brand system name (null without a
                    // selected brand), delivery type, currency symbol, status string.
                    viewModel.analyticsReporter.logCardPaymentFinish(
                            orderId,
                            total,
                            discount,
                            brandName,
                            deliveryType,
                            currencySymbol,
                            status);

                } else if ( orderPaymentResponse instanceof Result.Error ) {
                    // An error carrying the `goToOrderStatus` action launches
                    // `OpenOrderStatusLambda` in the view model scope and publishes no `Cancel`.
                    // Other errors publish `Cancel` and show the message with no second argument.
                    if (ResultKt.hasAction((Result.Error) orderPaymentResponse, "goToOrderStatus")) {
                        CoroutineLauncher.launch(viewModel.getScope(), null, null, new OpenOrderStatusLambda(viewModel, order, null), 3);
                    } else {
                        viewModel.menuViewModel.orderStateFlow.publish(OrderState.Cancel.INSTANCE);
                        viewModel.showError(((Result.Error) orderPaymentResponse).getError().getExceptionMessage(), null);
                    }
                } else {
                    // Reached only by a `Result` subtype other than `Success` or `Error`.
                    throw new NoWhenBranchMatchedException();
                }
                return Unit.INSTANCE;
            case 1:
                // The success data is cast to `PaymentCardResponse`. Its acquirer name goes to the
                // repository's side-effect flow before the start events are reported.
                if ( orderPaymentResponse instanceof Result.Success) {
                    PaymentCardResponse paymentCard = (PaymentCardResponse) ((Result.Success) orderPaymentResponse).getData();
                    viewModel.repository.sideEffectFlow.publish(paymentCard.getAcquirerName());

                    Object tracker = AmplitudeTracker.resourcesHolder;
                    AmplitudeTracker.trackCardPayment(AmplitudeEvents.CARD_PAYMENT_START.getEvent(), order, CardPaymentScreenStatus.OPENED);
                    int orderId = order.getId();
                    Float sum = order.getSum();
                    // Despite the variable's name, this holds the order sum; the discount amount
                    // is held in `discountFixed`, and both are passed in that order.
                    Double discount = sum != null ? Double.valueOf(sum.floatValue()) : null;
                    Double discountFixed = order.getDiscountAmount();
                    BrandModel brandModel = (BrandModel)((BasketSettingsViewModel) viewModel.brandsRepository).settingsStore.getSelectedBrand();
                    String shopName = brandModel != null ? brandModel.getSystemName() : null;
                    String deliveryType = (String)viewModel.paymentRepository.deliveryType.current();
                    CityResponse cr = order.getCity();
                    currency = cr != null ? cr.getCurrency() : null;
                    String currencySymbol = currency != null ? ContentFormats.currencyCodeForSymbol(currency) : null;
                    viewModel.analyticsReporter.logCardPaymentStart(orderId, discount, discountFixed, shopName, deliveryType, currencySymbol);
                    // The payment URL and the cancel-button flag are published after analytics.
                    // The flag goes to `isLoading`.
                    viewModel.paymentLinkState.publish(paymentCard.getUrl());
                    viewModel.isLoading.publish(paymentCard.isShowCancelButton());
                } else if ( orderPaymentResponse instanceof Result.Error) {
                    viewModel.errorState.publish(Boolean.TRUE);
                    // Besides the message, the error display gets a `SwitchedCallable` built with
                    // the view model, 6 and this order.
                    viewModel.showError(((Result.Error) orderPaymentResponse).getError().getExceptionMessage(), new SwitchedCallable(viewModel, 6, order));
                } else {
                    throw new NoWhenBranchMatchedException();
                }

                // Runs after both the success and error paths of step 1; the throwing path never
                // gets here.
                viewModel.progressState.publish(Boolean.FALSE);
                return Unit.INSTANCE;
            default:
                // Progress is hidden before the result is inspected, so it is hidden on success
                // and on error alike.
                viewModel.hideProgress();
                if (orderPaymentResponse instanceof Result.Success) {
                    // The RRN from the returned `GooglePayRequest` is written onto the order
                    // before the order is published, so collectors see it already set.
                    order.setRrnGpay(((GooglePayRequest) ((Result.Success) orderPaymentResponse).getData()).getRrn());
                    viewModel.orderState.publish(order);
                } else if (orderPaymentResponse instanceof Result.Error) {
                    viewModel.showError(((Result.Error) orderPaymentResponse).getError().getExceptionMessage(), new IconSupplier(7));
                } else {
                    throw new NoWhenBranchMatchedException();
                }
                return Unit.INSTANCE;
        }
    }
}
