/*
 * Requests run in a fixed order: the JSON request is built from the order's sum, the view model is
 * reset and given the order, and the payment task is started only if an activity and a client
 * exist. The view model and activity holder are resolved from Koin on first use. The
 * paymentsClient field must be set beforehand, or no payment task is started.
 */
package unnamed

import com.google.android.gms.common.Feature
import kotlinx.coroutines.launch
import com.google.android.gms.wallet.PaymentDataRequest
import com.dorsaza.tanuki.core.model.OrderModel
import com.dorsaza.tanuki.ui.main.MainActivity
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import org.koin.core.context.GlobalContext

/**
 * Builds the Google Pay request for an order, updates the order in the view model
 * and starts the payment through the payments client.
 */
object GooglePayLauncher {
    const val REQUEST_CODE = 991
    val paymentViewModel: GooglePayViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { GlobalContext.get().get() }
    val activityHolder: ActivityHolder by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { GlobalContext.get().get() }
    /** MainActivity's name for [activityHolder]. */
    val activityStorage: ActivityHolder get() = activityHolder
    var paymentsClient: WalletClient? = null
    var clientReady: Boolean = false

    @JvmStatic
    fun requestPayment(order: OrderModel) {
        // An order without a sum returns before anything else, so the view model is not reset
        // either.
        val price = order.sum?.toString() ?: return
        val paymentDataRequestJson: JSONObject? = try {
            val json = JSONObject(GooglePayConfig.baseRequest.toString())
            val methods = JSONArray()
            val cardMethod = GooglePayConfig.cardPaymentMethod()
            val tokenization = JSONObject()
            tokenization.put("type", "PAYMENT_GATEWAY")
            // The gateway parameters map is copied into the tokenization object under "parameters"
            // with the type PAYMENT_GATEWAY.
            tokenization.put("parameters", JSONObject(GatewayConfig.PARAMETERS as Map<*, *>))
            cardMethod.put("tokenizationSpecification", tokenization)
            // The card method is the only entry in allowedPaymentMethods.
            json.put("allowedPaymentMethods", methods.put(cardMethod))
            val transaction = JSONObject()
            transaction.put("totalPrice", price)
            transaction.put("totalPriceStatus", "FINAL")
            transaction.put("countryCode", "RU")
            transaction.put("currencyCode", "RUB")
            json.put("transactionInfo", transaction)
            json.put("merchantInfo", JSONObject().put("merchantName", "ACME STORE"))
            json
        } catch (e: JSONException) {
            null
        }

        val request = PaymentDataRequest.fromJson(paymentDataRequestJson.toString())
        val viewModel = paymentViewModel
        viewModel.resetState()
        // The order is assigned inside a launched coroutine, so it may land after this method
        // returns.
        viewModel.scope().launch { viewModel.orderState.value = order }

        // Without a current activity, the method stops here, after the view model has already been
        // reset and the order assignment launched.
        val activity: MainActivity = activityHolder.getActivity() ?: return
        val client = paymentsClient
        // With no client there is no task and no completion listener, so the request is silently
        // dropped.
        val task = if (client != null) {
            val builder = ApiCallBuilder.create()
            builder.execute = RequestCallback(request, 23)
            builder.features = arrayOf<Feature>(WalletFeatures.DEFAULT)
            builder.autoResolve = true
            builder.methodKey = 23707
            client.runTask(1, builder.build())
        } else {
            null
        }
        // The completion result is handled by a PaymentResultListener bound to the activity found
        // above.
        task?.addOnCompleteListener(PaymentResultListener(activity))
    }
}
