package com.dorsaza.tanuki.ui.bottomsheetdialog.profile

import android.view.View

import com.dorsaza.tanuki.R

import unnamed.ArgumentsLazy
import unnamed.BackHandler
import unnamed.CoroutineLauncher
import unnamed.DialogNavigator
import unnamed.ErrorDialogOwnerProvider
import unnamed.ErrorFamilyMemberDialogArgs
import unnamed.ErrorReporter2
import unnamed.FamilyMembersViewModel
import unnamed.FragmentViewBindings
import unnamed.FunctionAdapter2
import unnamed.ProfileDialogCallback
import unnamed.Provider2
import unnamed.SettingsStoreHolder
import unnamed.SuccessPopupBinding
import unnamed.ThemeAttributes
import unnamed.UiState
import unnamed.ViewBindingFactory
import unnamed.ViewModelFactory3

class FamilyMemberErrorDialog : BackHandler(R.layout.success_popup) {
    val views: SuccessPopupBinding by FragmentViewBindings.viewBinding(this, ViewBindingFactory(1, 8))

    /**
     * Synchronized lazy, initialised once even under concurrent first reads.
     */
    val configHolder: SettingsStoreHolder by lazy(LazyThreadSafetyMode.SYNCHRONIZED, ErrorDialogOwnerProvider(this, 0))

    val args by ArgumentsLazy(ErrorFamilyMemberDialogArgs::class, ErrorDialogOwnerProvider(this, 1))

    val viewModel: FamilyMembersViewModel by lazy(LazyThreadSafetyMode.NONE, ViewModelFactory3(this, 29, ErrorDialogOwnerProvider(this, 2)))
    override fun setupObservers() {
        hostViewModel().secondaryScreen.observe(this, FunctionAdapter2(ProfileDialogCallback(this, 10), 0.toByte(), false))
    }



    override fun launchCoroutines() {
        CoroutineLauncher.launch(ErrorReporter2.lifecycleScope(this), null, null, Provider2(this, null), 3)
    }


    override fun onDestroy() {
        super.onDestroy()

        // Reset the popup state to idle
        do {
            // The value is re-read on every pass, so a write landing between the read and
            // compareAndSet makes the loop retry instead of being lost. The loop ends only once
            // idle is stored.
            val state = viewModel.popupState
            val current = state.value
        } while (!state.compareAndSet(current, UiState.idle))
    }

    override fun setupViews(view: View) {
        closable = false
        DialogNavigator.prepare(this)
        heightFraction = 1.0
        views.titleText.text = resources.getString(R.string.can_not_add_family)

        // Picks which configured limit goes into the message: children or adults.
        if (args.isAboutChild) {
            // If appConfig() returns null, null is passed as the format argument in place of the
            // limit.
            views.descriptionText.text = resources.getString(
                R.string.can_not_add_children,
                configHolder.settingsStore.appConfig()?.maxNumOfChildren
            )
        } else {
            views.descriptionText.text = resources.getString(
                R.string.can_not_add_adults,
                configHolder.settingsStore.appConfig()?.maxNumOfAdults
            )
        }
        // The colour comes from the activity theme's attribute, so it matches the current theme.
        views.descriptionText.setTextColor(ThemeAttributes.resolve(requireActivity().theme, R.attr.onSurfaceP2High, true).data)
        views.descriptionText.textAlignment = View.TEXT_ALIGNMENT_CENTER
        views.iconImage.setImageDrawable(resources.getDrawable(R.drawable.data_saved_error_icon))
    }
}
