// A stand-in for the Huawei push kit's token request (HMS is not served and no HMS core runs here),
// not the SDK: it records each request and hands back the token it was given; a new token reaches the
// app through HmsRemoteMessagingService.onNewToken.
package unnamed

import android.content.Context

object HmsTokenService {
    /** Each request as "appId provider". */
    val recorded: MutableList<String> = mutableListOf()

    fun registerToken(context: Context, appId: String, token: String, provider: String): String {
        recorded += "$appId $provider"
        return token
    }
}
