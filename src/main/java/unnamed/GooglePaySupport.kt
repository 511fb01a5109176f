package unnamed

import android.app.Activity
import com.dorsaza.tanuki.core.model.OrderModel
import com.dorsaza.tanuki.data.network.ApiInterface
import com.dorsaza.tanuki.data.network.model.request.GooglePayRequest
import com.google.android.gms.common.Feature
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.wallet.AutoResolveHelper
import com.google.android.gms.wallet.GooglePayStandIn
import com.google.android.gms.wallet.PaymentDataRequest
import com.google.gson.Gson
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

// The pieces that the checkout's Google Pay (GooglePayLauncher, GooglePayViewModel) hands its
// request, its payments client's answer and the server's payment calls.

/** The payment gateway that tokenizes the card for the acquirer (Google Pay's documented example gateway). */
object GatewayConfig {
    @JvmField
    val PARAMETERS: Map<String, String> = mapOf("gateway" to "example", "gatewayMerchantId" to "exampleGatewayMerchantId")
}

/** The features of the wallet API that a payment call needs. */
object WalletFeatures {
    @JvmField
    val DEFAULT = Feature("wallet", 1L)
}

/** Asks the device's Google Pay (its stand-in) to pay [request]: its payment data, or null when the user closed its sheet. */
class RequestCallback(private val request: PaymentDataRequest, private val kind: Int) : (WalletConfig) -> Any? {
    override fun invoke(config: WalletConfig): Any? = GooglePayStandIn.loadPaymentData(request)
}

/** Hands the payments client's answer to the activity (its onActivityResult, REQUEST_CODE), as Google Pay's AutoResolveHelper does. */
class PaymentResultListener(private val activity: Activity) : OnCompleteListener<Any?> {
    override fun onComplete(task: Task<Any?>) = AutoResolveHelper.resolveTask(task, activity, GooglePayLauncher.REQUEST_CODE)
}

/** Google Pay's payments on the server: the order that waits for one ([stateFlow]), a token charged, an order's payment asked again. */
class PaymentRepository(private val api: ApiInterface) {
    val stateFlow = CacheMap<OrderModel?>(null)

    /** Hands Google Pay's token for the order to the server, which charges it. */
    suspend fun checkPayment(request: GooglePayRequest) =
        runCatching { api.createPaymentGpay(Gson().toJson(request).toRequestBody("application/json".toMediaType())).await() }

    /** The order's payment as the server has it now. */
    suspend fun checkPayment(id: Int) = runCatching { api.orderStatus(id).await() }

    /** The order's payment page, to pay it again. */
    suspend fun repeatOrder(id: Int) = runCatching { api.paymentCard(id).await() }
}

/** A new payment starts from no loader. */
fun GooglePayViewModel.resetState() = isLoading.setValue(false)

fun BaseViewModel.scope() = launchScope()
