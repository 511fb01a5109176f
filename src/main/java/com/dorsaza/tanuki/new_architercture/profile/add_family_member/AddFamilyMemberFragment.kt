/*
 * Hosts the Compose form for adding or editing a family member and routes its effects and popup
 * requests. onViewCreated seeds the form's member from the navigation argument, or from a blank
 * member. It also passes the current user's family members to the form view model. Effects reach
 * handleEffect from both delegate.currentScreen and the view model's effects flow. launchDataLoad
 * opens a family popup for each non-null popupState value. onDestroy calls clear on the form view
 * model.
 */
package com.dorsaza.tanuki.new_architercture.profile.add_family_member

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import com.dorsaza.tanuki.core.model.FamilyMembersModel
import com.dorsaza.tanuki.core.model.GENDER
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.AddFamilyMemberFragmentArgs
import unnamed.AddFamilyMemberScreen
import unnamed.AddFamilyMemberViewModel
import unnamed.BackEffect
import unnamed.BaseScreenFragment
import unnamed.CloseScreenEffect
import unnamed.MessageEffect
import unnamed.ScreenEffect
import unnamed.UserViewModel
import unnamed.hideKeyboard
import unnamed.navigateBack
import unnamed.openFamilyPopup
import unnamed.checkin
import unnamed.user

class AddFamilyMemberFragment : BaseScreenFragment(0) {

    private val memberArgs by navArgs<AddFamilyMemberFragmentArgs>()
    private val formViewModel by viewModel<AddFamilyMemberViewModel>()
    private val userViewModel by viewModel<UserViewModel>()
    /**
     * Lives on the fragment rather than the view, so a re-created view does not reseed the member
     * and overwrite edits made in the form.
     */
    private var memberInitialized = false

    private fun handleEffect(effect: ScreenEffect) {
        when (effect) {
            is MessageEffect -> delegate.checkin(effect.message)
            is BackEffect -> navigateBack()
            is CloseScreenEffect -> navigateBack()
        }
    }

    override fun observeState() {
        delegate.currentScreen.observe(this) { (it as? ScreenEffect)?.let { effect -> handleEffect(effect) } }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                AddFamilyMemberScreen(viewModel = formViewModel)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs when the fragment is destroyed, not on every view destruction, so the form state
        // lasts while only the view is re-created.
        formViewModel.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val viewModel = formViewModel
        val args = memberArgs
        // Edit the passed member, or start a blank one
        if (!memberInitialized) {
            viewModel.member.update {
                // A blank member has id 0, two empty strings, GENDER.FEMALE and false.
                args.familyMember ?: FamilyMembersModel(0, "", "", GENDER.FEMALE, false)
            }
            memberInitialized = true
        }
        // With no user, the form gets no existing family members.
        userViewModel.user?.let {
            formViewModel.setFamilyMembers(it.familyMembers)
        }
    }

    override fun onDialogAction(dialog: Dialog, requestCode: Int) {
        // Every dialog action resets cancel, goes back and hides the keyboard; requestCode is not
        // checked.
        cancel = false
        onBackPress()
        hideKeyboard()
    }

    override fun launchDataLoad() {
        // Each collect suspends for as long as its flow keeps running, so effects and popups need
        // separate coroutines to be collected at the same time.
        lifecycleScope.launch {
            formViewModel.effects.collect { handleEffect(it) }
        }
        // The sheets that the form asks for
        lifecycleScope.launch {
            // A null popupState opens nothing. Otherwise the popup gets the requested screen
            // together with the member as it is at that moment.
            formViewModel.popupState.collect { screen -> screen?.let { openFamilyPopup(it, formViewModel.member.value) } }
        }
    }
}
