/*
 * Shows the friend-promo content as a dialog with closable turned off, and records when it was
 * shown.
 */
package com.dorsaza.tanuki.ui.profile

import android.view.View
import com.dorsaza.tanuki.R
import org.koin.android.ext.android.get
import unnamed.SettingsStore
import unnamed.ScreenRegistry
import com.dorsaza.tanuki.core.model.ScreenProvider

class ProfileDialogPromoForFriend :
    ProfilePromoForFriend(R.layout.dialog_promo_for_friend) {

    private val preferences: SettingsStore by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get()
    }

    override fun observeNavigation() {
        // Stays open while the secondary screen is in ScreenRegistry.screens or is this dialog's
        // own screen; any other screen dismisses it.
        router().secondaryScreen.observe(this) { if (it !in ScreenRegistry.screens && it !is ScreenProvider.PROFILE_PROMO_CODE_FRIEND_DIALOG) dismiss() }
    }

    override fun onViewReady(view: View) {
        super.onViewReady(view)
        closable = false

        // Epoch milliseconds of each showing.
        preferences.putLong("referral_pupup_timestamp", System.currentTimeMillis())
    }
}
