package unnamed

/** The server settings chosen for this run. */
object ServerConfig {
    @JvmStatic
    var environment: ServerEnvironment = ServerEnvironment.PROD
}
