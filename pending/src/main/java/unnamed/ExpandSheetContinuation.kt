package unnamed

import androidx.compose.material3.internal.animateTo

/**
 * Suspends until the anchored state's animation toward Expanded ends.
 */
internal suspend fun expandSheet(sheetState: PageSource2) {
    val anchoredDraggableState = sheetState.anchoredDraggableState

    // Animate to the expanded anchor using the last recorded drag velocity
    anchoredDraggableState.animateTo(
        PanelState.Expanded,
        anchoredDraggableState.lastVelocity
    )
}
