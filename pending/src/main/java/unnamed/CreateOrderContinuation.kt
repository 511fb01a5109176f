package unnamed

import com.dorsaza.tanuki.core.model.OrderModel
import com.dorsaza.tanuki.core.model.OrderState

suspend fun createOrder(viewModel: BasketMenuViewModel, order: OrderModel) {

    // The stored current order id is reset to -1 before the order is published and passed on.
    viewModel.settingsStore.setCurrentOrderId(-1)

    // Публикуем событие создания заказа
    viewModel.orderStateFlow.k(
        OrderState.Created(order = order)
    )

    // Передаём заказ в use case дальше в обработку
    viewModel.completeOrderUseCase(order)
}
