package com.dorsaza.tanuki.ui.bottomsheetdialog.profile

import android.view.View

import com.dorsaza.tanuki.R

import unnamed.ArgumentsLazy
import unnamed.BackHandler
import unnamed.CallbackAdapter
import unnamed.CoroutineLauncher
import unnamed.DialogNavigator
import unnamed.ErrorReporter2
import unnamed.FamilyMembersViewModel
import unnamed.FragmentViewBindings
import unnamed.MultiCaseFunction
import unnamed.SettingsStoreHolder
import unnamed.SuccessPopupBinding
import unnamed.SwitchCallable
import unnamed.ThemeAttributes
import unnamed.TipsThankYouDialogArgs
import unnamed.TipsThankYouJob
import unnamed.TipsThankYouProvider
import unnamed.UiState
import unnamed.ViewBindingFactory2
import unnamed.ViewModelFactoryLambda

class TipsThankYouDialog : BackHandler(R.layout.success_popup) {

    val views: SuccessPopupBinding by FragmentViewBindings.viewBinding(this, ViewBindingFactory2(1, 0))

    /**
     * Unsynchronised lazy, so the first access must happen on the main thread.
     */
    val viewModel: FamilyMembersViewModel by lazy(LazyThreadSafetyMode.NONE, ViewModelFactoryLambda(this, 8, TipsThankYouProvider(this, 2)))

    val args by ArgumentsLazy(TipsThankYouDialogArgs::class, TipsThankYouProvider(this, 1))

    val configHolder: SettingsStoreHolder by lazy(LazyThreadSafetyMode.SYNCHRONIZED, TipsThankYouProvider(this, 0))

    override fun setupObservers() {
        hostViewModel().secondaryScreen.observe(this, CallbackAdapter(MultiCaseFunction(this, 3), 0.toByte()))
    }

    override fun launchCoroutines() {
        CoroutineLauncher.launch(ErrorReporter2.lifecycleScope(this), null, null, TipsThankYouJob(this, null), 3)
    }


    override fun onDestroy() {
        super.onDestroy()

        // Reset the popup state to idle
        do {
            // Same reset as in FamilyMemberErrorDialog: the state is re-read on each pass, and the
            // loop retries until compareAndSet stores idle.
            val state = viewModel.popupState
            val current = state.value
        } while (!state.compareAndSet(current, UiState.idle))
    }

    override fun setupViews(view: View) {
        closable = false
        // Unlike the other profile dialogs, the navigator also gets a callback here.
        DialogNavigator.prepareWithCallback(this, SwitchCallable(this, 25))
        heightFraction = 1.0
        views.titleText.text = resources.getString(R.string.thanks)


        // Without a bonus the description is cleared rather than left with the layout's text.
        if (args.showBonus)
            // A null appConfig() passes null as the bonus argument to the format string.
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
