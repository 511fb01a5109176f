/*
 * Analytics event for a backend redirect id; a null id is sent as "null".
 */
package unnamed

data class GotRedirectId(
    val redirectId: String?,
) : AnalyticsEvent(
    name = "got_redirect_id",
    params = persistentJsonMapOf(
        "redirect_id", redirectId.toString(),
    ),
    description = "Получили redirect_id с бэкенда"
), LoggableEvent
