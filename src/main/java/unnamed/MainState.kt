/*
 * Holds the main screen's state as a data class, giving it value equality and copy.
 */
package unnamed

data class MainState(
    val isAuthorized: Boolean,
    val bonuses: Int,
    val avatarUrl: String?,
    val isRedDotNeeded: Boolean
) : AbstractState()
