/*
 * RuntimeException pairing a callback's name with the throwable it raised.
 */
package unnamed

public class CallbackException(
    public val callbackName: CallbackName,
    override val cause: Throwable,
) : RuntimeException(cause)
