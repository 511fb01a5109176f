/*
 * Suspends until the loyalty screen info use case finishes executing.
 */
package unnamed

suspend fun LoyaltyViewModel.collectProfileRefresh() {
    getLoyaltyScreenInfoUseCase.execute()
}
