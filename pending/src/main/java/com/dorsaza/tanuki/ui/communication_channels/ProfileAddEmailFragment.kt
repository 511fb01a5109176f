package com.dorsaza.tanuki.ui.communication_channels

import android.view.View
import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.core.model.UserModel
import unnamed.BackHandler
import unnamed.ChannelFilterViewModel
import unnamed.DatabaseUtils
import unnamed.DialogNavigator
import unnamed.FragmentBindingFactory
import unnamed.FragmentStoreProvider
import unnamed.FragmentViewModelFactory
import unnamed.MutableFlowState
import unnamed.ProfileEmailClickListener
import unnamed.ProfileViewModel
import unnamed.RootStates
import unnamed.SaveStateObserver
import unnamed.ScreenProviderHandler
import unnamed.SwitchFunction
import unnamed.TextWatcherDispatch

class ProfileAddEmailFragment : BackHandler(R.layout.fragment_profile_add_email) {
    private val viewsDelegate = DatabaseUtils.bindViews(this, FragmentBindingFactory(1, 8))

    private val views by viewsDelegate

    private val profileViewModel = lazy(LazyThreadSafetyMode.NONE,
        FragmentViewModelFactory(this, 0, FragmentStoreProvider(this, 0)))

    private val addEmailViewModel = lazy(LazyThreadSafetyMode.NONE,
        FragmentViewModelFactory(this, 1, FragmentStoreProvider(this, 1)))

    var editedUser: UserModel? = null

    override fun observeSaveState() {
        getViewModel().events.observe(this, SaveStateObserver(ScreenProviderHandler(this, 20), 0.toByte(), 0))
    }

    override fun onViewCreated(view: View) {
        // The system back action is turned off; back goes through the handler registered with
        // DialogNavigator.
        backEnabled = false

        DialogNavigator.setOnBack(this, SwitchFunction(this, 18))

        dimAmount = 1.0

        // Saving starts off; the email watcher holds the save button's RootStates.
        views.saveButton.isEnabled = false

        val defaults = RootStates.DEFAULT

        val rootStates = RootStates(views.saveButton)

        views.emailInput.addTextChangedListener(TextWatcherDispatch(rootStates, 7))

        // Edits go to a copy, not the view model's own user; this stays null when there is no
        // user.
        editedUser = (profileViewModel.value as ProfileViewModel).getUser()?.copy()

        views.saveButton.setOnClickListener(ProfileEmailClickListener(this, 0))

        views.backButton.setOnClickListener(ProfileEmailClickListener(this, 1))
    }

    /**
     * Sets state to the negation of the source flow's value, not of state's own value, then closes
     * the dialog. For example, if source is true, state becomes false whatever it held before. The
     * loop retries when state changes between the read and the compareAndSet.
     */
    fun toggleEnabledFlag() {
        val viewModel = addEmailViewModel.value as ChannelFilterViewModel
        val state = viewModel.allSubscribedState
        val source = viewModel.allSubscribedFlow.source as MutableFlowState<Boolean>
        do {
            val old = state.value
            val new = !source.value
        } while (!state.compareAndSet(old, new))

        DialogNavigator.close(this)
    }
}
