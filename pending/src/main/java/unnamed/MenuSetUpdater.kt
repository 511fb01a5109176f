package unnamed

import com.dorsaza.tanuki.feature.menu.presentation.MenuFragment
import kotlinx.coroutines.delay

suspend fun removeCategoryId(
    delayMs: Long,
    fragment: MenuFragment,
    removedId: Int,
) {
    delay(delayMs)

    // Retry until the state flow accepts the updated set
    val flow = fragment.categoryIds
    var current: Set<Int>
    // If removedId is absent, the new set equals the current one, so compareAndSet succeeds at
    // once.
    do {
        current = flow.value
    } while (!flow.compareAndSet(current, current - removedId))
}
