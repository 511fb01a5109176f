/*
 * Receives values from the menu screen's observed streams and turns each into an update of the
 * fragment's views, adapters, view model or navigation. The branch is fixed by caseId when the
 * instance is built, so every stream needs its own instance, and each branch casts the value to
 * the one type it expects. Several branches read the current state from fragment.viewModel or
 * fragment.brandStore through d() rather than trusting the value passed in. Branches also write
 * fragment fields such as searchActive, items and isFirstBinding, and other branches read them;
 * case 10, for example, reports the searchActive value that case 8 last set.
 */
package unnamed

import androidx.core.os.bundleOf
import com.google.android.gms.maps.model.LatLng
import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.core.model.BasketModel
import com.dorsaza.tanuki.core.model.BrandDeliveryStatus
import com.dorsaza.tanuki.core.model.BrandModel
import com.dorsaza.tanuki.core.model.CategoryModel
import com.dorsaza.tanuki.core.model.EmptyModel
import com.dorsaza.tanuki.core.model.MenuModel
import com.dorsaza.tanuki.core.model.ModelState
import com.dorsaza.tanuki.core.model.ProductModel
import com.dorsaza.tanuki.core.model.ScreenProvider
import com.dorsaza.tanuki.core.model.UserAddressModel
import com.dorsaza.tanuki.feature.autopromo.AutoPromo
import com.dorsaza.tanuki.feature.menu.presentation.MenuFragment
import java.util.concurrent.CopyOnWriteArrayList
import timber.log.Timber

/**
 * Обработчик значений, наблюдаемых в MenuFragment; caseId выбирает ветку.
 */
class MenuFragmentObserver(
    private val fragment: MenuFragment,
    private val caseId: Int
) : Function1<Any?, Unit> {

    /**
     * Because the class implements Function1, it can be passed wherever a (Any?) -> Unit observer
     * is expected. A value of the wrong type throws ClassCastException, and the non-null casts (as
     * Boolean, as Int, as BrandModel, as ErrorInfo) also throw on null.
     */
    override fun invoke(value: Any?) {
        when (caseId) {
            0 -> {
                // A null address leaves the label unchanged, but the basket coordinate sync below
                // still runs.
                val it = value as UserAddressModel?
                if (it != null) {
                    fragment.binding.addressText.text = it.address
                }
                val viewModel = fragment.viewModel
                // The sync uses the address held in the view model state, not the value just
                // received, so the two can differ.
                val userAddress = viewModel.addressState.d() as UserAddressModel?
                val basket = viewModel.basketState.d() as BasketModel?
                if (userAddress != null) {
                    val lat = userAddress.lat
                    val lon = userAddress.lon
                    // The four booleans are joined with no separators, so a line reads like
                    // "truetruefalsetrue".
                    Timber.d("setGeo Cond - ${lat != null}${lon != null}${basket?.lat != lat}${basket?.lon != lon}")
                    if (lat != null && lon != null) {
                        // The basket is updated only when it exists and at least one coordinate
                        // differs. For example, an address at (55.75, 37.61) against a basket at
                        // (55.75, 37.60) differs in lon, so it is saved; matching coordinates skip
                        // the save.
                        if (basket != null && (basket.lat != lat || basket.lon != lon)) {
                            // The basket object is changed in place before saveBasketAsync, so
                            // readers of basketState see the new coordinates before the save
                            // finishes.
                            viewModel.userLocation = LatLng(lat, lon)
                            basket.lat = lat
                            basket.lon = lon
                            viewModel.saveBasketAsync(basket)
                        } else Unit
                    } else Unit
                }
            }

            // Cases 1 to 5, and case 16 further down, ignore the value and only reload the brand
            // map.
            1 -> {
                fragment.loadBrandMap()
            }

            2 -> {
                fragment.loadBrandMap()
            }

            3 -> {
                fragment.loadBrandMap()
            }

            4 -> {
                fragment.loadBrandMap()
            }

            5 -> {
                fragment.loadBrandMap()
            }

            6 -> {
                fragment.updateBasketPresenter()
                // The presenter is refreshed at once, and again from the callback after
                // getStaticPrice each time observeBasketProducts invokes it.
                fragment.viewModel.observeBasketProducts {
                    fragment.viewModel.getStaticPrice()
                    fragment.updateBasketPresenter()
                }
            }

            7 -> {
                // Generic arguments are erased, so this cast checks only that the value is a
                // ModelState, not the element type of the list.
                when (val item = value as ModelState<List<ItemModel>>) {
                    is ModelState.Filled -> fragment.bannerAdapter.setItems(item.data)
                    is ModelState.Empty -> {
                        // An empty state fills the banner adapter with seven EmptyModel
                        // placeholders.
                        val items = mutableListOf<ItemModel>()
                        repeat(7) {
                            items.add(EmptyModel())
                        }
                        fragment.bannerAdapter.setItems(items)
                    }
                }
            }

            8 -> {
                when (val item = value as ModelState<List<ItemModel>>) {
                    is ModelState.Filled -> {
                        // The data is a flat list mixing categories and products. Each category
                        // collects the products whose category title equals its own title,
                        // case-sensitively, and a category with no products is dropped. For
                        // example, categories [Rolls, Soups] with two products titled "Rolls" give
                        // one MenuModel(Rolls, 2 products).
                        val categories = item.data.filterIsInstance<CategoryModel>()

                        val menuItems = categories.mapNotNull { category ->
                            val products = item.data.filterIsInstance<ProductModel>()
                                .filter { it.category?.title.equals(category.title, false) }
                            if (products.isNotEmpty()) MenuModel(category, products)
                            else null
                        }
                        // With no search query, the grouped list goes straight to the adapter.
                        // Otherwise originalItems is replaced and the current query is run again,
                        // so the results shown come from the new data.
                        if (fragment.binding.searchView.query.isNullOrEmpty()) {
                            fragment.searchActive = false
                            fragment.productAdapter.setItems(menuItems)
                        } else {
                            fragment.searchActive = true
                            fragment.productAdapter.originalItems = menuItems.toMutableList()
                            fragment.productAdapter
                                .filter
                                .filter(fragment.binding.searchView.query)
                        }
                        fragment.buildCategoryPositions(item.data)
                        // The deeplink scroll and the restore of the saved position run only once
                        // product prices are loaded; otherwise this emission skips them.
                        if (fragment.viewModel.isProductPriceLoaded()) {
                            fragment.applyDeeplinkScroll()
                            fragment.findDeeplinkPosition(item.data)
                            fragment.scrollToSavedPosition()
                        }
                        // The raw list is stored last, after the positions have been built and any
                        // scrolling has been done.
                        fragment.items = item.data
                    }

                    is ModelState.Empty -> {
                        val items = mutableListOf<ItemModel>()
                        repeat(7) {
                            items.add(EmptyModel())
                        }
                        fragment.productAdapter.setItems(items)
                    }
                }
            }

            9 -> {
                val error = value as ErrorInfo
                // requireContext throws if the fragment is no longer attached when the error
                // arrives.
                CustomToast.current.showToast(fragment.requireContext(), error.message)
            }

            10 -> {
                // The same product id and query text go to both trackers. The brand is read from
                // brandStore at the moment of the click, and brandId is null when no brand is
                // stored.
                val productId = value as Int
                AmplitudeTracker.createOneTimeEvent(
                    model = fragment.brandStore.brandState.d() as BrandModel?,
                    isSearchRunning = fragment.searchActive,
                    query = fragment.binding.searchView.query.toString(),
                    productId = productId
                )

                fragment.basketController.logSearchProductClick(
                    source = fragment.searchHint,
                    brandId = (fragment.brandStore.brandState.d() as BrandModel?)?.systemName,
                    searchSnippet = fragment.binding.searchView.query.toString(),
                    productId = productId
                )
            }

            11 -> {
                val screen = value as ScreenProvider
                // The screens listed first are ignored here. BASKET_MENU is handed to the
                // delegate, which is then reset to DEFAULT, a value this branch ignores.
                when (screen) {
                    ScreenProvider.DEFAULT,
                    is ScreenProvider.AUTH_PHONE_WITH_PROMO,
                    is ScreenProvider.MAIN_WEBVIEW,
                    is ScreenProvider.AUTH_PHONE_WITH_PRODUCT,
                    is ScreenProvider.AUTH_VERIFICATIONS_CODE -> { /* ignore */
                    }

                    is ScreenProvider.BASKET_MENU -> {
                        fragment.delegate.handleScreen(screen)
                        fragment.delegate.setScreen(ScreenProvider.DEFAULT)
                    }

                    is ScreenProvider.BASKET_AGE_CONFIRMATION_DIALOG -> {
                        fragment.navigateTo(
                            NavigationAction(R.id.action_fragment_menu_to_ageConfirmationDialog)
                        )
                    }

                    is ScreenProvider.BASKET_NOT_AVAILABLE_PRODUCT -> {
                        fragment.navigateTo(
                            NavigationAction(R.id.action_fragment_menu_to_productFragment)
                        )
                    }

                    is ScreenProvider.BASKET_PRODUCT -> {
                        fragment.navigateTo(NavigationAction(R.id.action_fragment_menu_to_productFragment))
                    }

                    is ScreenProvider.BASKET_MENU_V2_CATEGORY -> {
                        fragment.navigateTo(NavigationAction(R.id.action_fragment_menu_to_category))
                    }

                    is ScreenProvider.BASKET_CHANGE_ADDRESS -> {
                        fragment.navigateTo(
                            NavigationAction(R.id.action_fragment_menu_to_findAddressWithChangeAddressFragmentBasket)
                        )
                    }

                    is ScreenProvider.BASKED_ONE_STEP -> {
                        fragment.navigateTo(
                            NavigationAction(
                                R.id.action_fragment_menu_to_basketFragment
                            )
                        )
                    }

                    is ScreenProvider.BASKET_DELIVERY_PAYMENT -> {
                        fragment.navigateTo(
                            NavigationAction(R.id.action_fragment_menu_to_basketFragment)
                        )
                    }

                    is ScreenProvider.SPECIAL_PROMO -> {
                        fragment.navigateTo(
                            NavigationAction(R.id.action_fragment_menu_to_promoNavHostContainer)
                        )
                    }

                    is ScreenProvider.BASKET_PROMO_DIALOG -> {
                        fragment.navigateTo(
                            NavigationAction(R.id.action_fragment_menu_to_promoNavHostContainer)
                        )
                    }

                    is ScreenProvider.MAIN_MAP_RESTAURANT -> {
                        // Both map screens use navigateWithCleanup, while every other screen here
                        // uses navigateTo.
                        fragment.navigateWithCleanup(
                            NavigationAction(R.id.action_universalNavHostContainer_to_restaurantsFragment)
                        )
                    }

                    is ScreenProvider.MAIN_MAP -> {
                        fragment.navigateWithCleanup(MapNavigationAction(0))
                    }

                    is ScreenProvider.CHAT_SCREEN -> {
                        // Navigation waits until WebimSessionManager runs the block, not until
                        // this emission arrives.
                        WebimSessionManager.runWhenSessionReady {
                            Timber.d("WebimSession готов, открываем диалог")
                            fragment.navigateTo(
                                NavigationAction(R.id.confirmLocationFragment)
                            )
                        }
                    }

                    else -> {
                        // Any ScreenProvider not matched above triggers a refresh of the screen.
                        fragment.refreshScreen()
                    }
                }
            }

            12 -> {
                val item = value as BrandModel?
                Timber.d("MENU - bindingMenu() - brand ")
                // A null brand leaves the logo and title unchanged. The logo URL is the base URL
                // with the path appended directly, with no separator added.
                item?.let { brand ->
                    brand.logo?.path?.let { path ->
                        fragment.binding.logoBrand.loadImage(
                            "${fragment.appConfigHolder.value.settingsStore.getBaseUrl()}$path"
                        )
                    }
                    fragment.binding.brandTitle.text = brand.title
                }
            }

            13 -> {
                val item = value as Int?
                if (item == 1 || item == 2) {
                    fragment.viewModel.loadFromServerAsync()
                }
            }

            14 -> {
                val item = value as CategoryModel?
                item?.let { cat ->
                    fragment.categoryPositions[cat.id]?.let { pos ->
                        fragment.scrollToCategory(pos, false)
                    }
                    // productTagsState is cleared for any non-null category, even when
                    // categoryPositions has no entry for it and no scroll happens.
                    fragment.viewModel.productTagsState.k(null)
                }
            }

            15 -> {
                val item = value as Boolean
                // The value is cast as non-null, so a null emission throws.
                fragment.basketPresenter.value.setLoading(item)
            }

            16 -> {
                fragment.loadBrandMap()
            }

            17 -> {
                val brand = value as BrandModel
                // Both text colors follow the brand currently in brandStore, while the label text
                // below follows the brand just received. NOT_AVAILABLE_FOR_DELIVERY_AND_SELF and
                // DEFAULT give alertError; every other status, and a missing brand, give
                // onSurfaceP2High.
                val brandInfo = fragment.brandStore.brandState.d() as BrandModel?
                with(fragment) {
                    binding.deliveryTypeText.setTextColor(
                        when (brandInfo?.brandDeliveryStatus) {
                            BrandDeliveryStatus.NOT_AVAILABLE_FOR_DELIVERY_AND_SELF,
                            BrandDeliveryStatus.DEFAULT,
                                -> {
                                resources.getColor(R.color.alertError, null)
                            }

                            else -> {
                                resources.getColor(R.color.onSurfaceP2High, null)
                            }
                        }
                    )
                    binding.addressText.setTextColor(
                        when (brandInfo?.brandDeliveryStatus) {
                            BrandDeliveryStatus.NOT_AVAILABLE_FOR_DELIVERY_AND_SELF,
                            BrandDeliveryStatus.DEFAULT,
                                -> {
                                resources.getColor(R.color.alertError, null)
                            }

                            else -> {
                                resources.getColor(R.color.onSurfaceP2High, null)
                            }
                        }
                    )
                }
                // DEFAULT clears the delivery label to empty text.
                fragment.binding.deliveryTypeText.text = when (brand.brandDeliveryStatus) {
                    BrandDeliveryStatus.NOT_AVAILABLE_FOR_DELIVERY_AND_SELF -> {
                        fragment.getString(R.string.delivery_is_not_available)
                    }

                    BrandDeliveryStatus.DEFAULT -> {
                        ""
                    }

                    BrandDeliveryStatus.DELIVERY -> {
                        fragment.getString(R.string.delivery_courier)
                    }

                    BrandDeliveryStatus.SELF -> {
                        fragment.getString(R.string.delivery_self)
                    }

                    BrandDeliveryStatus.DELIVERY_AND_SELF -> {
                        fragment.getString(R.string.delivery_and_self)
                    }
                }
                // The elvis binds tighter than !=, so the new id is compared with the stored id,
                // or with 0 when no brand is stored. For example, brand 5 against stored brand 3
                // resets first binding, lays out again and scrolls to the first category.
                if (brand.id != fragment.brandStore.brandState.d()?.let { it as BrandModel }?.id ?: 0) {
                    fragment.isFirstBinding = true
                    fragment.onFirstLayout()
                    fragment.scrollToCategory(0, false)
                } else Unit
                fragment.updateBasketPresenter()
                fragment.loadBrandMap()

                // The CopyOnWriteArrayList constructor copies favoriteItems, so later changes to
                // the checkout store list do not reach basketItems.
                fragment.viewModel.basketItems =
                    CopyOnWriteArrayList(fragment.viewModel.checkoutStore.favoriteItems)
            }

            18 -> {
                // An AutoPromo without a link is ignored.
                val promo = value as AutoPromo
                val link = promo.link
                if (link != null) {
                    fragment.storiesPreferences.value.handleLink(link)
                }
            }

            else -> {
                // This branch takes every caseId not matched above. A null value opens the promo
                // list dialog, and a non-null value is treated as a promo id and opens a single
                // promo dialog.
                val item = value as Int?
                if (item == null) {
                    val dialog = AutoPromoListDialog()
                    dialog.show(
                        fragment.parentFragmentManager,
                        "AutoPromoListDialog"
                    )
                } else {
                    // The return leaves invoke entirely, so no dialog is shown when there is no
                    // current brand or no city id.
                    val brandId = fragment.viewModel.currentBrand?.id ?: return
                    val userCityId = fragment.viewModel.citiesState.d() as Int? ?: return
                    val dialog = ComposeFragment()
                    dialog.arguments = bundleOf(
                        "arg_promo_id" to item,
                        "arg_brand_id" to brandId,
                        "arg_city_id" to userCityId
                    )
                    dialog.show(
                        fragment.parentFragmentManager,
                        "AutoPromoDialog"
                    )
                }

            }
        }
    }
}
