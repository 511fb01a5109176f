/*
 * Hosts the basket screen inside a bottom sheet and keeps the shared nav provider in step with it:
 * selecting this host sets the basket nav, and dismissing it sets the main nav back. Once views
 * are ready, it restarts the app if the brand view model holds no brand. Dismissal also launches a
 * basket dismiss task in the basket view model's scope, then posts a delayed callback unless
 * navigation is in progress.
 */
package com.dorsaza.tanuki.ui.basket

import android.app.Dialog
import android.content.DialogInterface
import android.view.View

import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.core.model.NavProvider

import unnamed.AppRestarter
import unnamed.BaseNavHostBottomSheet
import unnamed.BasketDismissCallback
import unnamed.BasketDismissTask
import unnamed.BasketViewModel
import unnamed.BrandViewModel
import unnamed.Delays
import unnamed.Extensions
import unnamed.FragmentOwnerLambda
import unnamed.InjectLambda
import unnamed.ViewModelLambda

open class BasketNavHostContainer(
    layoutId: Int = R.layout.fragment_basket_nav_host_container,
) : BaseNavHostBottomSheet(layoutId) {

    private val basketViewModel = lazy(
        LazyThreadSafetyMode.NONE,
        ViewModelLambda(this, FragmentOwnerLambda(this, 20), 18),
    )

    private val brandViewModel = lazy(
        LazyThreadSafetyMode.SYNCHRONIZED,
        InjectLambda(this, 1),
    )

    final override fun onViewsReady(view: View) {
        val brand = (brandViewModel.value as BrandViewModel).brand.d()
        // A null brand restarts the app with a zero delay, but only while the fragment is attached
        // to an activity.
        if (brand == null) {
            activity?.let { activity ->
                AppRestarter.restart(activity, 0L)
            }
        }
    }

    final override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)
        setupBottomSheet()
    }

    final override fun selectNav() {
        navProvider().setNav(NavProvider.NAV_BASKET)
    }

    final override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The nav is reset before the dismiss task is launched, so the task runs with the main nav
        // already set.
        navProvider().setNav(NavProvider.NAV_MAIN)
        val viewModel = basketViewModel.value as BasketViewModel
        Extensions.launch(viewModel.scope.value, null, null, BasketDismissTask(viewModel, null), 3)
        // The 100 ms callback is posted only when no navigation is running at the time of
        // dismissal.
        if (!navProvider().isNavigating()) {
            Delays.postDelayed(100L, BasketDismissCallback(this))
        }
    }

}
