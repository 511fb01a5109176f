package unnamed

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.navigation.NavDirections
import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.core.model.ReferralInfoModel
import com.dorsaza.tanuki.core.model.ScreenProvider
import com.dorsaza.tanuki.data.network.model.response.PromoCodesModel
import com.dorsaza.tanuki.ui.profile.ProfilePromoForFriend

// The promo codes screen's list and the referral programme's screen

/** What a promo code row's copy button hands on: the code. */
typealias OnPromoCodeCopyListener = (String) -> Unit

/** The user's promo codes as the list shows them, by row. */
class PromoCodeList {
    var items: List<PromoCodesModel> = emptyList()

    fun getElement(index: Int): PromoCodesModel = items[index]
}

/** The promo codes list: a tapped row hands on its index; a row's copy button copies its code. */
class PromoCodesAdapter(private val onClick: (Int) -> Unit) : TypedItemAdapter<PromoCodesModel>(isDiffEnabled = false) {
    override fun resolveViewType(item: PromoCodesModel) = R.layout.item_promo_code

    override fun createViewHolder(view: View, viewType: Int): ItemHolder =
        PromoCodeViewHolder(view) { view.context.copyPromoCode(it) }.also { holder ->
            view.setOnClickListener { onClick(holder.bindingAdapterPosition) }
        }
}

fun Context.copyPromoCode(code: String) {
    (getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(ClipData.newPlainText("promocode", code))
    Toast.makeText(this, R.string.profile7_copied, Toast.LENGTH_SHORT).show()
}

/** [action] runs again each time the app asks the shown screen to draw again. */
fun BaseLifecycleFragment.reloadScreenWithAction(action: () -> Unit) = delegate.refreshEvent.observe(this) { action() }

/** The referral screen's rules: its title and text. */
class PromoInfoDirections(private val infoTitle: String, private val infoText: String) : NavDirections {
    override val actionId = R.id.action_profilePromoForFriend_to_profilePromoForFriendInfo
    override val arguments = Bundle().apply {
        putString("infoTitle", infoTitle)
        putString("infoText", infoText)
    }
}

/** The referral screen's buttons: 0 the code and 4 copy it, 1 the rules, 2 close, 3 share the invitation. */
class PromoClickListener(private val fragment: ProfilePromoForFriend, private val action: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (action) {
            0, 4 -> fragment.requireContext().copyPromoCode(fragment.promoCode)
            1 -> fragment.router().navigateTo(ScreenProvider.PROFILE_PROMO_CODE_FRIEND_INFO())
            2 -> {
                fragment.restoreStatusBarColor()
                fragment.close()
            }
            else -> fragment.startActivity(Intent.createChooser(Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, fragment.shareUrl), fragment.views.shareButton.text))
        }
    }
}

/** The screen that the app asks for while the referral screen shows: its own is kept, the rules open over it, any other closes it. */
fun ProfilePromoForFriend.onScreen(screen: ScreenProvider?) {
    if (screen in ScreenRegistry.screens) return
    when (screen) {
        is ScreenProvider.PROFILE_PROMO_CODE_FRIEND_FRAGMENT -> {
            router().setCurrentScreen(screen)
            router().setSecondaryScreen(ScreenProvider.DEFAULT)
        }
        is ScreenProvider.PROFILE_PROMO_CODE_FRIEND_INFO -> DialogNavigator.navigate(this, PromoInfoDirections(shareTitle, shareText))
        else -> close()
    }
}

/** Shows the user's referral programme; the rules and the invitation are kept for their buttons. */
fun ProfilePromoForFriend.showReferral(referral: ReferralInfoModel?) {
    with(views) {
        title.text = referral?.title
        referral?.backgroundImage?.path?.let { imageViewPromo.loadImage(it) }
        bonusTitle.text = referral?.bonusTitle
        selfBonusTitle.text = referral?.selfBonusTitle
        selfBonusDescription.text = referral?.selfBonusDescription
        friendBonusTitle.text = referral?.friendBonusTitle
        friendBonusDescription.text = referral?.friendBonusDescription
        promoCodeTitle.text = referral?.promoCodeTitle
        shareButton.text = referral?.shareButtonTitle
        referralPromo.text = referral?.referralPromo
        description.text = referral?.description
    }
    shareTitle = referral?.infoTitle ?: ""
    shareText = referral?.infoText ?: ""
    shareUrl = referral?.shareText ?: ""
    promoCode = referral?.referralPromo ?: ""
}
