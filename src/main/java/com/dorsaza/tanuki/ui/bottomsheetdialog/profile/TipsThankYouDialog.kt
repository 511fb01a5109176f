/*
 * A thank-you sheet on the success_popup layout that closes itself 1.5 s after launchCoroutines
 * runs. Its description shows a feedback bonus from the app config only when args.showBonus is
 * set. While it is open, it watches secondaryScreen. A FAMILY_MEMBER_ERROR_DIALOG outside
 * ScreenRegistry.screens is stored in the activity-scoped view model's popupState instead of
 * closing the sheet, and onDestroy sets popupState back to null.
 */
package com.dorsaza.tanuki.ui.bottomsheetdialog.profile

import android.view.View

import com.dorsaza.tanuki.R

import by.kirich1409.viewbindingdelegate.viewBinding
import com.dorsaza.tanuki.core.model.ScreenProvider
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.getViewModel
import unnamed.ArgumentsLazy
import unnamed.BackHandler
import unnamed.DialogNavigator
import unnamed.ErrorReporter2
import unnamed.ScreenRegistry
import unnamed.SettingsStoreHolder
import unnamed.SuccessPopupBinding
import unnamed.ThemeAttributes
import unnamed.TipsThankYouDialogArgs
import unnamed.TipsThankYouViewModel

class TipsThankYouDialog : BackHandler(R.layout.success_popup) {

    val views: SuccessPopupBinding by viewBinding(SuccessPopupBinding::bind)

    /**
     * Taken from the activity, so this sheet shares the instance, and its popupState, with
     * anything else that gets it from the same activity.
     */
    val viewModel: TipsThankYouViewModel by lazy(LazyThreadSafetyMode.NONE) { requireActivity().getViewModel() }

    val args by ArgumentsLazy(TipsThankYouDialogArgs::class) { requireArguments() }

    val configHolder: SettingsStoreHolder by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<SettingsStoreHolder>() }

    override fun setupObservers() {
        // Registry screens are ignored. An emitted FAMILY_MEMBER_ERROR_DIALOG leaves this sheet
        // open and is held in popupState, while any other screen outside the registry closes it.
        router().secondaryScreen.observe(this) { if (it !in ScreenRegistry.screens) { if (it is ScreenProvider.FAMILY_MEMBER_ERROR_DIALOG) viewModel.popupState.value = it else close() } }
    }

    override fun launchCoroutines() {
        ErrorReporter2.lifecycleScope(this).launch { delay(1500); close() }
    }


    override fun onDestroy() {
        super.onDestroy()

        // Reset the popup state to idle
        do {
            val state = viewModel.popupState
            val current = state.value
        } while (!state.compareAndSet(current, null))
    }

    override fun setupViews(view: View) {
        closable = false
        DialogNavigator.prepareWithCallback(this) { close() }
        heightFraction = 1.0
        views.titleText.text = resources.getString(R.string.thanks)


        if (args.showBonus)
            views.descriptionText.text = resources.getString(
                R.string.feedback_thank_you_description,
                configHolder.settingsStore.appConfig()?.feedbackBonus
            )
        else
            views.descriptionText.text = ""

        views.descriptionText.setTextColor(ThemeAttributes.resolve(requireActivity().theme, R.attr.onSurfaceP2High, true).data)
        views.descriptionText.textAlignment = View.TEXT_ALIGNMENT_CENTER
    }
}
