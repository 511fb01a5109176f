/*
 * Shows the profile view model's QR bitmap. loadQrCode runs when the view is bound, and again each
 * time the main view model's current location emits to the observer added in onRefresh. A back
 * press pops this fragment off the parent back stack.
 */
package com.dorsaza.tanuki.ui.brand

import android.view.View

import by.kirich1409.viewbindingdelegate.viewBinding

import com.dorsaza.tanuki.R

import org.koin.androidx.viewmodel.ext.android.viewModel

import unnamed.BaseFragment
import unnamed.FragmentBrandQrcodeBinding
import unnamed.ProfileViewModel
import unnamed.setBackPressedHandler

class BrandQRCodeFragment : BaseFragment(R.layout.fragment_brand_qrcode) {
    private val views by viewBinding(FragmentBrandQrcodeBinding::bind)
    private val viewModel: ProfileViewModel by viewModel()

    override fun onFirstLayout() {
        // Null emissions are skipped, so the last drawn bitmap stays on screen.
        viewModel.qrCode.observe(this) { it?.let { qrCode -> views.ivQrCode.setImageBitmap(qrCode) } }
    }

    override fun onViewBound(view: View) {
        viewModel.loadQrCode()
    }
    override fun onRefresh() {
        mainViewModel.currentLocation.observe(this) { viewModel.loadQrCode() }
    }

    override fun onSetupListeners() {
        setBackPressedHandler { parentFragmentManager.popBackStack() }
    }

}
