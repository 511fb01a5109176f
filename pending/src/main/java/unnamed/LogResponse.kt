/*
 * Pairs a log string with a zonedDateTime value of type Cp2.
 */
package unnamed

data class LogResponse(
    val zonedDateTime: Cp2,
    val log: String,
)
