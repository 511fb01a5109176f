/*
 * Shows a promo detail screen. The toolbar back button calls onBackPressed, and navigation events
 * from PromoDetailViewModel go to the navigator. Shared screen events are handled by stateHandler.
 */
package com.dorsaza.tanuki.ui.menu

import android.view.View
import androidx.core.view.doOnLayout
import by.kirich1409.viewbindingdelegate.viewBinding
import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.databinding.FragmentPromoDetailBinding
import org.koin.android.ext.android.inject
import unnamed.BaseFragment
import unnamed.PromoDetailViewModel
import unnamed.adjustViewSize

class PromoDetailsFragment : BaseFragment(R.layout.fragment_promo_detail) {
    private val views by viewBinding(FragmentPromoDetailBinding::bind)

    private val sharedViewModel: SharedViewModel by inject()

    private val header: HeaderViewModel by inject()

    private val viewModel: PromoDetailViewModel by inject()

    private val data: PromoModel by inject()

    private val stringResources: IResources by inject()

    private val state: MainNavigationViewModel by inject()

    private val navigator: Navigator by inject()

    override fun onViewReady(view: View) {
        views.toolbar.setOnBackClick { onBackPressed() }
        // The lambda's state is the emitted navigation event, not the MainNavigationViewModel
        // field of the same name.
        viewModel.navigationEvent.observe(this) { state -> navigator.handleNavigate(state) }
    }

    override fun observeState() =
        navigationState.screenEvents.observe(this, ::stateHandler)

    override fun onLayoutReady() {
        // doOnLayout waits until the image has been measured, or runs at once if it already has
        // been, so adjustViewSize works with real dimensions.
        views.imageView.doOnLayout { adjustViewSize(it) }
    }
}
