/*
 * Renders onboarding with DivKit and routes its actions through OnboardsViewModelWrapper. A
 * safe-area variable is first set to zero and, once the view is bound, replaced with the root
 * window's top and bottom insets in dp. Binding also marks onboarding as shown, loads the pages
 * and applies each divAction. Authorization reloads user addresses; a refresh event reloads them
 * when a token exists and opens the main map otherwise. On destroy the onboarding view model is
 * reset.
 */
package com.dorsaza.tanuki.ui.onboards

import android.os.Bundle
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import com.dorsaza.tanuki.core.model.OnBoardingStatus
import com.dorsaza.tanuki.core.model.ScreenProvider
import com.dorsaza.tanuki.core.model.UserAddressesLoadStatus
import org.json.JSONObject
import unnamed.AppPreferences
import unnamed.BaseDivFragment
import unnamed.CommonViewModel
import unnamed.JsonSetting
import unnamed.NavigableScreen
import unnamed.OnBoardingViewModel
import unnamed.OnboardsViewModelWrapper
import unnamed.AddressManViewModel
import unnamed.VariableBinder
import unnamed.ViewConfig
import unnamed.ViewConfigBuilder
import unnamed.inject
import unnamed.pixelsToDp
import unnamed.viewModel

/**
 * Фрагмент для онбординга.
 */
class DivKitOnboardsFragment : BaseDivFragment() {
    private val preferences by inject<AppPreferences>()
    private val onboardingViewModel by inject<OnBoardingViewModel>()
    /** Scoped to the activity, which hosts the app's graph. */
    private val addressesViewModel by viewModel<AddressManViewModel>(LazyThreadSafetyMode.NONE) { requireActivity() }
    private val mainViewModel by viewModel<CommonViewModel>(LazyThreadSafetyMode.NONE) { requireActivity() }
    /**
     * Read once when the fragment is built, so this instance does not see a token saved later.
     */
    private val hasAuthToken = preferences.getToken().isNullOrEmpty().not()

    private var isVisibleOnStart = true
    private var addressesLoadStatus = UserAddressesLoadStatus.DEFAULT

    override fun createDivConfiguration(builder: ViewConfigBuilder): ViewConfig {
        builder.actionHandler = OnboardsViewModelWrapper(this)
        return builder.build()
    }

    override fun configureDiv(variableBinder: VariableBinder) {
        // Zero defaults give the layout the variable before the real insets are known.
        val default = JSONObject()
            .put("divkitSafeAreaTop", 0)
            .put("divkitSafeAreaBottom", 0)
        variableBinder.putVariable(JsonSetting("divkitSafeArea", default))
    }

    override fun bindDivView(view: ViewGroup, configuration: ViewConfig) {
        // inset type mask
        val insets = ViewCompat.getRootWindowInsets(view)?.getInsets(135)
        val default = JSONObject()
            .put("divkitSafeAreaTop", insets?.top.pixelsToDp(resources.displayMetrics))
            .put("divkitSafeAreaBottom", insets?.bottom.pixelsToDp(resources.displayMetrics))
        divBuilder.putVariable(JsonSetting("divkitSafeArea", default))
        preferences.isOnBoardingShown = true
        onboardingViewModel.loadDivOnBoards()
        // Tied to the view lifecycle, so a recreated view does not stack observers.
        onboardingViewModel.divAction.observe(viewLifecycleOwner) {
            configure(it, configuration, view)
        }
    }

    override fun onRefresh() {
        delegate.refreshEvent.observe(this) {
            if (hasAuthToken) {
                addressesViewModel.loadUserAddresses()
            } else {
                // The graph navigator: the app router (delegate) only records the screen.
                NavigableScreen.Delegate(this).openScreen(ScreenProvider.MAIN_MAP())
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mainViewModel.authorized.observe(this) { addressesViewModel.loadUserAddresses() }
        addressesViewModel.addressesState.observe(this) {
            addressesLoadStatus = it
        }
    }

    override fun onDestroy() {
        val viewModel = onboardingViewModel
        // Cleared before super.onDestroy so that later observers of this view model are not
        // replayed this session's status, pages or action.
        viewModel.onBoardingStatus.value = OnBoardingStatus.DEFAULT
        viewModel.pages.value = emptyList()
        viewModel.divAction.value = null
        super.onDestroy()
    }
}
