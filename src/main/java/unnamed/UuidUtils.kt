/*
 * True only for non-blank strings that UUID.fromString accepts.
 */
package unnamed

import java.util.UUID

fun String.isUuid(): Boolean {
    return if (isBlank()) false
    else try {
        UUID.fromString(this)
        true
    } catch (e: Exception) {
        false
    }
}
