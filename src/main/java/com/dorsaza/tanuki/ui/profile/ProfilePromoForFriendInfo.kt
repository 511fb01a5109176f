/*
 * Shows a title and an HTML-formatted message taken from the navigation arguments. It closes
 * itself when the root frame is tapped, or when the router's secondary screen becomes a screen
 * outside ScreenRegistry.screens that is also not PROFILE_PROMO_CODE_FRIEND_INFO.
 */
package com.dorsaza.tanuki.ui.profile

import android.text.Html
import android.view.View
import androidx.navigation.fragment.navArgs
import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.databinding.FragmentPromoForFriendInfoBinding
import unnamed.BackHandler
import unnamed.DialogNavigator
import unnamed.ScreenRegistry
import com.dorsaza.tanuki.core.model.ScreenProvider
import unnamed.ProfilePromoForFriendInfoArgs
import by.kirich1409.viewbindingdelegate.viewBinding

open class ProfilePromoForFriendInfo(layoutId: Int = R.layout.fragment_promo_for_friend_info) : BackHandler(layoutId) {

    private val views by viewBinding(FragmentPromoForFriendInfoBinding::bind)

    private val args: ProfilePromoForFriendInfoArgs by navArgs()

    override fun observeViewModel() {
        router().secondaryScreen.observe(this) {
            // The screen closes only when both checks fail, so switching to any screen listed in
            // ScreenRegistry.screens keeps it open.
            if (it !in ScreenRegistry.screens && it !is ScreenProvider.PROFILE_PROMO_CODE_FRIEND_INFO) close()
        }
    }

    override fun onViewCreated(view: View) {
        init()
    }

    private fun init() {
        DialogNavigator.setDefaultCancel(this)
        with(views) {
            rootFrame.setOnClickListener {
                close()
            }
            titleText.text = args.infoTitle
            // FROM_HTML_MODE_LEGACY parses infoText as HTML, so markup in the argument is rendered
            // as styled text instead of literal tags.
            messageText.text = Html.fromHtml(args.infoText, Html.FROM_HTML_MODE_LEGACY)
        }
    }
}
