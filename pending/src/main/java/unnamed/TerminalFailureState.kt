/*
 * A ResultState that carries the exception of a final failure.
 */
package unnamed

class TerminalFailureState(val finalException: Throwable) : ResultState()
