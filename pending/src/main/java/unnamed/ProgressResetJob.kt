package unnamed

/**
 * Suspends while the progress animation runs back to zero.
 */
internal suspend fun resetProgress(progress: ProgressAnimation) {
    progress.animateTo(0f)
}
