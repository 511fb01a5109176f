/*
 * Shows the loyalty QR code with a recoloured status bar while the view exists. onViewCreated
 * saves the current status bar color and applies the profile screen's color. onDestroyView puts
 * the saved color back. The QR bitmap and the visibility of the back and close buttons come from
 * view model flows. LoadLoyaltyQr is sent on creation and again on every tap of the image.
 */
package com.dorsaza.tanuki.new_architercture.loyalty.qr

import android.os.Bundle
import android.view.View
import android.view.Window
import androidx.core.view.isVisible
import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.databinding.FragmentLoyaltyQrBinding
import com.dorsaza.tanuki.ui.profile.ProfileFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.ActivityWindowObserver
import unnamed.BaseFragment
import unnamed.GetNameLevel
import unnamed.LoadLoyaltyQr
import unnamed.LoyaltyQrViewModel
import unnamed.MessageEffect
import unnamed.checkin
import unnamed.closeScreen
import unnamed.collectWhileResumed
import unnamed.redraw
import by.kirich1409.viewbindingdelegate.viewBinding

class LoyaltyQrFragment : BaseFragment(R.layout.fragment_loyalty_qr) {

    private val binding by viewBinding(FragmentLoyaltyQrBinding::bind)
    /**
     * Null until onViewCreated saves the activity's status bar color. It is the value put back
     * when the view is destroyed.
     */
    private var originalStatusBarColor: Int? = null

    private val viewModel by viewModel<LoyaltyQrViewModel>()

    override fun onDestroyView() {
        val window: Window = requireActivity().window
            ?: throw IllegalArgumentException("Required value was null.")
        val color = requireContext().getColor(R.color.primary3)
        // The primary3 color is used only when no original color was saved.
        window.statusBarColor = originalStatusBarColor ?: color
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val window: Window = requireActivity().window
            ?: throw IllegalArgumentException("Required value was null.")
        val color = requireContext().getColor(ProfileFragment.statusBarColorRes)
        // This read must come before the overwrite below, or the restore would reapply this
        // screen's own color.
        originalStatusBarColor = window.statusBarColor
        window.statusBarColor = color
        super.onViewCreated(view, savedInstanceState)
        redraw()
        lifecycle.addObserver(ActivityWindowObserver(requireActivity()))
        viewModel.qrCode.collectWhileResumed(this) {
            binding.qrCodeImage.setImageBitmap(it)
        }
        viewModel.obtainEffect(LoadLoyaltyQr)
        binding.qrCodeImage.setOnClickListener {
            // Tapping the code requests it again.
            viewModel.obtainEffect(LoadLoyaltyQr)
        }
        binding.backButton.apply {
            // Both buttons start hidden. The showNavigationButtons flow then decides whether they
            // appear.
            isVisible = false
        }
        binding.closeButton.apply {
            isVisible = false
        }
        binding.confirmButton.setOnClickListener {
            // Confirm closes the whole screen rather than navigating back.
            closeScreen()
        }
        viewModel.showNavigationButtons.collectWhileResumed(this) { visible ->
            binding.backButton.isVisible = visible
            binding.closeButton.isVisible = visible
        }
        viewModel.obtainEffect(GetNameLevel(false))
    }

    /**
     * Only MessageEffect values are shown. Other values posted to currentScreen are ignored here.
     */
    override fun onRefresh() {
        delegate.currentScreen.observe(this) { effect ->
            if (effect is MessageEffect) delegate.checkin(effect.message)
        }
    }
}
