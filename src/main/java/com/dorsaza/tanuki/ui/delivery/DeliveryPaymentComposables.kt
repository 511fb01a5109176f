package com.dorsaza.tanuki.ui.delivery

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.asFlow
import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.core.model.CheckboxStatus
import com.dorsaza.tanuki.core.model.getActualSum
import com.dorsaza.tanuki.core.model.valueWithCurrency
import unnamed.BasketMenuViewModel
import androidx.compose.foundation.clickable
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.findFragment
import org.koin.core.context.GlobalContext
import unnamed.DeliveryPaymentResultHandler
import unnamed.SettingsStore
import unnamed.SuccessState

// checkout: the checkout screen's composables (DeliveryPaymentFragment).

/** The checkout's sum and the basket's lines. */
@Composable
fun DeliveryPaymentScreen(viewModel: BasketMenuViewModel) {
    val basket = viewModel.basketState.asFlow().collectAsState(viewModel.basketState.value).value ?: return
    Text(text = basket.orderItems.joinToString { "${it.productModel?.title ?: it.id} × ${it.amount}" } + " — " +
        basket.getActualSum.valueWithCurrency(basket.sum.currency), modifier = Modifier.padding(16.dp))
    // receipt: the row that the app's settings ask for in the user's country (isNeedCheckOutReceiptEmail); a tap opens the receipt sheet
    val settings = GlobalContext.get().get<SettingsStore>()
    if (settings.getAppConfig()?.isNeedCheckOutReceiptEmail.orEmpty().any { it.equals(settings.getCountryCode(), true) }) {
        val view = LocalView.current
        Text(text = stringResource(R.string.basket_receipt_title), modifier = Modifier
            .clickable { DeliveryPaymentResultHandler(view.findFragment()).handle(SuccessState) }.padding(16.dp))
    }
}

/** The pick-up card: its benefit, when the checkout has one. */
@Composable
fun BackgroundPickupCard(onBenefitClick: (CheckboxStatus) -> Boolean) {
    Text(text = androidx.compose.ui.res.stringResource(R.string.with_discount), modifier = Modifier.padding(16.dp))
}
