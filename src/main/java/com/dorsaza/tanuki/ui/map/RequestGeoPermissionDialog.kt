/*
 * Asks for location access in a dialog that cannot be cancelled. Each button closes it through
 * navigateBack with its own result, and a refresh event from the navigation delegate dismisses it.
 */
package com.dorsaza.tanuki.ui.map

import android.view.View
import com.dorsaza.tanuki.R
import unnamed.DialogWrapper
import unnamed.FragmentRequestPermissionGeoBinding
import unnamed.cancelable
import unnamed.setResult
import by.kirich1409.viewbindingdelegate.viewBinding

class RequestGeoPermissionDialog : DialogWrapper(R.layout.fragment_request_permission_geo) {

    private val views by viewBinding(FragmentRequestPermissionGeoBinding::bind)

    override fun bindViews(view: View) = with(views) {
        cancelable = false
        setResult()

        // Declining and opening settings differ only in the result passed back.
        callBackBtn.setOnClickListener { navigateBack(Results.DidTapNo) }
        acceptBtn.setOnClickListener {
            navigateBack(Results.OpenSettings)
        }
    }

    override fun observeState() {
        navigationDelegate.refreshEvent.observe(this) {
            dismiss()
        }
    }
}
