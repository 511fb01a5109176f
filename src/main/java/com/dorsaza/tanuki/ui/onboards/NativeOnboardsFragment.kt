/*
 * Shows onboarding pages in a pager with Next and Close controls. Pages from the onboarding view
 * model set the adapter and the page count, and updateNavigationButtons switches the controls on
 * the last page. navigateNext picks the destination from the auth token and the user-address load
 * status. It is reached from the close button, from the last page's button and from refresh
 * events. On destroy the onboarding view model is reset.
 */
package com.dorsaza.tanuki.ui.onboards

import android.view.View
import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.core.model.OnBoardingStatus
import com.dorsaza.tanuki.core.model.ScreenProvider
import com.dorsaza.tanuki.core.model.UserAddressesLoadStatus
import unnamed.AppPreferences
import unnamed.CommonViewModel
import unnamed.FragmentOnBoardingBinding
import unnamed.NavigableScreen
import unnamed.OnBoardingViewModel
import unnamed.PageChangeListener
import unnamed.PageSelectedCallback
import unnamed.AddressManViewModel
import unnamed.OnBoardPagesAdapter
import unnamed.ScreenEvent
import org.koin.android.ext.android.inject
import unnamed.sendEvent
import by.kirich1409.viewbindingdelegate.viewBinding
import org.koin.androidx.viewmodel.ext.android.activityViewModel

/**
 * Фрагмент для онбординга.
 */
internal class NativeOnboardsFragment : NavigableScreen(R.layout.fragment_on_boarding) {
    private val binding by viewBinding(FragmentOnBoardingBinding::bind)

    private val onboardingViewModel by inject<OnBoardingViewModel>()
    private val preferences by inject<AppPreferences>()
    private val addressesViewModel by activityViewModel<AddressManViewModel>()
    private val mainViewModel by activityViewModel<CommonViewModel>()

    /**
     * Fixed at construction for the whole lifetime of this instance.
     */
    private val hasAuthToken = preferences.getToken().isNullOrEmpty().not()

    private val transitionSpec = PageChangeListener(true, 6)

    /**
     * Keeps the screen event from being sent more than once per fragment instance.
     */
    private var isFirstOpen = true
    private var addressesLoadStatus = UserAddressesLoadStatus.DEFAULT

    override fun setupViews(view: View) = with(binding) {
        closeButton.setOnClickListener { navigateNext() }
        preferences.isOnBoardingShown = true
        updateNavigationButtons()
        pager.registerOnPageChangeCallback(PageSelectedCallback(this@NativeOnboardsFragment, 1))
    }

    var currentPage = 0
    private var pageCount = 0
    /**
     * With 3 pages, currentPage 0 or 1 shows Close and a Next that advances the pager. currentPage
     * 2 hides Close and the spacer and turns Next into Close, which calls navigateNext. With 0
     * pages the last index is -1, so no page counts as last.
     */
    fun updateNavigationButtons() {
        val isLastPage = currentPage == pageCount - 1
        binding.closeButton.visibility = if (isLastPage) View.GONE else View.VISIBLE
        binding.space.visibility = if (isLastPage) View.GONE else View.VISIBLE

        binding.buttonNext.text = getString(if (isLastPage.not()) R.string.label_next else R.string.label_close)

        if (isLastPage.not()) {
            binding.buttonNext.setOnClickListener { binding.pager.currentItem++ }
        } else {
            binding.buttonNext.setOnClickListener { navigateNext() }
        }
    }

    override fun observeData() {
        onboardingViewModel.pages.observe(this) {
            // The count is set before the buttons refresh, so the last-page check uses the new
            // size.
            pageCount = it.size
            binding.pager.adapter = OnBoardPagesAdapter(it)
            updateNavigationButtons()
        }
        mainViewModel.authorized.observe(this) { addressesViewModel.loadUserAddresses() }
        addressesViewModel.addressesState.observe(this) { addressesLoadStatus = it }
    }

    /**
     * With a token, FILLED opens the brand screen, EMPTY opens the map, and DEFAULT does nothing
     * until a later tap or refresh. Without a token the map opens.
     */
    private fun navigateNext() = when {
        hasAuthToken -> when (addressesLoadStatus) {
            UserAddressesLoadStatus.FILLED -> {
                if (isFirstOpen) {
                    isFirstOpen = false
                    sendEvent(ScreenEvent(3))
                }
                delegate.openScreen(ScreenProvider.MAIN_BRAND())
            }
            UserAddressesLoadStatus.EMPTY ->
                delegate.openScreen(ScreenProvider.MAIN_MAP())
            UserAddressesLoadStatus.DEFAULT -> {}
        }
        else ->
            delegate.openScreen(ScreenProvider.MAIN_MAP())
    }

    override fun onRefresh() {
        delegate.refreshEvent.observe(this) {
            navigateNext()
        }
    }

    override fun onDestroy() {
        val viewModel = onboardingViewModel
        viewModel.onBoardingStatus.value = OnBoardingStatus.DEFAULT
        viewModel.pages.value = emptyList()
        viewModel.divAction.value = null
        super.onDestroy()
    }
}
