package com.dorsaza.tanuki.basket

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.dorsaza.tanuki.AppTest
import com.dorsaza.tanuki.core.model.OrderModel
import com.dorsaza.tanuki.core.model.DeliveryPeriodModel
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.launch
import org.json.JSONObject
import org.koin.core.context.GlobalContext
import unnamed.AppPreferences
import unnamed.AuthCodeViewModel

/** Signs in through the app's code screen model and places orders on the backend as that user. */
abstract class BasketTestSupport : AppTest() {

    fun signIn(phone: String) {
        val viewModel = GlobalContext.get().get<AuthCodeViewModel>()
        val asked = viewModel.authenticatePhone(phone)
        waitFor { asked.isCompleted }
        val verified = viewModel.scope().launch { viewModel.verifyCode(backend.lastSignInCode(phone)) }
        waitFor { verified.isCompleted }
    }

    /** The semantics nodes that a Compose view shows (the view itself or its first child is the root). */
    fun composeNodes(view: View): List<SemanticsNode> {
        val root = (view as? RootForTest ?: (view as ViewGroup).getChildAt(0)) as RootForTest
        fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }
        return all(root.semanticsOwner.rootSemanticsNode)
    }

    fun List<SemanticsNode>.withText(text: String) = filter { it.config.getOrNull(SemanticsProperties.Text)?.joinToString()?.contains(text) == true }

    fun SemanticsNode.click() = config[SemanticsActions.OnClick].action!!.invoke()

    fun token(): String = GlobalContext.get().get<AppPreferences>().getToken()!!

    /** The backend's answer to a JSON request made as the signed-in user. */
    fun call(method: String, path: String, body: JSONObject? = null, form: String? = null): Pair<Int, String> {
        val c = URL(backend.baseUrl() + path).openConnection() as HttpURLConnection
        c.requestMethod = method
        c.instanceFollowRedirects = false
        c.setRequestProperty("Authorization", "Bearer " + token())
        if (body != null || form != null) {
            c.doOutput = true
            c.setRequestProperty("Content-Type", if (form != null) "application/x-www-form-urlencoded" else "application/json")
            c.outputStream.use { it.write((form ?: body.toString()).toByteArray()) }
        }
        val stream = if (c.responseCode < 400) c.inputStream else c.errorStream
        return c.responseCode to (stream?.bufferedReader()?.readText() ?: "")
    }

    /** A pick-up order of two Philadelphia rolls to pay by card online, placed on the backend: it waits for its payment. */
    fun placeCardOrder(): OrderModel {
        val basket = JSONObject(call("POST", "v1/baskets", JSONObject("""{"brandId":1,"cityId":1,"deliveryTypeId":3,"paymentMethodId":1,"restaurantId":1,"orderItems":[{"id":101,"amount":2}]}""")).second)
        val order = JSONObject(call("POST", "v1/orders", JSONObject().put("basketId", basket.getString("id"))).second)
        val period = order.getJSONObject("deliveryPeriod")
        return OrderModel(
            id = order.getInt("id"), omsId = order.getInt("omsId"), sum = order.getDouble("sum").toFloat(),
            deliveryPeriod = DeliveryPeriodModel(period.getDouble("beforePeriod"), period.getDouble("afterPeriod")),
            isNeedPayment = order.getBoolean("isNeedPayment"),
        )
    }
}
