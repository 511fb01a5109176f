package unnamed

import android.widget.TextView
import androidx.core.view.isVisible
import kotlin.math.roundToInt

/** Shows [value] in the view, or hides the view when there is no text. */
fun TextView.setTextOrGone(value: CharSequence?) {
    text = value
    isVisible = !value.isNullOrEmpty()
}

/** Same as setTextOrGone, for the rows that a server text fills. */
fun TextView.bindText(value: CharSequence?) = setTextOrGone(value)

/** Points are shown whole: 12.6 points show as 13. */
fun roundPoints(points: Double): Int = points.roundToInt()

/** The symbol of a currency code: "RUB" gives "₽"; an unknown or missing code gives it back as it is. */
fun currencySymbol(currency: String?): String = when (currency?.uppercase()) {
    null -> ""
    "RUB", "RUR" -> "₽"
    "KZT" -> "₸"
    "USD" -> "$"
    "EUR" -> "€"
    else -> currency
}

/** The colour that the theme gives [attr], or the primary text colour when the theme has none. */
fun android.content.Context.getColorByAttr(attr: Int): Int {
    val value = android.util.TypedValue()
    return if (theme.resolveAttribute(attr, value, true)) value.data
    else resources.getColor(com.dorsaza.tanuki.R.color.primary2, theme)
}

/** Shows the picture at [path] (a server path or an address), or nothing when there is none. */
fun android.widget.ImageView.load(path: String?) = loadImage(path)
