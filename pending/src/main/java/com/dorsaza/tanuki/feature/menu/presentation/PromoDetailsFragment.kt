package com.dorsaza.tanuki.feature.menu.presentation

import android.view.View

import androidx.core.view.doOnLayout

import com.dorsaza.tanuki.R

import unnamed.BaseFragment
import unnamed.FragmentPromoDetailBinding
import unnamed.FunctionObserver
import by.kirich1409.viewbindingdelegate.viewBinding
import unnamed.PromoDetailsCallback
import unnamed.PromoDetailsLazyInitializer
import unnamed.PromoToolbarAction
import unnamed.PromoViewModel
import unnamed.updateAfterLayout

/**
 * Shows a single promo's details from promoData and handles navigation events from the router.
 */
class PromoDetailsFragment : BaseFragment(R.layout.fragment_promo_detail) {

    val views by viewBinding(FragmentPromoDetailBinding::bind)

    val promoRepository by lazy(LazyThreadSafetyMode.SYNCHRONIZED, PromoDetailsLazyInitializer(this, 0))
    val menuRepository by lazy(LazyThreadSafetyMode.SYNCHRONIZED, PromoDetailsLazyInitializer(this, 1))
    val detailsViewModel: PromoViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED, PromoDetailsLazyInitializer(this, 2))
    val toolbarOwner by lazy(LazyThreadSafetyMode.SYNCHRONIZED, PromoDetailsLazyInitializer(this, 3))
    val analyticsTracker by lazy(LazyThreadSafetyMode.SYNCHRONIZED, PromoDetailsLazyInitializer(this, 4))
    val resourceProvider by lazy(LazyThreadSafetyMode.SYNCHRONIZED, PromoDetailsLazyInitializer(this, 5))
    val imageLoader by lazy(LazyThreadSafetyMode.SYNCHRONIZED, PromoDetailsLazyInitializer(this, 6))

    override fun onViewReady(view: View) {
        views.toolbar.setNavigationAction(PromoToolbarAction(this, 24))

        // Observed with the fragment as owner rather than viewLifecycleOwner.
        detailsViewModel.promoData.e(this, FunctionObserver(8, PromoDetailsCallback(this, 0)))
    }

    override fun observeNavigation() {
        router().currentScreen.e(this, FunctionObserver(8, PromoDetailsCallback(this, 1)))
    }

    override fun initialize() {
        // Runs once the image view has been laid out
        views.imageView.run { if (isLaidOut && !isLayoutRequested) updateAfterLayout(this) else doOnLayout { updateAfterLayout(this) } }
    }

}
