/*
 * Builds a suspend block that springs the holder's animation state to 0f with stiffness 400, run
 * as a sequential animation.
 */
package unnamed

import androidx.compose.animation.core.animateTo
import androidx.compose.animation.core.spring
import kotlinx.coroutines.CoroutineScope
import kotlin.Unit

fun animateAlphaLambda(holder: AnimationStateHolder): suspend CoroutineScope.() -> Unit = {
    holder.animationState.animateTo(
        targetValue = 0f,
        animationSpec = spring(stiffness = 400f, visibilityThreshold = 0.5f),
        sequentialAnimation = true
    )
}
