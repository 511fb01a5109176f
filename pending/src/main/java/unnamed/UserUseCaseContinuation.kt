/*
 * Suspends while the use case executes with the given parameters.
 */
package unnamed

public suspend inline fun UserUseCase.runWith(params: UserParams) {
    execute(params)
}
