/*
 * A self-closing error sheet telling the user that no more family members can be added. It reuses
 * the success_popup layout with an error icon. The args flag picks the children or adults message,
 * and each is filled with a limit from the app config, which a Koin-provided SettingsStoreHolder
 * holds. A coroutine closes the sheet after a delay, and the secondaryScreen observer closes it on
 * any screen that is neither a registry screen nor its own. onDestroy clears the form view model's
 * popupState.
 */
package com.dorsaza.tanuki.ui.bottomsheetdialog.profile

import android.view.View

import com.dorsaza.tanuki.R

import by.kirich1409.viewbindingdelegate.viewBinding
import com.dorsaza.tanuki.core.model.ScreenProvider
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get
import unnamed.AddFamilyMemberViewModel
import unnamed.ArgumentsLazy
import unnamed.BackHandler
import unnamed.DialogNavigator
import unnamed.ErrorFamilyMemberDialogArgs
import unnamed.ErrorReporter2
import unnamed.ScreenRegistry
import unnamed.SettingsStoreHolder
import unnamed.SuccessPopupBinding
import unnamed.ThemeAttributes
import unnamed.familyFormModel

class FamilyMemberErrorDialog : BackHandler(R.layout.success_popup) {
    val views: SuccessPopupBinding by viewBinding(SuccessPopupBinding::bind)

    /**
     * SYNCHRONIZED, so the Koin lookup runs once even when first reads happen at the same time.
     */
    val configHolder: SettingsStoreHolder by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<SettingsStoreHolder>() }

    val args by ArgumentsLazy(ErrorFamilyMemberDialogArgs::class) { requireArguments() }

    val viewModel: AddFamilyMemberViewModel by lazy(LazyThreadSafetyMode.NONE) { familyFormModel() }
    override fun setupObservers() {
        router().secondaryScreen.observe(this) { if (it !in ScreenRegistry.screens && it !is ScreenProvider.FAMILY_MEMBER_ERROR_DIALOG) close() }
    }



    override fun launchCoroutines() {
        // The sheet has no button: it closes itself after 1.5 s, as the success sheets do.
        ErrorReporter2.lifecycleScope(this).launch { delay(1500); close() }
    }


    override fun onDestroy() {
        super.onDestroy()

        // Reset the popup state to idle
        do {
            val state = viewModel.popupState
            // compareAndSet fails if another writer changed the state since this read; the loop
            // then rereads and retries, so it ends only once null has been written over whatever
            // value was current.
            val current = state.value
        } while (!state.compareAndSet(current, null))
    }

    override fun setupViews(view: View) {
        closable = false
        DialogNavigator.prepare(this)
        heightFraction = 1.0
        views.titleText.text = resources.getString(R.string.can_not_add_family)

        if (args.isAboutChild) {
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
        views.descriptionText.setTextColor(ThemeAttributes.resolve(requireActivity().theme, R.attr.onSurfaceP2High, true).data)
        views.descriptionText.textAlignment = View.TEXT_ALIGNMENT_CENTER
        views.iconImage.setImageDrawable(resources.getDrawable(R.drawable.data_saved_error_icon))
    }
}
