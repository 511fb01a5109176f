/*
 * Holds one host app's package name, fingerprints, minimum redirect versions and redirection
 * strategy.
 */
package unnamed

data class HostApp(val minPaySdkVersionForRedirect: Int,
                   val minAmVersionForRedirect: Int,
                   val packageName: String,
                   val fingerprints: List<String>,
                   val redirectionStrategy: RedirectionStrategy)
