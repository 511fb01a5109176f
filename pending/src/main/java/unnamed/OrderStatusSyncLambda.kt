/*
 * A suspend lambda with three arguments whose behaviour is chosen by capturingKey. invoke makes a
 * fresh instance, stores the needed arguments in capturedEx and capturedReceiver, and runs
 * invokeSuspend at once with a success result. Keys 0 and 5 pass a Throwable to a view model's
 * onError. Key 1 pairs a list with a string. Keys 2 and 3 report a checkout error with the
 * basket's delivery type. Key 4 merges newer server order data into local orders.
 */
package unnamed

import com.dorsaza.tanuki.core.model.BasketModel
import com.dorsaza.tanuki.core.model.OrderModel
import com.dorsaza.tanuki.core.model.getDeliveryType
import com.dorsaza.tanuki.data.network.model.ServerException
import com.dorsaza.tanuki.data.network.model.response.OrderResponseShort
import com.dorsaza.tanuki.data.network.model.response.toModel
import kotlin.coroutines.Continuation

class OrderStatusSyncLambda :
    SuspendLambda,
    Function3<Any?, Any?, Any?, Any?> {
    /**
     * Holds the first captured value: a Throwable, a ServerException or a List, depending on
     * capturingKey.
     */
    var capturedEx: Any? = null
    /**
     * Keys 0 to 4 have their own branches; any other value reaches the last branch of both
     * methods.
     */
    val capturingKey: Int
    /**
     * Holds a view model or use case captured at creation, or, for keys 1 and 4, the second
     * argument of invoke.
     */
    var capturedReceiver: Any? = null

    /**
     * Used for keys 1 and 4, which capture no receiver at creation.
     */
    constructor(arity: Int, capturingKey: Int, continuation: Continuation<Any?>?) : super(arity, continuation) {
        this.capturingKey = capturingKey
    }

    /**
     * Arity is always 3 here, and the receiver is kept for the new instances that invoke creates.
     */
    constructor(capturedReceiver: Any?, continuation: Continuation<Any?>?, capturingKey: Int) : super(3, continuation) {
        this.capturingKey = capturingKey
        this.capturedReceiver = capturedReceiver
    }

    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(
        t1: Any?,
        t2: Any?,
        t3: Any?,
    ): Any? {
        // The third argument is always the continuation; only the first two carry data.
        val continuation = t3 as Continuation<Any?>
        when (capturingKey) {
            0 -> {
                // A fresh instance per call keeps captured values from being shared between
                // invocations.
                val lambda = OrderStatusSyncLambda(capturedReceiver, continuation, 0)
                lambda.capturedEx = t2 as Throwable
                return lambda.invokeSuspend(Result.success(Unit))
            }

            1 -> {
                val lambda = OrderStatusSyncLambda(3, 1, continuation)
                lambda.capturedEx = t1 as List<*>
                lambda.capturedReceiver = t2 as String
                return lambda.invokeSuspend(Result.success(Unit))
            }

            2 -> {
                val lambda = OrderStatusSyncLambda(capturedReceiver, continuation, 2)
                lambda.capturedEx = t1 as ServerException
                return lambda.invokeSuspend(Result.success(Unit))
            }

            3 -> {
                val lambda = OrderStatusSyncLambda(capturedReceiver, continuation, 3)
                lambda.capturedEx = t1 as ServerException
                return lambda.invokeSuspend(Result.success(Unit))
            }

            4 -> {
                val lambda = OrderStatusSyncLambda(3, 4, continuation)
                lambda.capturedEx = t1 as List<*>
                lambda.capturedReceiver = t2 as List<*>
                return lambda.invokeSuspend(Result.success(Unit))
            }

            else -> {
                // The key is set to 5 so that invokeSuspend reaches its else branch.
                val lambda = OrderStatusSyncLambda(capturedReceiver, continuation, 5)
                lambda.capturedEx = t2 as Throwable
                return lambda.invokeSuspend(Result.success(Unit))
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        // Rethrows if a failure is passed in; invoke itself always passes success.
        result.getOrThrow()
        return when (capturingKey) {
            0 -> {
                (capturedReceiver as BrandViewModel).onError.invoke(capturedEx as Throwable)
                Unit
            }

            1 -> {
                // For example, a list of two items and "abc" give Pair([a, b], "abc").
                Pair(capturedEx as List<*>, capturedReceiver as String)
            }

            2 -> {
                val ex = capturedEx as ServerException
                val useCase = capturedReceiver as CreateDeliveryOrderUseCase
                // With no basket the delivery type is null, but the error message is still
                // reported to both trackers.
                val basketModel: BasketModel? = useCase.menuRepository.basketState.value
                val deliveryType = basketModel?.getDeliveryType
                AmplitudeTracker.trackCheckoutError(deliveryType, ex.exceptionMessage)
                useCase.appmetricaTracker.reportError(deliveryType, ex.exceptionMessage)
                Unit
            }

            3 -> {
                val ex = capturedEx as ServerException
                val useCase = capturedReceiver as CreateRestaurantOrderUseCase
                val basketModel: BasketModel? = useCase.basketRepository.basketState.value
                val deliveryType = basketModel?.getDeliveryType
                AmplitudeTracker.trackCheckoutError(deliveryType, ex.exceptionMessage)
                useCase.appmetricaTracker.reportError(deliveryType, ex.exceptionMessage)
                Unit
            }

            4 -> {
                // The casts do not check element types; a wrong element type fails only when it is
                // used.
                val orderModels = capturedEx as List<OrderModel>
                val mapOrderIdToOrderResponse =
                    (capturedReceiver as List<OrderResponseShort>)
                        .associateBy { it.id }
                orderModels.map { orderModel ->
                    val orderResponse = mapOrderIdToOrderResponse[orderModel.id]
                    // For example, an order with id 7 and timestamp 100 takes the fields of
                    // response 7 with timestamp 120. A response with an equal or older timestamp,
                    // or no response for that id, leaves the order unchanged.
                    if (
                        orderResponse != null &&
                        orderResponse.timestamp > orderModel.timestamp
                    ) {
                        val deliveryStatus = orderResponse.orderStatus
                        val deliveryText = orderResponse.deliveryText
                        val viewDeliveryDate = orderResponse.viewDeliveryDate
                        val message = orderResponse.message
                        val deliveryPeriod = orderResponse.deliveryPeriod.toModel()
                        orderModel.copy(
                            viewDeliveryDate = viewDeliveryDate,
                            deliveryPeriod = deliveryPeriod,
                            orderStatus = deliveryStatus,
                            deliveryText = deliveryText,
                            message = message,
                        )
                    } else {
                        orderModel
                    }
                }
            }

            else -> {
                (capturedReceiver as ErrorHandlerViewModel).onError.invoke(capturedEx as Throwable)
                Unit
            }
        }
    }
}
