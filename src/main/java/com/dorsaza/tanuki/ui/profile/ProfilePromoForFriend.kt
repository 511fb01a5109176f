/*
 * Shows the invite-a-friend screen. It collects referral values from the activity-shared
 * ApiViewModel into showReferral and passes each secondary-screen request to onScreen. It also
 * wires five buttons through PromoClickListener. While the screen is open it sets the status bar
 * to the secondary background colour, keeping the previous colour for restoreStatusBarColor. The
 * layout is a constructor parameter, so subclasses can supply their own.
 */
package com.dorsaza.tanuki.ui.profile

import android.view.View
import androidx.annotation.LayoutRes
import androidx.lifecycle.lifecycleScope
import com.dorsaza.tanuki.R
import kotlinx.coroutines.launch
import unnamed.BackHandler
import unnamed.FragmentPromoForFriendBinding
import unnamed.KoinComponent
import unnamed.PromoClickListener
import unnamed.ApiViewModel
import unnamed.DialogNavigator
import unnamed.UserViewModel
import unnamed.onScreen
import unnamed.showReferral
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.context.GlobalContext
import by.kirich1409.viewbindingdelegate.viewBinding
import org.koin.core.Koin

/**
 * Promo for friends screen from profile tab.
 **/
open class ProfilePromoForFriend(
    @LayoutRes contentLayoutId: Int = R.layout.fragment_promo_for_friend
) : BackHandler(contentLayoutId), KoinComponent {

    /**
     * Taken from the activity, so this is the same instance on which ProfileFragment launches the
     * referral load.
     */
    val promoViewModelLazy = lazy(LazyThreadSafetyMode.NONE) { requireActivity().getViewModel<ApiViewModel>() }

    val views by viewBinding(FragmentPromoForFriendBinding::bind)

    /**
     * Fetched from this fragment rather than the activity.
     */
    val userViewModelLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getViewModel<UserViewModel>() }

    /**
     * These four fields are empty strings until something assigns them.
     */
    var shareTitle = ""
    var shareText = ""
    var shareUrl = ""
    var promoCode = ""

    /**
     * Stays null until onViewReady records the bar colour.
     */
    var savedStatusBarColor: Int? = null

    final override fun getKoin(): Koin = GlobalContext.get()

    final override fun launchCoroutines() {
        // Runs in the fragment's lifecycleScope, so collection stops when the fragment is
        // destroyed, not when its view is.
        lifecycleScope.launch { promoViewModelLazy.value.referral.collect { showReferral(it) } }
    }

    override fun observeNavigation() {
        router().secondaryScreen.observe(this) { onScreen(it) }
    }

    fun restoreStatusBarColor() {
        val window = requireNotNull(requireActivity().window)
        val color = requireContext().getColor(R.color.primary3)
        // With nothing saved, it falls back to primary3, the colour ProfileFragment.onResume
        // applies.
        window.statusBarColor = savedStatusBarColor ?: color
    }

    override fun onViewReady(view: View) {
        DialogNavigator.prepare(this)

        with(views) {
            codeContainer.setOnClickListener(PromoClickListener(this@ProfilePromoForFriend, 0))
            rulesButton.setOnClickListener(PromoClickListener(this@ProfilePromoForFriend, 1))
            closeButton.setOnClickListener(PromoClickListener(this@ProfilePromoForFriend, 2))
            shareButton.setOnClickListener(PromoClickListener(this@ProfilePromoForFriend, 3))
            copyButton.setOnClickListener(PromoClickListener(this@ProfilePromoForFriend, 4))
        }
        // The current colour is saved before it is overwritten. Reversing the two steps would save
        // the new colour instead.
        requireNotNull(requireActivity().window).run {
            requireContext().getColor(
                ProfileFragment.BACKGROUND_SECONDARY_COLOR
            ).also { accentBgColor ->
                savedStatusBarColor = statusBarColor
                statusBarColor = accentBgColor
            }
        }
    }

    /**
     * Each action carries a lowercase title string.
     */
    enum class PromoAction(val title: String) {
        SHARE("share"),
        COPY("copy"),
        RULES("rules")
    }
}
