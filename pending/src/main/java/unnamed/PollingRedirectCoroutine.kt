/*
 * Reveals a polling-redirect prompt after a pause: the suspend function waits, then shows the
 * loader, both images, title, subtitle and button, filling the texts from the activity's string
 * resources.
 */
package unnamed

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.dorsaza.tanuki.R
import com.yandex.pay.internal.strategy.chrome.presentation.ChromeTabPaymentActivity
import kotlinx.coroutines.delay

/**
 * Must be called from a coroutine; if that coroutine is cancelled during the delay, no view is
 * changed.
 */
private suspend fun showPollingRedirect(
        views: AboutServiceBinding,
        activity: ChromeTabPaymentActivity
) {
    // Wait a second before revealing the redirect prompt
    delay(1000)
    views.loader.visibility = View.VISIBLE
    views.topImage.visibility = View.VISIBLE
    views.bottomImage.visibility = View.VISIBLE
    views.title.visibility = View.VISIBLE
    views.title.text = activity.getString(R.string.ypay_polling_redirect_id_title)
    views.subtitle.visibility = View.VISIBLE
    views.subtitle.text = activity.getString(R.string.ypay_polling_redirect_id_subtitle)
    views.button.visibility = View.VISIBLE
    // The button state is replaced by a copy, so only its text changes and every other field
    // carries over.
    views.button.state = views.button.state.copy(
            text = activity.getString(R.string.ypay_polling_redirect_id_button),
    )
}
