package unnamed

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.dorsaza.tanuki.R
import org.koin.core.context.GlobalContext

// What the product card's views (ui/product/ingredient/IngredientView) call

/** The Koin container that the app's views look their dependencies up in. */
typealias DependencyContainer = org.koin.core.Koin

fun AppContextProvider.currentKoin(): DependencyContainer = GlobalContext.get()

/** How a modifier of the product card shows: untouched, added or removed (its frame's colour and its icon). */
enum class IngredientState(@ColorRes val strokeColor: Int, @DrawableRes val iconBackground: Int?) {
    NORMAL(R.color.ingredient_normal, null),
    ADDED(R.color.ingredient_added, R.drawable.ic_green_check),
    REMOVED(R.color.ingredient_removed, R.drawable.ic_red_cross),
}
