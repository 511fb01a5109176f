/*
 * Lets the user choose which API server the app talks to, either saved or for one session, in a
 * bottom sheet that cannot be cancelled or hidden. Each server button calls selectServer on the
 * repository and then dismisses, and onDismiss runs the shared finishing steps. The saveOnDismiss
 * flag links the two. While it stays true, onDismiss selects the stored base URL again, and the
 * one-time buttons clear it so their choice is kept. Every dismiss also sets the payment
 * environment and stores the websocket address from the two switches.
 */
package com.dorsaza.tanuki.ui.bottomsheetdialog.splash

import android.content.DialogInterface
import android.view.View
import android.widget.Toast

import com.dorsaza.tanuki.R

import org.koin.androidx.viewmodel.ext.android.viewModel

import unnamed.DialogWrapper
import unnamed.FragmentBottomSheetChangeBaseUrlBinding
import unnamed.ServerConfig
import unnamed.ServerEnvironment
import unnamed.SettingsStore
import unnamed.ServerSelectionViewModel
import by.kirich1409.viewbindingdelegate.viewBinding

class ChangeBaseUrlDialog : DialogWrapper(R.layout.fragment_bottom_sheet_change_base_url) {

    /**
     * Lazy because requireContext throws until the fragment is attached; the first use comes in
     * onViewCreated or onDismiss.
     */
    private val prefs: SettingsStore by lazy { SettingsStore.Default(requireContext()) }
    private val repository: ServerSelectionViewModel by lazy { ServerSelectionViewModel.create(requireContext()) }

    /**
     * Owned by the activity, so the instance outlives this dialog's dismissal, which is when
     * saveBaseUrl is called.
     */
    private val viewModel: UpdateFatalDialogViewModel by viewModel(ownerProducer = { requireActivity() })
    /**
     * Cleared by the one-time buttons just before dismiss, and read only in onDismiss.
     */
    private var saveOnDismiss = true

    private val views by viewBinding(FragmentBottomSheetChangeBaseUrlBinding::bind)

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (saveOnDismiss) {
            if (prefs.baseUrl.isNotEmpty()) {
                repository.selectServer(prefs.baseUrl)
            } else {
                repository.selectServer("https://api.foodservice.example/")
            }
        }
        // Runs on every dismiss, whatever saveOnDismiss holds: a checked switch gives PROD and an
        // unchecked one gives SANDBOX.
        val env = when {
            views.prodPaymentSwitch.isChecked -> ServerEnvironment.PROD
            else -> ServerEnvironment.SANDBOX
        }
        ServerConfig.environment = env
        val wssURL = when {
            views.prodWssSwitch.isChecked -> "wss://ws.foodservice.example/connection/websocket"
            else -> "wss://ws-stage.foodservice.example/connection/websocket"
        }
        // Written on every dismiss under the key base_wss_url: the production address when
        // prodWssSwitch is checked, otherwise the stage address.
        prefs.put("base_wss_url", wssURL)
        Toast.makeText(
            requireContext(),
            "chooseServer - \n${prefs.baseUrl}",
            Toast.LENGTH_SHORT
        ).show()
    }

    override fun onViewCreated(view: View) {
        isCancelable = false
        isHideable = false
        views.prodServerButton.setOnClickListener {
            repository.selectServer("https://api.foodservice.example/")
            dismiss()
        }
        views.stageServerButton.setOnClickListener {
            repository.selectServer("https://stage.foodservice.example/")
            dismiss()
        }

        views.preprodServerButton.setOnClickListener {
            repository.selectServer("https://preprod.foodservice.example/")
            dismiss()
        }

        views.prodServerOnceButton.setOnClickListener {
            repository.selectServer("https://api.foodservice.example/")
            saveOnDismiss = false
            dismiss()
        }

        views.stageServerOnceButton.setOnClickListener {
            repository.selectServer("https://stage.foodservice.example/")
            saveOnDismiss = false
            dismiss()
        }

        views.preprodServerOnceButton.setOnClickListener {
            repository.selectServer("https://preprod.foodservice.example/")
            saveOnDismiss = false
            dismiss()
        }

        views.customServerOnceButton.setOnClickListener {
            repository.selectServer(prefs.baseUrl)
            saveOnDismiss = false
            dismiss()
        }

        // The custom field shows the stored URL only when it is none of the three preset servers.
        // For example, a stored stage address leaves the field blank.
        val baseUrl = prefs.baseUrl
        // Preset servers leave the custom URL field empty
        val hideUrl = baseUrl == "https://api.foodservice.example/" || baseUrl == "https://stage.foodservice.example/" || baseUrl == "https://preprod.foodservice.example/"
        views.customUrlInput.text = if (hideUrl) "" else baseUrl

        // Closes the sheet with saveOnDismiss still true, then calls saveBaseUrl on the
        // activity-scoped view model.
        views.saveButton.setOnClickListener {
            dismiss()
            viewModel.saveBaseUrl()
        }
    }
}
