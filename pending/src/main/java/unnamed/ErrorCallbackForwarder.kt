/*
 * Adapts a one-argument exception handler to the two-argument callback, tagging each exception by
 * $id: 0 as PRIMARY, 1 as SECONDARY, any other value as TERTIARY.
 */
package unnamed

class ErrorCallbackForwarder(
    val callback: ContextHolder,
    val `$id`: Int
) : Lambda(1), Function1<Exception, Unit> {

    override fun invoke(it: Exception) {

        when (`$id`) {

            0 -> callback.invoke(
                it,
                ErrorKind.PRIMARY
            )

            1 -> callback.invoke(
                it,
                ErrorKind.SECONDARY
            )

            else -> callback.invoke(
                it,
                ErrorKind.TERTIARY
            )
        }
    }
}
