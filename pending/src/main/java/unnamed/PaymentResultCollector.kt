/*
 * Reads the stored payment's transaction on the repository dispatcher and maps its status to a
 * Yandex Pay result. That result is posted to the owner's result state. SUCCESS gives Success with
 * an empty order id, and FAILURE gives Failure("transaction error"). CANCELLED, or a flow with no
 * transaction, gives Cancelled.
 */
package unnamed

import com.yandex.pay.OrderId
import com.yandex.pay.YPayResult

class PaymentResultCollector(private val owner: ViewStateHolder) {
    suspend fun collect() {
        val repository = owner.paymentRepository
        val flow = CoroutineLauncher.runWithContext(
            repository.dispatcher,
            FetchTransactionTask(repository, owner.paymentId, null)
        )
        val transaction = FlowOperators.firstOrNull(flow)
        val result = when (transaction?.status) {
            TransactionStatus.SUCCESS -> YPayResult.Success(OrderId(""), null)
            TransactionStatus.CANCELLED -> YPayResult.Cancelled
            TransactionStatus.FAILURE -> YPayResult.Failure("transaction error", null)
            null -> YPayResult.Cancelled
        }
        owner.resultState.updateState(null, YandexPayReturnResult(result))
    }
}
