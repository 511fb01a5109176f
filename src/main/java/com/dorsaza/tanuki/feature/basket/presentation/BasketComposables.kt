/*
 * Compose pieces for the basket screen that both observe the view model's basket LiveData as
 * Compose state. One draws a header with the brand, the item count and a clear control shown only
 * when there are items. The other lists recommended products fetched through Koin and adds a
 * tapped one to the basket.
 */
package com.dorsaza.tanuki.feature.basket.presentation

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.lifecycle.asFlow
import org.koin.core.context.GlobalContext
import unnamed.RecommendationsLoader
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.navigation.findNavController
import com.dorsaza.tanuki.R
import unnamed.BasketMenuViewModel

/** The basket's bar: the brand the basket is of. */
@Composable
fun BasketComposable(viewModel: BasketMenuViewModel) {
    // Seeding collectAsState with the LiveData's current value lets the first frame show the
    // basket rather than null.
    val basket = viewModel.basketState.asFlow().collectAsState(viewModel.basketState.value)
    val view = LocalView.current
    Column {
        // Null parts are dropped before joining. Brand "Sushi" with amounts 2 and 3 gives "Sushi ·
        // 5". With no basket only the brand title shows, and an empty item list gives "Sushi · 0".
        Text(text = listOfNotNull(viewModel.currentBrand?.title, basket.value?.orderItems?.sumOf { it.amount }?.toString()).joinToString(" · "),
            modifier = Modifier.padding(horizontal = 16.dp))
        // The basket's clear control opens ClearBasketDialog
        if (!basket.value?.orderItems.isNullOrEmpty()) Text(text = stringResource(R.string.basket_clear),
            modifier = Modifier.clickable { view.findNavController().navigate(R.id.action_basketFragment_to_clearBasketDialog) }.padding(16.dp))
    }
}

/** The products recommended to the basket; a tap adds one. */
@Composable
fun BasketRecommendations(viewModel: BasketMenuViewModel) {
    val basket = viewModel.basketState.asFlow().collectAsState(viewModel.basketState.value)
    // With no basket the list is empty; otherwise the loader comes from Koin's global container
    // and runs during composition.
    val products = basket.value?.let { GlobalContext.get().get<RecommendationsLoader>().load(it) }.orEmpty()
    Column {
        products.forEach { product ->
            Row(modifier = Modifier.clickable { viewModel.addProduct(product) }.padding(8.dp)) {
                Text(text = "+ ${product.title} ${product.price.value}")
            }
        }
    }
}
