/*
 * Routes one observed value to fragment work by a fixed case number: basket refreshes for list,
 * map and boolean emissions, menu list rendering with one-time category-view analytics for model
 * states, basket observer wiring, brand data updates, error toasts, navigation by screen provider,
 * and promo dialogs for any other case number. Casts at the top of most branches make a value of
 * the wrong type throw before that branch has any side effect.
 */
package unnamed

import cloud.mindbox.mobile_sdk.models.operation.Ids
import cloud.mindbox.mobile_sdk.models.operation.request.OperationBodyRequest
import cloud.mindbox.mobile_sdk.models.operation.request.ProductCategoryRequest
import cloud.mindbox.mobile_sdk.models.operation.request.ViewProductCategoryRequest
import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.core.model.BasketModel
import com.dorsaza.tanuki.core.model.CategoryModel
import com.dorsaza.tanuki.core.model.EmptyModel
import com.dorsaza.tanuki.core.model.MenuModel
import com.dorsaza.tanuki.core.model.ModelState
import com.dorsaza.tanuki.core.model.ProductModel
import com.dorsaza.tanuki.core.model.ScreenProvider
import com.dorsaza.tanuki.feature.menu.presentation.MenuCategoryFragment

/**
 * Handles a value observed by [fragment]; [caseIndex] selects which handler runs.
 */
class MenuCategoryCallback(
    val fragment: MenuCategoryFragment,
    val caseIndex: Int
) : Function1<Any?, Unit> {

    override fun invoke(p1: Any?) {
        when (caseIndex) {
            0 -> {
                // The cast only checks the type and the list is never read, so any emission,
                // including null, just refreshes the basket.
                p1 as List<*>?
                fragment.refreshBasket()
            }
            1 -> {
                // This cast is non-null, so a null emission throws here.
                when (val state = p1 as ModelState) {
                    is ModelState.Filled -> {
                        // Starts empty, so if the data holds no CategoryModel the adapter receives
                        // an empty list.
                        var products: List<ProductModel> = emptyList()
                        // Only the products of the last category pass are submitted
                        (state.data as Iterable<*>).filterIsInstance<CategoryModel>().map { category ->
                            val categoryProducts = (state.data as Iterable<*>).filterIsInstance<ProductModel>()
                                .filter { it.category?.title.equals(fragment.searchQuery, false) }
                            // Kept products are those whose category title equals searchQuery
                            // case-sensitively; a product with no category gives a null title,
                            // which matches only a null query.
                            products = categoryProducts
                            MenuModel(category, categoryProducts)
                        }
                        // With one category and three matching products, the adapter receives
                        // exactly those three.
                        fragment.adapter.submitList(products)

                        // pendingRefresh acts as a one-shot guard, since this callback never
                        // resets it: only the first Filled state sends analytics, and later ones
                        // only resubmit the list.
                        if (!fragment.pendingRefresh) {
                            fragment.pendingRefresh = true

                            // Reports the number of submitted products with the current brand's
                            // system name and the query.
                            fragment.analyticsReporter.trackCategoryView(
                                products.size,
                                fragment.viewModel.currentBrand?.systemName,
                                fragment.searchQuery
                            )

                            // The Mindbox ProductCategoryView operation is sent only when a
                            // category is selected, with its id turned into a string under a fixed
                            // key.
                            fragment.selectedCategoryId?.let { categoryId ->
                                AnalyticsTracker.trackOperation(
                                    AppContextHolder.getContext(),
                                    "Website.ProductCategoryView",
                                    OperationBodyRequest(
                                        viewProductCategory = ViewProductCategoryRequest(
                                            ProductCategoryRequest(
                                                Ids("tanukifamily" to categoryId.toString())
                                            )
                                        )
                                    )
                                )
                            }
                        }
                    }
                    ModelState.Empty -> {
                        // The Empty state shows seven EmptyModel items instead of products.
                        fragment.adapter.submitList(List(7) { EmptyModel() })
                    }
                }
            }
            2 -> {
                // As in the list case, the map is only type-checked before the basket refresh.
                p1 as Map<*, *>?
                fragment.refreshBasket()
            }
            3 -> {
                // Any basket value, null included, passes the fragment to setBasketCallback and
                // then subscribes to basket products with a MenuFragmentCallback built with index
                // 5.
                p1 as BasketModel?
                MenuCategoryFragment.setBasketCallback(fragment)

                fragment.viewModel.observeBasketProducts(MenuFragmentCallback(fragment, 5))
            }
            4 -> {
                p1 as Boolean?
                fragment.refreshBasket()
            }
            5 -> {
                // Unlike the nullable casts elsewhere, this non-null cast throws on a null
                // emission.
                fragment.basketViewModel.updateBrandData(p1 as Boolean)
            }
            6 -> {
                p1 as AuthState
                // The AuthState message is shown as a toast; requireContext throws if the fragment
                // is not attached.
                val errorMessage = p1.message
                showToast(fragment.requireContext(), errorMessage)
            }
            7 -> {
                // Null matches no listed branch and falls to else, which refreshes the screen; the
                // default, web view and auth providers are ignored.
                when (val provider = p1 as ScreenProvider?) {
                    ScreenProvider.DEFAULT, is ScreenProvider.MAIN_WEBVIEW,
                    is ScreenProvider.AUTH_PHONE_WITH_PRODUCT, is ScreenProvider.AUTH_VERIFICATIONS_CODE -> { }
                    is ScreenProvider.BASKET_PRODUCT, is ScreenProvider.BASKET_NOT_AVAILABLE_PRODUCT -> {
                        fragment.navigateTo(NavigationAction(R.id.action_fragment_menu_category_to_product))
                    }
                    is ScreenProvider.BASKET_MENU_V2_CATEGORY -> {
                        // The router handles the provider first and is then reset to DEFAULT, so
                        // it ends on DEFAULT after this case.
                        fragment.router().handleProvider(provider)
                        fragment.router().setProvider(ScreenProvider.DEFAULT)
                    }
                    is ScreenProvider.BASKET_AGE_CONFIRMATION_DIALOG -> {
                        fragment.navigateTo(
                            NavigationAction(R.id.action_fragment_menu_category_to_ageConfirmationDialog)
                        )
                    }
                    is ScreenProvider.BASKED_ONE_STEP, is ScreenProvider.BASKET_DELIVERY_PAYMENT -> {
                        fragment.navigateTo(NavigationAction(R.id.action_fragment_menu_category_to_basket))
                    }
                    else -> {
                        fragment.refreshScreen()
                    }
                }
            }
            else -> {
                // A null promo id opens the promo list dialog instead of a single promo.
                if (p1 == null) {
                    AutoPromoListDialog().show(fragment.parentFragmentManager, "AutoPromoListDialog")
                    return
                }

                // With no current brand id or a null city state, nothing is shown; a city state
                // that is not an Int makes the cast throw.
                val brandId = fragment.viewModel.currentBrand?.id ?: return
                val cityId = fragment.viewModel.citiesState.value as Int? ?: return

                ComposeFragment().apply {
                    // The promo, brand and city ids reach the dialog as arguments under these
                    // keys.
                    arguments = BundleUtils.toBundle(
                        "arg_promo_id" to p1,
                        "arg_brand_id" to brandId,
                        "arg_city_id" to cityId
                    )
                }.show(fragment.parentFragmentManager, "AutoPromoDialog")
            }
        }
    }
}
