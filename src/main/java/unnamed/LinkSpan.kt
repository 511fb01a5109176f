package unnamed

import android.text.style.ClickableSpan
import android.view.View

class LinkSpan(
    private val callback: TextMessageViewHolder,
    private val url: String
): ClickableSpan() {

    override fun onClick(widget: View) {
        val deepLink = if (!url.startsWith("https://", ignoreCase = true) && !url.startsWith("http://", ignoreCase = true)) "https://$url" else url
        callback.listener(OpenLinkAction(deepLink))
    }
}
