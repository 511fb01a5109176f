/*
 * Lists the user's promo codes and has an entry field for adding new ones. The codes are loaded
 * through the view model when the view is created, on retry and on each refresh event. Tapping a
 * row opens a bottom sheet for the element at that index in the view model's promoAdapter. While
 * this screen is shown, the status bar uses the profile color and the previous color is stored in
 * the view model. onDestroyView restores it.
 */
package com.dorsaza.tanuki.ui.promo_codes

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.ui.profile.ProfileFragment
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.BaseDivFragment
import unnamed.FragmentProfilePromocodesBinding
import unnamed.PromoCodesAdapter
import unnamed.ProfileViewModel
import unnamed.reloadScreenWithAction
import by.kirich1409.viewbindingdelegate.viewBinding

class ProfilePromocodesFragment : BaseDivFragment(R.layout.fragment_profile_promocodes) {
    private val views by viewBinding(FragmentProfilePromocodesBinding::bind)
    private val viewModel: ProfileViewModel by viewModel()
    private val adapter = PromoCodesAdapter { index ->
        PromocodeBottomSheetFragment(viewModel.promoAdapter.getElement(index))
            .show(parentFragmentManager, null)
    }

    override fun onDestroyView() {
        val window = requireNotNull(requireActivity().window)
        val defaultColor = requireContext().getColor(R.color.primary3)
        // Falls back to primary3 when no color was stored.
        window.statusBarColor = viewModel.statusBarColor ?: defaultColor
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        views.recyclerView.adapter = adapter
        views.recyclerView.layoutManager = LinearLayoutManager(context)

        views.addButton.setOnClickListener {
            val enteredText = views.addCartAcceptLayout.cartEditText.text.toString()
            // Empty input is ignored. Otherwise the field is cleared at once, without waiting for
            // addPromocode to finish.
            if (enteredText.isNotEmpty()) {
                lifecycleScope.launch {
                    viewModel.addPromocode(enteredText)
                }
                views.addCartAcceptLayout.cartEditText.text = null
            }
        }

        // The retry action reloads the list the same way as the initial load.
        reloadScreenWithAction {
            lifecycleScope.launch {
                viewModel.loadPromoCodes()
            }
        }

        views.backButton.setOnClickListener {
            findNavController().popBackStack()
        }

        lifecycleScope.launch {
            viewModel.loadPromoCodes()
        }

        // Remember the current status bar color so it can be restored in onDestroyView
        val window = requireNotNull(requireActivity().window)
        val color = requireContext().getColor(ProfileFragment.statusBarColorRes)
        viewModel.statusBarColor = window.statusBarColor
        window.statusBarColor = color
    }


    override fun observeData() {
        // Progress is visible only in Loading. Only Essences replaces the items, so any other
        // state keeps the last list shown.
        viewModel.promoCodesState.observe(this) { state ->
            views.progress.isVisible = state is PromoCodesState.Loading
            if (state is PromoCodesState.Essences) {
                adapter.setItems(state.data)
            }
        }
    }

    /**
     * Every refresh event reloads, with no check for a load already in progress.
     */
    override fun onRefresh() {
        getDelegate().specialRefreshEvent.observe(this) {
            lifecycleScope.launch {
                viewModel.loadPromoCodes()
            }
        }
    }
}
