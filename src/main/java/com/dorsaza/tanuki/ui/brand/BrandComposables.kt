package com.dorsaza.tanuki.ui.brand

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.ui.Alignment
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.asFlow
import androidx.navigation.findNavController
import com.dorsaza.tanuki.R
import org.koin.core.context.GlobalContext
import unnamed.BrandEvent
import unnamed.BrandViewModel
import unnamed.ChatEvent
import unnamed.FeedbackViewModel
import unnamed.RepeatOrderEvent
import unnamed.ProfileMainEvent
import unnamed.SignInEvent
import unnamed.UserSession

/** The brand screen's header: the brand picked for the menu (a tap opens its page), or the call to pick one; the profile and the chat, whose taps go to [onEvent]. */
@Composable
fun BrandTopBar(onEvent: (BrandEvent) -> Unit) {
    val brandViewModel = remember { GlobalContext.get().get<BrandViewModel>() }
    val brand by remember { brandViewModel.selectedBrand.asFlow() }.collectAsState(brandViewModel.selectedBrand.value)
    val view = LocalView.current
    Row(verticalAlignment = Alignment.CenterVertically) {
    // A tap on the picked brand's title opens its page.
    Text(
        text = brand?.title ?: stringResource(R.string.brand_choose),
        style = MaterialTheme.typography.titleLarge,
        modifier = Modifier.weight(1f).clickable(enabled = brand != null) { view.findNavController().navigate(R.id.brandInfoFragment) }.padding(16.dp),
    )
    TextButton(onClick = { onEvent(if (GlobalContext.get().get<UserSession>().hasUser) ProfileMainEvent else SignInEvent) }) { Text(stringResource(R.string.brand_profile)) }
    TextButton(onClick = { onEvent(ChatEvent) }) { Text(stringResource(R.string.brand_chat)) }
    // menu: the user's latest order is repeated from here (RepeatOrderEvent, which nothing else sends)
    val orders by remember { GlobalContext.get().get<FeedbackViewModel>().lastOrders.asFlow() }.collectAsState(null)
    orders?.firstOrNull { !it.orderItems.isNullOrEmpty() }?.let { TextButton(onClick = { onEvent(RepeatOrderEvent(it)) }) { Text(stringResource(R.string.menu_repeat)) } }
    }
}

/** The brand screen's bottom sheet: the brands served at the user's point; a tap picks one and opens its menu. */
@Composable
fun AppBottomSheetContainer() {
    val brandViewModel = remember { GlobalContext.get().get<BrandViewModel>() }
    val brands by remember { brandViewModel.brands.asFlow() }.collectAsState(brandViewModel.brands.value.orEmpty())
    val view = LocalView.current
    Column {
        if (brands.isEmpty()) Text(stringResource(R.string.brand_no_brands), Modifier.padding(16.dp))
        brands.forEach { brand ->
            Text(
                text = brand.title,
                modifier = Modifier.fillMaxWidth().clickable {
                    brandViewModel.selectBrand(brand)
                    view.findNavController().navigate(R.id.nav_menu)
                }.padding(16.dp),
            )
        }
    }
}
