package unnamed

/**
 * Server errors that are expected answers, not faults, and so are not reported to Sentry: a user
 * with no basket yet, and a city without onboarding pages (both 404).
 */
enum class ErrorRule(val method: String, val url: String, val code: Int) {
    NO_LAST_BASKET("GET", "v1/baskets/last", 404),
    NO_ON_BOARDS("GET", "v1/on-boards", 404)
}
