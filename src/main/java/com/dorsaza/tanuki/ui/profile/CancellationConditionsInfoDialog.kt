/*
 * Bottom-sheet dialog that shows the cancellation conditions and wires only its close button,
 * which dismisses it.
 */
package com.dorsaza.tanuki.ui.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dorsaza.tanuki.R
import unnamed.DialogBottomCancellationConditionsBinding
import unnamed.DialogWrapper
import unnamed.cancelAllowed
import by.kirich1409.viewbindingdelegate.viewBinding

class CancellationConditionsInfoDialog : DialogWrapper(R.style.AppBottomSheetDialogTheme) {

    private val views by viewBinding(DialogBottomCancellationConditionsBinding::bind)

    override fun setupViews(view: View) {
        views.closeButton.setOnClickListener { dismiss() }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // Set on every view creation, before the layout is inflated.
        cancelAllowed = false
        return inflater.inflate(R.layout.dialog_bottom_cancellation_conditions, container)
    }
}
