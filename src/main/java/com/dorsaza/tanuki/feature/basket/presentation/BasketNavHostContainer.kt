/*
 * Hosts the basket's own navigation graph inside a dialog. While the dialog is open, the router
 * points at NAV_BASKET. On dismissal it points back at NAV_MAIN, clears the baskets and may finish
 * the activity. The hooks are final, so subclasses can only choose the layout.
 */
package com.dorsaza.tanuki.feature.basket.presentation

import android.app.Dialog
import android.content.DialogInterface
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.core.model.NavProvider
import kotlinx.coroutines.launch
import org.koin.android.ext.android.getKoin
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import unnamed.ActivityHelper
import unnamed.BackHandler
import unnamed.BasketViewModel
import unnamed.DialogNavigator
import unnamed.runDelayed
import unnamed.ProductUiState

open class BasketNavHostContainer : BackHandler {
    constructor() : this(R.layout.fragment_basket_nav_host_container)

    constructor(layoutId: Int) : super(layoutId)

    final override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)
        applyWindowSettings()
        router()
            .bottomSheetDismissLiveData
            .observe(this) {
                dismiss()
            }
        // the back key goes up the basket's graph (from the card or the checkout to the basket); on the basket it closes the sheet
        DialogNavigator.setOnBack(this) {
            (childFragmentManager.findFragmentById(R.id.navHostBasket) as NavHostFragment).navController.let { if (it.previousBackStackEntry == null) dialog.cancel() else it.navigateUp() }
        }
    }

    final override fun initScreen() {
        router().setNavController(NavProvider.NAV_BASKET)
    }

    final override fun onViewReady(view: View) {
        // Without a selected brand the basket cannot be shown
        if (brandViewModel.selectedBrand.value == null) {
            activity?.let {
                ActivityHelper.close(it, 0L)
            }
        }
    }

    final override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        router().setNavController(NavProvider.NAV_MAIN)

        // launch returns at once, so the secondary-screen check below does not wait for the
        // baskets to be cleared.
        basketViewModel.scope.launch {
            basketViewModel.clearBaskets()
        }

         // If the router reports no secondary screen, the activity is finished after a delay of
         // 100. activity is read again inside the block, and if it has become null by then nothing
         // happens.
         if (!router().hasSecondaryScreen()) {
             runDelayed(100L) {
                 activity?.finish()
             }
         }
    }

    /**
     * Resolved from the activity's Koin container on first access, under a lock so that concurrent
     * first reads share one instance.
     */
    val brandViewModel: ProductUiState by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        requireActivity().getKoin().get<ProductUiState>()
    }

    /**
     * Activity-scoped, so other fragments of the same activity share this BasketViewModel
     * instance.
     */
    val basketViewModel: BasketViewModel by activityViewModel()
}
