/*
 * Shows promo details. Dependencies come from Koin, the toolbar's navigation button invokes a
 * callback, promo data is observed for the view's lifetime and the image view is updated once it
 * has a layout.
 */
package com.dorsaza.tanuki.feature.menu.presentation

import android.view.View

import androidx.core.view.doOnLayout

import com.dorsaza.tanuki.R

import unnamed.BaseFragment
import unnamed.FragmentPromoDetailBinding
import unnamed.FunctionObserver
import by.kirich1409.viewbindingdelegate.viewBinding
import org.koin.android.ext.android.inject
import unnamed.AnalyticsReporter
import unnamed.MenuViewModel
import unnamed.PromoDetailsCallback
import unnamed.PromoRepository
import unnamed.PromoViewModel
import unnamed.updateAfterLayout

class PromoDetailsFragment : BaseFragment(R.layout.fragment_promo_detail) {

    val views by viewBinding(FragmentPromoDetailBinding::bind)

    val promoRepository: PromoRepository by inject()
    val menuViewModel: MenuViewModel by inject()
    val detailsViewModel: PromoViewModel by inject()
    /**
     * The router, resources and Glide request manager are each fetched once, on first use.
     * Glide.with(this) ties image requests to this fragment's lifecycle.
     */
    val screenNavigator by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { router() }
    val analyticsTracker: AnalyticsReporter by inject()
    val resourceProvider by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { resources }
    val imageLoader by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { com.bumptech.glide.Glide.with(this) }

    override fun onViewReady(view: View) {
        views.toolbar.setNavigationOnClickListener { PromoDetailsCallback(this, 2)(null) }

        // Observed with viewLifecycleOwner as owner rather than the fragment.
        detailsViewModel.promoData.observe(viewLifecycleOwner, FunctionObserver(PromoDetailsCallback(this, 0)))
    }

    override fun observeNavigation() {
        // viewLifecycleOwner throws if the fragment has no view, so this must only run while the
        // view exists.
        router().currentScreen.observeChanges(viewLifecycleOwner, FunctionObserver(PromoDetailsCallback(this, 1)))
    }

    override fun initialize() {
        // Runs once the image view has been laid out
        views.imageView.run { if (isLaidOut && !isLayoutRequested) updateAfterLayout(this) else doOnLayout { updateAfterLayout(this) } }
    }

}
