/*
 * Gates special screens on authorisation. Each observeScreen call reads the authorisation state
 * again. If the user is not authorised, it saves the current secondary screen and opens phone
 * authorisation with promo. One observer later reopens the saved screen when navigation moves to
 * any other screen while still unauthorised.
 */
package com.dorsaza.tanuki.ui.promo.special

import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.core.model.ScreenProvider
import org.koin.android.ext.android.inject
import unnamed.NavigableScreen
import unnamed.isAuthorized
import unnamed.ProfileViewModel

class SpecialGate : NavigableScreen(R.layout.fragment_empty) {

    @JvmField
    var observing = false

    private val profileViewModel: ProfileViewModel by inject()

    private var authorised = false

    override fun observeScreen() {
        // Read on every call. The observer below uses the value from the latest call.
        authorised = profileViewModel.isAuthorized()

        if (!authorised) {
            // Remember where the user came from before sending them to authorisation.
            previousScreen = delegate.secondaryScreen.value

            delegate.openScreen(ScreenProvider.AUTH_PHONE_WITH_PROMO())
        }

        // The observing flag lets the observer be registered only once, however many times
        // observeScreen runs.
        if (!observing) {
            observing = true

            delegate.secondaryScreen.observe(this) { screen ->
                if (!authorised && screen !is ScreenProvider.AUTH_PHONE_WITH_PROMO) {
                    previousScreen?.let {
                        // The field is cleared before openScreen, so the saved screen is reopened
                        // only once.
                        previousScreen = null
                        delegate.openScreen(it)
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Kept in the companion object, so every SpecialGate instance shares the saved screen,
         * which outlives the instance that stored it.
         */
        @JvmField
        var previousScreen: ScreenProvider? = null
    }
}
