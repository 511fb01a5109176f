/*
 * Waits one second, then atomically removes the given category id from the value held in the
 * fragment's scope flow.
 */
package unnamed

import com.dorsaza.tanuki.feature.menu.presentation.MenuCategoryFragment
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

suspend fun categoryRefreshCoroutine(fragment: MenuCategoryFragment, categoryId: Int) {
    delay(1000)
    fragment.scope.update {
        it.minus(categoryId)
    }
}
