/*
 * Runs repository.coveragePercent(descriptor) through awaitNoBodyWithCallback, passing each
 * outcome and the descriptor to handleStatusCallback.
 */
package unnamed

internal suspend fun ProfileViewModel2.collectDataJob(descriptor: Int) {
    repository.run {
        awaitNoBodyWithCallback(
            repository,
            { repository.coveragePercent(descriptor) },
        ) { handleStatusCallback(it, descriptor) }
    }
}
