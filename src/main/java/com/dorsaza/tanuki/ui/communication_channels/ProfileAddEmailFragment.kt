/*
 * A BackHandler screen for adding an email address to the profile. It turns off the default back
 * handling and closes through DialogNavigator. On view creation it disables the save button,
 * attaches a RootStates text watcher to the email input, copies the current user into editedUser,
 * and wires the save and back buttons to ProfileEmailClickListener with codes 0 and 1. When the
 * router's current screen is neither in ScreenRegistry.screens nor this screen, toggleEnabledFlag
 * updates the channel view model and closes the dialog.
 */
package com.dorsaza.tanuki.ui.communication_channels

import android.view.View
import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.core.model.UserModel
import unnamed.BackHandler
import unnamed.ChannelFilterViewModel
import by.kirich1409.viewbindingdelegate.viewBinding
import org.koin.androidx.viewmodel.ext.android.getViewModel
import unnamed.FragmentProfileAddEmailBinding
import unnamed.backEnabled
import unnamed.getUser
import unnamed.ScreenRegistry
import com.dorsaza.tanuki.core.model.ScreenProvider
import unnamed.DialogNavigator
import unnamed.ProfileEmailClickListener
import unnamed.ProfileViewModel
import unnamed.RootStates

class ProfileAddEmailFragment : BackHandler(R.layout.fragment_profile_add_email) {
    val views by viewBinding(FragmentProfileAddEmailBinding::bind)

    val profileViewModel = lazy(LazyThreadSafetyMode.NONE) { requireActivity().getViewModel<ProfileViewModel>() }

    private val addEmailViewModel = lazy(LazyThreadSafetyMode.NONE) { requireActivity().getViewModel<ChannelFilterViewModel>() }

    /**
     * This is null until onViewCreated runs, and it stays null when getUser returns null.
     */
    var editedUser: UserModel? = null

    override fun observeSaveState() {
        router().currentScreen.observe(this) { if (it !in ScreenRegistry.screens && it !is ScreenProvider.PROFILE_ADD_EMAIL) toggleEnabledFlag() }
    }

    override fun onViewCreated(view: View) {
        backEnabled = false

        DialogNavigator.setOnBack(this) { close() }

        dimAmount = 1.0

        views.saveButton.isEnabled = false

        val defaults = RootStates.DEFAULT

        val rootStates = RootStates(views.saveButton)

        views.emailInput.addTextChangedListener(rootStates.watcher())

        editedUser = (profileViewModel.value as ProfileViewModel).getUser()?.copy()

        views.saveButton.setOnClickListener(ProfileEmailClickListener(this, 0))

        views.backButton.setOnClickListener(ProfileEmailClickListener(this, 1))
    }

    fun toggleEnabledFlag() {
        val viewModel = addEmailViewModel.value as ChannelFilterViewModel
        val state = viewModel.allSubscribedState
        val source = viewModel.allSubscribedFlow.source
        // Compare-and-set loop. The new value is always the negation of the source's current
        // value, not of the old state. For example, if source is true, state becomes false. If
        // another writer changes state between the read and the set, both values are read again
        // and the set is retried.
        do {
            val old = state.value
            val new = !source.value
        } while (!state.compareAndSet(old, new))

        // Runs only after the state update has succeeded.
        DialogNavigator.close(this)
    }
}
