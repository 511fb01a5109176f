/*
 * Animates the given controller's progress back to zero.
 */
package unnamed

internal suspend fun resetProgress(progressController: BatchSink) {
    progressController.animateTo(0F)
}
