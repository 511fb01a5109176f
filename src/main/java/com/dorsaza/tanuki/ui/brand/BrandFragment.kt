package com.dorsaza.tanuki.ui.brand

import android.location.Location
import android.os.Bundle
import android.view.View

import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.Observer
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope

import by.kirich1409.viewbindingdelegate.viewBinding

import com.google.android.gms.maps.model.LatLng
import com.google.firebase.analytics.FirebaseAnalytics
import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.core.model.BasketsModel
import com.dorsaza.tanuki.core.model.ScreenProvider
import com.dorsaza.tanuki.core.model.UserAddressModel
import com.useinsider.insider.Insider

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

import unnamed.AddressViewModel
import unnamed.AnalyticsReporter
import unnamed.AnalyticsTracker
import unnamed.AppConfigProvider
import unnamed.BaseFragment
import unnamed.BasketMenuViewModel
import unnamed.BasketViewModel
import unnamed.BottomSheetViewModel
import unnamed.BrandViewModel
import unnamed.BrandsStateHolder
import unnamed.CityMapViewModel
import unnamed.ConfigRepository
import unnamed.FragmentBrandBinding
import unnamed.handleBrandEvent
import unnamed.handleScreen
import unnamed.LoyaltyQrViewModel
import unnamed.MapViewModel
import unnamed.NavigableScreen
import unnamed.OrderStore
import unnamed.OrderViewModel
import unnamed.ProductsViewModel
import unnamed.ProfileViewModel
import unnamed.SelectedBasketViewModel
import unnamed.UserViewModel

class BrandFragment : BaseFragment(R.layout.fragment_brand) {

    var searchQuery = ""
    var selectedCode = ""
    private var baskets: List<BasketsModel>? = null

    val views by viewBinding(FragmentBrandBinding::bind)

    private val productsViewModel by viewModel<ProductsViewModel>()
    private val basketViewModel by inject<BasketViewModel>()
    val profileViewModel by activityViewModel<UserViewModel>()
    private val userViewModel by inject<UserViewModel>()
    private val configRepository by inject<ConfigRepository>()
    val mapViewModel by activityViewModel<MapViewModel>()
    private val configProvider by inject<AppConfigProvider>()
    private val navigationState by activityViewModel<ProfileViewModel>()
    private val bottomSheetViewModel by inject<BottomSheetViewModel>()
    private val brandsStateHolder by viewModel<BrandsStateHolder>()
    val selectedBasketViewModel by viewModel<SelectedBasketViewModel>()
    private val orderViewModel by viewModel<OrderViewModel>()
    private val addressViewModel by viewModel<AddressViewModel>()

    /**
     * Kept in a field so the same observer instance registered in onViewCreated can be removed in
     * onDestroyView.
     */
    private val locationObserver =
        Observer<Location> { location -> bottomSheetViewModel.setCurrentLocation(location) }

    /**
     * Kept in fields so observing again in onRefresh or onViewBound (both run on every onStart)
     * with the same owner registers nothing new.
     */
    private val selectBasketBrandObserver = Observer<Any?> { selectBasketBrand() }
    private val selectedAddressObserver = Observer<UserAddressModel> { address -> moveMapToAddress(address) }
    private var currentAddressJob: Job? = null
    private val basketsObserver = Observer<List<BasketsModel>?> {
        selectBasketBrand()
        // Null and empty emissions both become an empty list, so baskets stays non-null after
        // the first emission.
        if (it.isNullOrEmpty()) {
            baskets = emptyList()

        } else {
            baskets = it
        }
    }
    private val analyticsTracker by inject<AnalyticsTracker>()

    // brand: what handleBrandEvent (BrandEventCollector) works on
    val analyticsReporter by inject<AnalyticsReporter>()
    val brandViewModel by inject<BrandViewModel>()
    val loyaltyViewModel by viewModel<LoyaltyQrViewModel>()
    val orderMainViewModel by inject<BasketMenuViewModel>()
    val cityMapViewModel by viewModel<CityMapViewModel>()
    val orderStore by inject<OrderStore>()

    override fun onFirstLayout() {
        // The tabs show only when a config exists and showRestaurantQr is true. A missing config
        // hides them.
        views.tabsZone.visibility = if (configProvider.getAppConfig()?.showRestaurantQr == true) View.VISIBLE else View.GONE

        // User, address and basket observers all re-run selectBasketBrand, so the selection is
        // recomputed whenever one of its inputs may have changed.
        profileViewModel.userState.observe(this) {
            selectBasketBrand()
        }
    }

    override fun onDestroyView() {
        mainViewModel.currentLocation.removeObserver(locationObserver)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mainViewModel.currentLocation.observe(viewLifecycleOwner, locationObserver)
        val composeView = views.composeView
        // Runs on every layout pass, so the bottom sheet follows later size changes of the header,
        // not only the first measurement.
        composeView.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            bottomSheetViewModel.setHeaderHeight(composeView.height)
        }
        // Ties the composition to the view tree lifecycle, so it is disposed with the fragment's
        // view.
        composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        composeView.setContent { BrandTopBar(::handleBrandEvent) }
    }

    override fun onViewBound(view: View) = with(views) {
        ivFavorites.setOnClickListener { safeNavigate(ScreenProvider.HOME_FAVORITES()) }
        ivGift.setOnClickListener { safeNavigate(ScreenProvider.USER_STATUS()) }
        // The restaurant QR tab of tabsZone (the first commit highlights qrCodeTab for BRAND_QRCODE); no first-commit line sets its click
        qrCodeTab.setOnClickListener { safeNavigate(ScreenProvider.BRAND_QRCODE()) }

        navigationState.userLiveData.observe(viewLifecycleOwner, selectBasketBrandObserver)

        mapViewModel.selectedAddress.observe(viewLifecycleOwner, selectedAddressObserver)

        // Collected only while the lifecycle is at least STARTED, by one collector: the one from
        // an earlier onStart is cancelled. The fragment's lifecycle starts before the view's, so
        // the chosen address reaches the bottom sheet before locationObserver's device fix. Null
        // addresses are skipped, so the bottom sheet keeps its last address.
        currentAddressJob?.cancel()
        currentAddressJob = mapViewModel.currentAddress
            .flowWithLifecycle(lifecycle)
            .onEach { address ->
                address?.let { bottomSheetViewModel.setCurrentAddressFromUI(it) }
            }
            .launchIn(lifecycleScope)

        viewBottom.setContent { AppBottomSheetContainer() }
    }

    override fun onRefresh() {
        // brand: shown again (back from a screen of the app's graph), it records itself as its handler does when asked for
        handleScreen(ScreenProvider.MAIN_BRAND())
        mainViewModel.addresses.observe(this, selectBasketBrandObserver)

        productsViewModel.baskets.observe(this, basketsObserver)
    }

    override fun onPreCreate() {
        mapViewModel.requestNotificationPermissionIfNeeded()
        // brand: the screens that the app's navigator asks for while the brand screen is in front go to its handler
        router().secondaryScreen.observe(this) { if (it != null && isResumed) handleScreen(it) }
        // menu: and the favourites (its heart), which that handler does not open
        NavigableScreen.Delegate(this).openAskedScreens(ScreenProvider.HOME_FAVORITES::class)
    }

    override fun onPostCreate() {
        Insider.Instance.visitHomePage()
        FirebaseAnalytics.getInstance(requireContext()).logEvent("homepageView", null)
    }

    // Picks the first basket that has order items, then the brand that basket belongs to.
    private fun selectBasketBrand() {
        // Baskets whose orderItems are null or empty are skipped. If none qualify, null is passed
        // to selectBasket.
        val basket = productsViewModel.baskets.value?.firstOrNull { !it.orderItems.isNullOrEmpty() }
        selectedBasketViewModel.selectBasket(basket)

        if (basket != null) {
            // The brand selection is left as it was when the basket has no brandId or no loaded
            // brand matches it.
            basket.brandId?.let { brandId ->
                val brand = productsViewModel.brands.value?.firstOrNull { it.id == brandId }
                if (brand != null) {
                    selectedBasketViewModel.selectBrand(brand)
                }
            }
        }
    }

    fun moveMapToAddress(address: UserAddressModel) {
        // An address missing either coordinate leaves the camera where it is.
        if (address.lat != null && address.lon != null) {
            val latLng = LatLng(address.lat, address.lon)
            mapViewModel.moveCamera(latLng)
        }
    }
}
