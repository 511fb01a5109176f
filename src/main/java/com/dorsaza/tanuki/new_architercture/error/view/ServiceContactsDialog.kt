/*
 * Shows a dialog of service phone numbers that opens the phone dialer for a tapped number and
 * closes itself on the close button or whenever the activity view model's errorState emits. On
 * view creation it launches a contacts-refresh coroutine, then wires each number row found in the
 * numbers container.
 */
package com.dorsaza.tanuki.new_architercture.error.view

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.view.View
import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.new_architercture.error.view.custom.CountryServiceNumberView
import unnamed.BackHandler
import unnamed.DialogServiceContactsBinding
import unnamed.ErrorReporter2
import unnamed.RefreshContactsCoroutine
import unnamed.ViewIterable
import by.kirich1409.viewbindingdelegate.viewBinding

class ServiceContactsDialog : BackHandler(R.layout.dialog_service_contacts) {

    private val views by viewBinding(DialogServiceContactsBinding::bind)
    val viewModelLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        activityViewModel().errorState
    }

    /**
     * Clears notifyOnClose before close(), so closing through dialog dismissal runs with that flag
     * off.
     */
    override fun onDismissDialog(dialog: Dialog, which: Int) {
        notifyOnClose = false
        close()
    }

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)

        ErrorReporter2.scope(this).launchWhenActive(RefreshContactsCoroutine(this, null))

        views.buttonClose.setOnClickListener { close() }

        // Only CountryServiceNumberView children get a dial handler; other children are skipped.
        ViewIterable(views.containerNumbers).forEach { nextView ->
            (nextView as? CountryServiceNumberView)?.apply {
                setOnClick {
                    this@ServiceContactsDialog.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$it")))
                }
            }
        }
    }

    override fun observeViewModel() {
        activityViewModel().errorState.observe(this) {
            close()
        }
    }
}
