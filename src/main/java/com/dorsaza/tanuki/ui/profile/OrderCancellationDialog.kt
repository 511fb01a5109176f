/*
 * Bottom-sheet dialog with three tappable images for the adult, terms and consent confirmations. A
 * tap only dispatches a toggle action to the activity-scoped OrderCancellationViewModel. The
 * images change when cancellationState emits, so the view model's state alone decides what is
 * drawn.
 */
package com.dorsaza.tanuki.ui.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dorsaza.tanuki.R
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import unnamed.DialogOrderCancellationBinding
import unnamed.DialogWrapper
import unnamed.OrderCancellationViewModel
import unnamed.cancelAllowed
import by.kirich1409.viewbindingdelegate.viewBinding

class OrderCancellationDialog : DialogWrapper(R.style.AppBottomSheetDialogTheme) {

    private val views by viewBinding(DialogOrderCancellationBinding::bind)
    /**
     * Activity-scoped, so the same instance and its cancellation state are shared with other
     * screens of the host activity that request it.
     */
    private val viewModel: OrderCancellationViewModel by activityViewModel()
    private var savedStatusBarColor: Int? = null

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        cancelAllowed = false
        return inflater.inflate(R.layout.dialog_order_cancellation, container)
    }

    override fun observeViewModel() {
        // Every emission redraws all three images, and each flag's value is used directly as a
        // drawable resource id.
        viewModel.cancellationState.observe(this) { state ->
            views.adultView.setImageResource(state.isAdult.value)
            views.termsView.setImageResource(state.isTerms.value)
            views.consentView.setImageResource(state.isConsent.value)
        }
    }

    override fun setupViews(view: View) {
        views.adultView.setOnClickListener { viewModel.dispatch(ProfileAction.ChangeCancellationAdultData) }
        views.termsView.setOnClickListener { viewModel.dispatch(ProfileAction.ChangeCancellationTermsData) }
        views.consentView.setOnClickListener { viewModel.dispatch(ProfileAction.ChangeCancellationConsentData) }
    }
}
