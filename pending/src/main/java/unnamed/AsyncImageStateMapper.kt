/*
 * Runs an image request through the loader and maps the result to a Coil painter state: a WZ1
 * result becomes Success and a vj0 result becomes Error.
 */
package unnamed

import coil3.compose.AsyncImagePainter

/** Выполняет запрос и переводит результат в состояние [AsyncImagePainter.State]. */
internal object AsyncImageStateMapper {
    suspend fun toState(
        loader: fG0,
        request: xG0,
    ): AsyncImagePainter.State {
        // The cast throws ClassCastException if the loader is not a WB1.
        val result = (loader as WB1).b(request)
        return when (result) {
            is WZ1 -> AsyncImagePainter.State.Success(gR0.g(result.a, request.a, 1), result)
            is vj0 -> AsyncImagePainter.State.Error(result.a?.let { gR0.g(it, request.a, 1) }, result)
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
