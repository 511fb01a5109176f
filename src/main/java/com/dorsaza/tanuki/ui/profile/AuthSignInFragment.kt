/*
 * Shows the sign-in and register prompt together with a language picker. The two auth buttons go
 * through the screen's own dispatch, while language and franchise choices go to the
 * activity-scoped ProfileViewModel. The status bar colour is swapped while the view exists, and
 * the earlier colour is put back in onDestroyView. After onRefresh, each state emission reapplies
 * the franchise row visibility and the flag image.
 */
package com.dorsaza.tanuki.ui.profile

import android.view.View
import androidx.core.view.isVisible
import com.dorsaza.tanuki.R
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import unnamed.AbstractState
import unnamed.FragmentAuthSignInBinding
import unnamed.NavigableScreen
import unnamed.NavigationHelper
import unnamed.ProfileViewModel
import unnamed.handleScreen
import by.kirich1409.viewbindingdelegate.viewBinding

class AuthSignInFragment
    : NavigableScreen(R.layout.fragment_auth_sign_in) {

    private val views by viewBinding(FragmentAuthSignInBinding::bind)
    // Status bar colour that was showing before this view took over; null when there is nothing to
    // restore.
    private var savedStatusBarColor: Int? = null
    private val viewModel: ProfileViewModel by activityViewModel()

    override fun onViewBound(view: View) {
        NavigationHelper.reloadScreen(this)
        with(views) {

            // Both buttons send the same action; register passes true, while sign-in uses the
            // default argument.
            signInButton.setOnClickListener { dispatch(ProfileAction.OpenAuthScreen()) }
            registerButton.setOnClickListener { dispatch(ProfileAction.OpenAuthScreen(true)) }

            languageBlock.ruButton.setOnClickListener {
                dispatchTo(viewModel, ProfileAction.LanguageAction(LANGUAGE_RU))
            }
            languageBlock.kzButton.setOnClickListener {
                dispatchTo(viewModel, ProfileAction.LanguageAction(LANGUAGE_KZ))
            }
            languageBlock.franchiseContainer.setOnClickListener {
                dispatchTo(viewModel, ProfileAction.OpenFranchiseWebView)
            }
            languageBlock.byButton.setOnClickListener {
                dispatchTo(viewModel, ProfileAction.LanguageAction(LANGUAGE_BY))
            }
            languageBlock.uzButton.setOnClickListener {
                dispatchTo(viewModel, ProfileAction.LanguageAction(LANGUAGE_UZ))
            }
            languageBlock.kgButton.setOnClickListener {
                dispatchTo(viewModel, ProfileAction.LanguageAction(LANGUAGE_KG))
            }

            val window = requireNotNull(requireActivity().window)
            val newStatusBarColor = requireContext().getColor(ProfileFragment.authStatusBarColor)
            // Read before overwriting; otherwise onDestroyView could only put back this screen's
            // own colour.
            savedStatusBarColor = window.statusBarColor
            window.statusBarColor = newStatusBarColor
        }
    }

    override fun onDestroyView() {
        savedStatusBarColor?.let { requireActivity().window.statusBarColor = it }
        savedStatusBarColor = null
        super.onDestroyView()
    }


    // The screens that the app's navigator asks the prompt for (unnamed/AuthSignInScreenHandler.kt), once a prompt
    override fun onFirstLayout() = delegate.secondaryScreen.observe(this, ::handleScreen)

    override fun onRefresh() {
        // Each emission reruns onSetupListeners, which only updates the language block's
        // visibility and image.
        screenViewModel().state.observe(this) {
            onSetupListeners()
        }
    }

    fun onSetupListeners() {
        // A null code from the view model falls back to the default for the current context.
        val countryCode = viewModel.getCountryCode() ?: AbstractState.defaultCountryCode(requireContext())
        with(views) {
            languageBlock.apply {
                // Shown only for the exact lowercase code "ru".
                franchiseContainer.isVisible = countryCode == "ru"
                flagImage.setImageResource(viewModel.flagResource.value)
            }
        }
    }
}
