package unnamed

import android.content.Context
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.core.graphics.toColorInt
import androidx.core.view.isVisible
import com.dorsaza.tanuki.R
import org.koin.core.context.GlobalContext
import timber.log.Timber

// loyalty: what the tarot screens (the spread, its cards, the rules sheet) use.

/** The brands' colours by brand id, from the brands that the app has loaded (a brand without one is left out). */
@Suppress("UnusedReceiverParameter")
fun Context.createBrandColorMap(): Map<Int, Int> =
    GlobalContext.get().get<BrandRepository>().brands.value.orEmpty()
        .mapNotNull { brand -> brand.backgroundColor?.let { runCatching { it.toColorInt() }.getOrNull() }?.let { brand.id to it } }.toMap()

/** Says that a text was copied to the clipboard. */
object ClipboardNotifier {
    @JvmStatic fun showCopied(context: Context) = Toast.makeText(context, R.string.copied, Toast.LENGTH_SHORT).show()
}

/** A fault that the screen goes on after: logged. */
object NonFatalLogger {
    @JvmStatic fun log(error: Throwable) = Timber.e(error)
}

/** Shows [value], or hides the view's parent (its block) when there is none. */
fun TextView.setTextOrHideParent(value: CharSequence?) {
    text = value
    (parent as? View)?.isVisible = !value.isNullOrBlank()
}
