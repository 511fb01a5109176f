/*
 * Reacts to AppsFlyer conversion data by sending the media source of a non-organic first launch on
 * an IO coroutine; the other three callbacks do nothing.
 */
package unnamed

import com.appsflyer.AppsFlyerConversionListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AttributionListener : AppsFlyerConversionListener {
    override fun onConversionDataSuccess(conversionData: MutableMap<String, Any>?) {
        if (conversionData.isNullOrEmpty()) return
        if (conversionData["af_status"] != "Non-organic") return
        // Only a Boolean true passes, so a missing key or a string "true" returns early.
        if (conversionData["is_first_launch"] != true) return
        val mediaSource = conversionData["media_source"] as? String ?: return
        if (mediaSource.isBlank()) return

        // A fresh scope is made for each call, so nothing here waits for or cancels the send.
        CoroutineScope(Dispatchers.IO).launch {
            SendMediaSource(mediaSource).invoke()
        }
    }

    override fun onConversionDataFail(errorMessage: String?) {}

    override fun onAppOpenAttribution(conversionData: MutableMap<String, String>?) {}

    override fun onAttributionFailure(errorMessage: String?) {}
}
