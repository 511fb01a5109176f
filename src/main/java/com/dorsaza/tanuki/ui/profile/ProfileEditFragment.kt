/*
 * Lets the user edit the name, email, gender and preferences of the user held by the
 * activity-scoped ProfileViewModel. userLiveData fills the fields, saveProfile copies them back
 * into profileViewModel.user, updateUser sends it, and profileUpdated pops the screen. While the
 * screen is shown, the status bar takes the secondary background color. onDestroyView puts the
 * saved color back only while restoreStatusBar is true. That flag is cleared by clicks that open
 * sub-screens, by current-screen emissions, by restoreStatusBarFlow and by a finished update;
 * onResume sets it again.
 */
package com.dorsaza.tanuki.ui.profile

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.textfield.TextInputLayout
import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.core.model.AppConfig
import com.dorsaza.tanuki.core.model.UserModel
import unnamed.BaseLifecycleFragment
import androidx.compose.ui.platform.ViewCompositionStrategy
import unnamed.FamilyConfigContent
import unnamed.FragmentProfileEditBinding
import unnamed.PreferenceItemAdapter
import unnamed.ProfileAllergenItem
import unnamed.ProfileViewModel
import unnamed.SharedUtils
import unnamed.setBackHandler
import unnamed.ErrorInfo
import by.kirich1409.viewbindingdelegate.viewBinding
import com.dorsaza.tanuki.core.model.ScreenProvider
import org.koin.androidx.viewmodel.ext.android.getViewModel
import unnamed.ProfileEditHandler
import unnamed.ProfileEditPrefsActions

class ProfileEditFragment : BaseLifecycleFragment(R.layout.fragment_profile_edit) {
    val views: FragmentProfileEditBinding by viewBinding(FragmentProfileEditBinding::bind)
    val profileViewModel: ProfileViewModel by lazy(LazyThreadSafetyMode.NONE) {
        requireActivity().getViewModel<ProfileViewModel>()
    }
    /**
     * Koin's fragment getViewModel gives an instance scoped to this fragment, separate from
     * profileViewModel.
     */
    val editViewModel: ProfileViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<ProfileViewModel>()
    }

    val preferencesAdapter = PreferenceItemAdapter(1, ::adapterActionHandler)
    val actionsAdapter = PreferenceItemAdapter(1, ::adapterActionHandler)
    var restoreStatusBar = true

    /**
     * Null until onViewCreated; if it is still null at destroy, primary3 is used instead.
     */
    private var originalStatusBarColor: Int? = null
    var statusBarPending = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Remember the current status bar color so it can be restored in onDestroyView.
        val window = requireNotNull(requireActivity().window)
        val color = requireContext().getColor(ProfileFragment.backgroundSecondaryColor)
        originalStatusBarColor = window.statusBarColor
        window.statusBarColor = color
        super.onViewCreated(view, savedInstanceState)
        views.preferencesList.adapter = preferencesAdapter
        views.preferencesList.layoutManager = LinearLayoutManager(context)
        views.actionsList.adapter = actionsAdapter
        views.actionsList.layoutManager = LinearLayoutManager(context)
    }

    override fun onSetupListeners() {
        markStopped()
        markResumed()
    }

    override fun onDestroyView() {
        // Example: after a save, profileUpdated clears the flag before popping, so the status bar
        // keeps the color it has instead of getting the saved one back.
        if (restoreStatusBar) {
            val window = requireNotNull(requireActivity().window)
            val color = requireContext().getColor(R.color.primary3)
            window.statusBarColor = originalStatusBarColor ?: color
        }
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        restoreStatusBar = true
    }

    override fun onInitViews() {
        // Both observers run on each emission, in this order: update fills the text fields, then
        // ProfileEditHandler with 3 gets the same user.
        profileViewModel.userLiveData.observe(viewLifecycleOwner) { update(it) }
        profileViewModel.userLiveData.observe(viewLifecycleOwner) { ProfileEditHandler(this, 3)(it) }
        // Each update error is wrapped in ErrorInfo before it is handed on.
        profileViewModel.updateError.observe(viewLifecycleOwner) { ProfileEditHandler(this, 0)(ErrorInfo(it)) }
        delegate.secondaryScreen.observe(viewLifecycleOwner) { ProfileEditHandler(this, 2)(it) }
    }

    override fun onRefresh() {
        // Any current-screen emission stops onDestroyView from restoring the color.
        delegate.currentScreen.observe(viewLifecycleOwner) { restoreStatusBar = false }
    }

    override fun onViewBound(view: View) {
        profileViewModel.profileUpdated.observe(viewLifecycleOwner) {
            restoreStatusBar = false
            findNavController().popBackStack()
        }

        views.composeFamilyView.apply {
            // A null config or a false showFamilyMembers leaves the compose view empty; otherwise
            // its composition is disposed when the view tree's lifecycle is destroyed.
            val appConfig: AppConfig? = profileViewModel.configInteractor.repository.getAppConfig()
            val shouldShow = appConfig?.showFamilyMembers ?: false

            if (shouldShow) {
                setViewCompositionStrategy(
                    ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
                )
                setContent {
                    FamilyConfigContent()
                }
            }
        }

        // Not focusable, so a tap runs the click listener that opens the birthday picker instead
        // of raising the keyboard.
        views.dateOfBirthEditText.isFocusable = false
        views.dateOfBirthEditText.setOnClickListener { restoreStatusBar = false; delegate.navigateTo(ScreenProvider.PROFILE_EDIT_BIRTHDAY_PICKER_DIALOG(null)) }
        views.avatarImageView.setOnClickListener { delegate.navigateTo(ScreenProvider.PROFILE_CHANGE_PHOTO()) }
        views.txtSex.setOnClickListener { restoreStatusBar = false }
        views.txtLanguage.setOnClickListener { restoreStatusBar = false }
        views.txtCurrency.setOnClickListener { restoreStatusBar = false }
        views.txtDistancePreferences.setOnClickListener {
            restoreStatusBar = false
            findNavController().navigate(
                R.id.action_profile_edit_to_profileEditDistanceUnit
            )
        }
        views.txtAppTheme.setOnClickListener { restoreStatusBar = false }
        // The fields are written into user first so that updateUser sends them; with a null user
        // nothing is sent.
        views.btnCompleteProfile.setOnClickListener { saveProfile(); profileViewModel.user?.let { profileViewModel.updateUser(it) } }

        // Any edit to a field clears the error shown on its layout.
        views.nameViewEditText.addTextChangedListener(TextWatcherAdapter(views.nameTextView))
        views.dateOfBirthEditText.addTextChangedListener(TextWatcherAdapter(views.dateOfBirthView))
        views.emailViewEditText.addTextChangedListener(TextWatcherAdapter(views.emailView))

        SharedUtils.setBackHandler(this) {
            findNavController().popBackStack()
        }
    }

    override fun onDataReady() {
        profileViewModel.restoreStatusBarFlow.observe(viewLifecycleOwner) {
            restoreStatusBar = false
        }
    }

    private fun update(it: UserModel?) {
        // A null user leaves the fields as they are.
        it ?: return
        views.nameViewEditText.setText(it.name)
        views.emailViewEditText.setText(it.email)
    }

    inner class TextWatcherAdapter(val txtLayout: TextInputLayout) :
        TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable?) {
            txtLayout.error = null
            txtLayout.isErrorEnabled = false
        }
    }

    /**
     * Example: enabling the allergen with id 7 adds 7 to selectedPreferencesQueue, and disabling
     * it removes 7; other action types are ignored.
     */
    fun adapterActionHandler(action: ProfileEditPrefsActions) {
        when (action) {
            is ProfileAllergenItem -> {
                val id = action.data.id
                if (action.isEnabled) {
                    profileViewModel.selectedPreferencesQueue.add(id)
                } else {
                    profileViewModel.selectedPreferencesQueue.remove(id)
                }
            }
        }
    }

    fun saveProfile() {
        val profileViewModel = profileViewModel
        // Blank text, such as an empty field or one with only spaces, is stored as null rather
        // than as the text.
        val name = views.nameViewEditText.text.toString().ifBlank { null }
        val email = views.emailViewEditText.text.toString().ifBlank { null }
        val sex = views.genderView.selectedGender

        profileViewModel.user?.name = name
        profileViewModel.user?.email = email
        // toList takes a copy of the queue as it is at save time.
        profileViewModel.user?.selectedPreferencesIds =
            profileViewModel.selectedPreferencesQueue.toList()
        // Every assignment is skipped when user is null.
        profileViewModel.user?.sex = sex.id
    }
}
