package unnamed

import android.content.res.Resources
import android.view.View
import com.dorsaza.tanuki.R
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

// View helpers that the custom views of the quiz and the error screen call (specials part).

typealias Koin = org.koin.core.Koin
typealias KoinComponent = org.koin.core.component.KoinComponent

/** The Koin that the App started. */
fun globalKoin(): Koin = org.koin.core.context.GlobalContext.get()

/** True for a string with at least one non-blank character. */
fun hasText(value: CharSequence?): Boolean = !value.isNullOrBlank()

/** The colour of a colour resource under this theme. */
fun Resources.Theme.resolveThemeColor(colorRes: Int): Int = resources.getColor(colorRes, this)

/** Styleable arrays of the custom views, under the names their code reads. */
object CustomViewAttrs {
    @JvmField val countryServiceNumberView: IntArray = R.styleable.countryServiceNumberView
}

/** A binding made at once (layout editor). */
class EagerBindingDelegate<T>(private val binding: T) : ReadOnlyProperty<View, T> {
    override fun getValue(thisRef: View, property: KProperty<*>): T = binding
}

/** A binding made from the view on first read; onBind runs once with it. */
class LazyBindingDelegate<T>(private val onBind: (T) -> Unit, private val bind: (View) -> T) : ReadOnlyProperty<View, T> {
    private var binding: T? = null
    override fun getValue(thisRef: View, property: KProperty<*>): T =
        binding ?: bind(thisRef).also { binding = it; onBind(it) }
}
