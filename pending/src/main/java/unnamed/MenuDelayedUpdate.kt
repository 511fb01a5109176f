/*
 * Waits one second, then atomically replaces the fragment's category ids with an empty set.
 */
package unnamed

import com.dorsaza.tanuki.feature.menu.presentation.MenuFragment
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

/**
 * Coroutine with MenuFragment.clearCategoryIds extension
 */
suspend fun MenuFragment.clearCategoryIds() {
    delay(1_000)
    categoryIds.update { emptySet() }
}
