package com.dorsaza.tanuki.ui.profile

/** What the user does on the profile's screens, as their view models take it. */
sealed class ProfileAction {
    /** The order cancellation's checks: adult, terms, consent. */
    object ChangeCancellationAdultData : ProfileAction()
    object ChangeCancellationTermsData : ProfileAction()
    object ChangeCancellationConsentData : ProfileAction()

    /** Sign in, or sign up when [register]. */
    class OpenAuthScreen(val register: Boolean = false) : ProfileAction()

    class LanguageAction(val language: String) : ProfileAction()

    /** auth: the franchise page, from the sign-in prompt. */
    object OpenFranchiseWebView : ProfileAction()
}
