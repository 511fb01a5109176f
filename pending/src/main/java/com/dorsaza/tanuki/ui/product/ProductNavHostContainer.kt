/*
 * Hosts the product screens inside a dialog built from fragment_product_nav_host_container. When
 * the dialog is created it sets up its window. Once the view exists it attaches the navigator, and
 * it leaves again through navigateBack if ProductSelectionViewModel has no selected product.
 */
package com.dorsaza.tanuki.ui.product

import android.app.Dialog
import android.view.View
import com.dorsaza.tanuki.R
import org.koin.android.ext.android.inject
import unnamed.BackHandler
import unnamed.ProductSelectionViewModel
import unnamed.attachNavigator
import unnamed.navigateBack

class ProductNavHostContainer : BackHandler(R.layout.fragment_product_nav_host_container) {

    private val productViewModel: ProductSelectionViewModel by inject()

    override fun onDialogCreated(dialog: Dialog, theme: Int) {
        super.onDialogCreated(dialog, theme)
        setupDialogWindow()
    }

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        attachNavigator()

        if (productViewModel.selectedProductState.value == null) activity?.navigateBack(0L)
    }
}
