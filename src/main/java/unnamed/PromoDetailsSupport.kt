package unnamed

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.Toast
import androidx.core.text.HtmlCompat
import androidx.navigation.fragment.findNavController
import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.core.model.PromoModel
import com.dorsaza.tanuki.core.model.ScreenProvider
import com.dorsaza.tanuki.feature.menu.presentation.PromoDetailsFragment
import org.koin.core.context.GlobalContext

/**
 * The promo screen's callbacks: 0 shows the promo (its code copies to the clipboard, its button opens
 * its link and closes the screen), 1 closes it when the router asks for another screen, 2 closes it.
 */
class PromoDetailsCallback(private val fragment: PromoDetailsFragment, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> (value as PromoModel?)?.let { show(it) }
            1 -> if (value != null && value != ScreenProvider.DEFAULT && value !is ScreenProvider.BASKET_PROMO_DIALOG) close()
            else -> close()
        }
    }

    private fun close() {
        if (!fragment.isAdded) return
        // in the promo sheet (a link's promo over the brand screen) the card is the sheet's one screen: the sheet closes
        if (fragment.findNavController().previousBackStackEntry == null) (fragment.parentFragment?.parentFragment as? androidx.fragment.app.DialogFragment)?.dismiss()
        else fragment.findNavController().popBackStack()
    }

    private fun show(promo: PromoModel) = with(fragment.views) {
        runCatching { Color.parseColor(promo.backgroundColor) }.getOrNull()?.let { root.setBackgroundColor(it) }
        runCatching { Color.parseColor(promo.fontColor) }.getOrNull()?.let { title.setTextColor(it); body.setTextColor(it) }
        title.text = promo.title
        body.text = HtmlCompat.fromHtml(promo.body ?: promo.bodyShort.orEmpty(), HtmlCompat.FROM_HTML_MODE_COMPACT)
        promoCode.visibility = if (promo.promocode.isNullOrBlank()) View.GONE else View.VISIBLE
        promoCode.text = promo.promocode
        promoCode.setOnClickListener {
            val code = promo.promocode ?: return@setOnClickListener
            val context = fragment.requireContext()
            (context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(ClipData.newPlainText(code, code))
            Toast.makeText(context, context.getString(R.string.copy_promo_text, code), Toast.LENGTH_SHORT).show()
        }
        val button = promo.appBtn
        promoButton.visibility = if (button?.title.isNullOrBlank()) View.GONE else View.VISIBLE
        promoButton.text = button?.title
        promoButton.setOnClickListener {
            close()
            button?.href?.let { GlobalContext.get().get<DeepLinkViewModel>().handleLink(it) }
        }
    }
}

/** The promo's picture keeps the banners' 2:1 shape once its width is known. */
fun updateAfterLayout(view: View) {
    if (view.width > 0 && view.layoutParams.height != view.width / 2) {
        view.layoutParams = view.layoutParams.apply { height = view.width / 2 }
    }
}
