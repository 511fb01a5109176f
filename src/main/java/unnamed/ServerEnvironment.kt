package unnamed

/** The payment environment the app runs against. */
enum class ServerEnvironment { PROD, SANDBOX }
