/*
 * Lists the user's saved addresses in a RecyclerView and handles taps on them. onInitData asks the
 * view model to load addresses and logs one "address" event to AppsFlyer, Firebase Analytics and
 * Timber. The list is fed by observing viewModel.addresses. Tapping a UserAddressModel stores it
 * as the view model's selected address and navigates to the change-address screen. While the view
 * exists, the status bar uses background_secondary, and onDestroyView restores the earlier colour.
 * When the fragment is being removed, onDestroy navigates to the profile main screen.
 */
package com.dorsaza.tanuki.ui.profile.address

import android.os.Bundle
import android.view.View
import com.appsflyer.AppsFlyerLib
import com.google.firebase.analytics.FirebaseAnalytics
import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.core.model.ScreenProvider
import com.dorsaza.tanuki.core.model.UserAddressModel
import timber.log.Timber
import unnamed.AddressCallback
import unnamed.AddressListClickListener
import unnamed.BaseLifecycleFragment
import unnamed.FragmentObserver
import unnamed.FragmentProfileAddressesListBinding
import unnamed.ItemModel
import unnamed.ItemsAdapter
import unnamed.KeyboardUtils
import unnamed.OwnerProducer
import unnamed.ProfileBindingReference
import unnamed.ProfileViewModel
import unnamed.ProfileViewModelInitializer
import unnamed.ScreenLambda
import unnamed.ScreenObserverAdapter
import by.kirich1409.viewbindingdelegate.viewBinding

class ProfileAddressesListFragment : BaseLifecycleFragment(R.layout.fragment_profile_addresses_list), AddressCallback<ItemModel> {

    /**
     * Assigned in onViewBound from addressesAdapter; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var adapter: ItemsAdapter

    /**
     * Null until onViewCreated saves the current colour; if it is still null, onDestroyView falls
     * back to primary3.
     */
    var savedStatusBarColor: Int? = null

    val views: FragmentProfileAddressesListBinding by viewBinding(ProfileBindingReference(1, 9))

    private val viewModel: ProfileViewModel by lazy(
        LazyThreadSafetyMode.NONE,
        ProfileViewModelInitializer(this, 2, OwnerProducer(this, 6))
    )

    /**
     * Created together with the fragment, so the same adapter instance is reused when the view is
     * recreated.
     */
    val addressesAdapter = ItemsAdapter(this, 7)

    /**
     * Only UserAddressModel items trigger an action; any other ItemModel is just logged.
     */
    override fun onItemClick(data: ItemModel) {
        when (data) {
            is UserAddressModel -> {
                // Set before navigating, so the value is already in place when the change-address
                // screen is requested.
                viewModel.selectedAddress.setValue(data)
                delegate.navigateTo(ScreenProvider.PROFILE_ADDRESS_CHANGE())
            }
            else -> {
                Timber.d("else")
            }
        }
    }

    override fun observeData() {
        viewModel.addresses.observe(this, FragmentObserver(this, 4))
    }

    override fun onViewBound(view: View) {
        views.cancelButtonStart.setOnClickListener(AddressListClickListener(this, 0))
        views.cancelEditingButton.setOnClickListener(AddressListClickListener(this, 1))
        views.addAddressHeaderButton.setOnClickListener(AddressListClickListener(this, 2))

        adapter = addressesAdapter
        views.recyclerView.adapter = adapter
    }

    override fun onInitData() {
        viewModel.loadAddresses()
        val mapKitContext = viewModel.analytics.context

        val eventName = "address"
        val eventNameFirebase = "address"
        val eventNameTimbr = "address"
        AppsFlyerLib.getInstance().logEvent(mapKitContext, "${eventName}", null)
        FirebaseAnalytics.getInstance(mapKitContext).logEvent(eventNameFirebase, null)
        Timber.d("${eventNameTimbr}")
    }

    override fun onRefresh() {
        delegate.secondaryScreen.observe(this, ScreenObserverAdapter(ScreenLambda(this, 21), 0.toByte(), 0.toShort()))
    }

    override fun setupScreen() {
        setupToolbar()
        screenState?.isReady = true
        KeyboardUtils.hideKeyboardOnTouch(this)
    }

    override fun onDestroyView() {
        // requireActivity() throws if the fragment is detached; the elvis throw handles the case
        // of a null window.
        val window = requireActivity().window ?: throw IllegalArgumentException("Required value was null.")
        // restore the status bar color that was active before this screen
        val color = requireContext().getColor(R.color.primary3)
        // Example: if the bar was colour X before onViewCreated, it is set back to X; primary3 is
        // used only when nothing was saved.
        window.statusBarColor = savedStatusBarColor ?: color
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Left backwards (BACK, its cancel buttons): the profile, whose host closed as the app's graph opened the list, is asked for again.
        if (isRemoving) delegate.navigateTo(ScreenProvider.PROFILE_MAIN())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val window = requireActivity().window ?: throw IllegalArgumentException("Required value was null.")

        val color = requireContext().getColor(R.color.background_secondary)
        // сохраняет первоначальный цвет
        savedStatusBarColor = window.statusBarColor
        window.statusBarColor = color

        super.onViewCreated(view, savedInstanceState)
    }


}
