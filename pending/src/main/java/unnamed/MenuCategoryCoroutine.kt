package unnamed

import com.dorsaza.tanuki.feature.menu.presentation.MenuCategoryFragment
import kotlinx.coroutines.delay

class MenuCategoryCoroutine(
    private val delay: Long,
    private val fragment: MenuCategoryFragment,
    private val categoryId: Int,
){

    suspend fun run() {
        // Removal waits for the delay. If the coroutine is cancelled during the delay, the
        // category is not removed.
        delay(delay)
        val _stateFlow = fragment.scope
        // Removes the category from the set, retrying until the update is not overtaken
        while (true) {
            val value = _stateFlow.value
            val set = value as Set<Int>
            if (_stateFlow.compareAndSet(value, SetOperations.minusElement(set, categoryId))) break
        }
    }
}
