/*
 * A mutable holder for an endpoint id, app version, device name, package name and an enabled flag,
 * which starts as true.
 */
package unnamed

import android.content.Context

class SdkInfo(context: Context, val endpointId: String) {
    var appVersion: String = "Unknown version"
    var deviceName: String = "?"
    var appPackageName: String = "Unknown package name"
    var enabled: Boolean = true
}
