/*
 * Steers WebView navigation for several payment screens, and mode decides which fragment type the
 * client serves and which rules apply. Card mode passes every loaded resource and request URL to
 * the fragment's payment callback, shows a cancellation dialog for basket URLs and hands non-web
 * schemes to other apps. Subscription mode ends the flow when a success or error URL appears. Tips
 * mode opens any non-http link outside the WebView, and web-view mode sends non-web links to
 * matching apps or to an intent's browser fallback. Each call casts the fragment to the type its
 * mode expects, so every mode must be paired with that fragment class.
 */
package unnamed

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.webkit.URLUtil
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast

import androidx.fragment.app.Fragment

import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.ui.payment.PaymentCardFragment
import com.dorsaza.tanuki.ui.profile.subscription.PaymentCardSubscriptionFragment
import com.dorsaza.tanuki.ui.tips.PaymentTipsFragment
import com.dorsaza.tanuki.ui.web.WebViewFragment

import java.net.URISyntaxException

import timber.log.Timber

class PaymentWebViewClient(
    private val fragment: Fragment,
    private val mode: Int
) : WebViewClient() {

    /**
     * Only web-view mode handles this String overload; every other mode uses the default
     * behaviour.
     */
    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        when (mode) {
            WEB_VIEW_MODE -> {
                // Web URLs return false so that the WebView loads them itself.
                if (url.startsWith("http") || url.startsWith("https")) return false
                // A URL containing any of the fragment's schemes becomes a plain ACTION_VIEW
                // intent. Otherwise an intent: URI is parsed only to read its fallback address.
                val intent = (fragment as WebViewFragment).schemes.find { url.contains(it) }?.let {
                    Intent(Intent.ACTION_VIEW).apply {
                        data = Uri.parse(url)
                    }
                } ?: if (url.startsWith("intent")) {
                    try {
                        val intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                        val fallbackUrl = intent.getStringExtra("browser_fallback_url")
                        // The fallback is loaded in the same WebView only when it is a network
                        // URL. A malformed URI is ignored, and in either case no external intent
                        // is produced.
                        fallbackUrl?.takeIf { URLUtil.isNetworkUrl(it) }?.let { (fragment as WebViewFragment).binding.webView.loadUrl(it) }
                    } catch (e: URISyntaxException) {}
                    null
                } else null
                // After the external app is launched, the WebView steps back, so the page that
                // issued the link shows again on return.
                intent?.run {
                    (fragment as WebViewFragment).startActivity(this)
                    (fragment as WebViewFragment).binding.webView.goBack()
                }
            }
            else -> return super.shouldOverrideUrlLoading(view, url)
        }
        // Only web-view mode reaches this line. Every non-http URL is consumed here, even when no
        // intent or fallback was found, so the WebView never tries to load it.
        return true
    }

    /**
     * Subscription mode only logs the URL, while card mode also watches for the payment check
     * page.
     */
    override fun onLoadResource(view: WebView?, url: String) {
        when (mode) {
            SUBSCRIPTION_MODE -> Timber.d("Payment WebView: onLoadResource $url")
            CARD_MODE -> {
                Timber.d("Payment WebView: onLoadResource $url")
                // When the check page loads while a connection is available, the back button is
                // hidden and the screen is reloaded. The URL still goes to the payment callback
                // afterwards.
                if ((url.contains("uniteller.ru/check")) && (fragment as PaymentCardFragment).isInternetConnectionAvailable()) {
                    fragment.getBinding1().customToolbar.setBackButtonVisibility(false)
                    fragment.reloadScreenWithAction(ScreenAction(3))
                }
                (fragment as PaymentCardFragment).handlePaymentCallback(url)
            }
            else -> super.onLoadResource(view, url)
        }
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        when (mode) {
            CARD_MODE -> {
                if (request?.url == null) return super.shouldOverrideUrlLoading(view, request)
                Timber.d("Payment WebView: shouldOverrideUrlLoading ${request.url}")
                (fragment as PaymentCardFragment).handlePaymentCallback(request.url.toString())

                // Basket URLs are intercepted only after the callback has seen them, and the
                // dialog takes the place of following the link.
                if (request.url.toString().contains("action=showbasket")) {
                    (fragment as PaymentCardFragment).showCancellationDialog()
                    return true
                }

                // Non-http schemes are opened outside the WebView. Every outcome returns true, and
                // a toast is shown when no app accepts the intent.
                if (!request.url.toString().startsWith("http")) {
                    return try {
                        val intent = Intent(Intent.ACTION_VIEW, request.url).apply {
                            flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            // On API 30 and above, this flag makes startActivity fail when only a
                            // browser could handle the link. The failure lands in the catch block
                            // and shows the toast.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                flags = flags or Intent.FLAG_ACTIVITY_REQUIRE_NON_BROWSER
                            }
                        }
                        (fragment as PaymentCardFragment).startActivity(intent)
                        true
                    } catch (e: Exception) {
                        (fragment as PaymentCardFragment).context?.let { ctx ->
                            Toast.makeText(ctx, ctx.getString(R.string.app_to_navigate_not_found), Toast.LENGTH_LONG).show()
                        }
                        true
                    }
                }
                return super.shouldOverrideUrlLoading(view, request)
            }
            SUBSCRIPTION_MODE -> {
                if (request?.url == null) return super.shouldOverrideUrlLoading(view, request)
                Timber.d("Payment WebView: shouldOverrideUrlLoading ${request.url}")

                // Success patterns are checked first, so a URL that matches both sets counts as a
                // success. For example, .../subscription?success=true calls handlePayment(true)
                // and is not loaded.
                when {
                    request.url.toString().contains("/subscription/success") or request.url.toString()
                        .contains("subscription?success=true") -> {
                        (fragment as PaymentCardSubscriptionFragment).handlePayment(
                            isSuccess = true
                        )
                        return true
                    }
                    request.url.toString().contains("/subscription/error") or request.url.toString()
                        .contains("subscription?success=false") -> {
                        (fragment as PaymentCardSubscriptionFragment).handlePayment(
                            isSuccess = false
                        )
                        return true
                    }
                }
                return super.shouldOverrideUrlLoading(view, request)
            }
            TIPS_MODE -> {
                // The http and https schemes stay in the WebView. Anything else is offered to
                // other apps, any failure goes to CrashReporter, and true is returned either way.
                if (request?.url?.scheme?.startsWith("http") == true) return false
                try {
                    val intent = Intent(Intent.ACTION_VIEW, request?.url)
                    (fragment as PaymentTipsFragment).startActivity(intent)
                } catch (e: Exception) {
                    CrashReporter.report(e)
                }
                return true
            }
            else -> return super.shouldOverrideUrlLoading(view, request)
        }
    }

    /**
     * These are the mode values accepted by the constructor. Any other value makes all three
     * overrides use the default behaviour.
     */
    companion object {
        private const val SUBSCRIPTION_MODE = 1
        private const val CARD_MODE = 0
        private const val TIPS_MODE = 2
        private const val WEB_VIEW_MODE = 3
    }

}
