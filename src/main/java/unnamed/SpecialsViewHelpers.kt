package unnamed

import android.content.res.Resources
import com.dorsaza.tanuki.R

// View helpers that the custom views of the quiz and the error screen call.

typealias Koin = org.koin.core.Koin
typealias KoinComponent = org.koin.core.component.KoinComponent

/** The Koin that the App started. */
fun globalKoin(): Koin = org.koin.core.context.GlobalContext.get()

/** True for a string with at least one non-blank character. */
fun hasText(value: CharSequence?): Boolean = !value.isNullOrBlank()

/** A server path joined to its host (the settings' images base). */
fun buildPath(base: String, path: String?): String? = path?.let { base.trimEnd('/') + "/" + it.trimStart('/') }

/** The colour of a colour resource under this theme. */
fun Resources.Theme.resolveThemeColor(colorRes: Int): Int = resources.getColor(colorRes, this)

/** Styleable arrays of the custom views, under the names their code reads. */
object CustomViewAttrs {
    @JvmField val countryServiceNumberView: IntArray = R.styleable.countryServiceNumberView
}
