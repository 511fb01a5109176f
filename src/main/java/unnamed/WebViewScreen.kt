package unnamed

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.ComponentDialog
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.navigation.NavArgs
import com.dorsaza.tanuki.ui.web.WebViewFragment

/** The web screen's argument: the page that it opens. */
data class WebViewArgs(val url: String) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply { putString("url", url) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): WebViewArgs =
            WebViewArgs(requireNotNull(bundle.getString("url")) { "Argument \"url\" is missing" })
    }
}

/** The arguments that the screen was opened with. */
class ArgumentsSupplier(private val fragment: Fragment, private val id: Int) : () -> Bundle {
    override fun invoke(): Bundle = fragment.requireArguments()
}

/**
 * Web pages stay in the web view; a link in one of the screen's [WebViewFragment.schemes] (a phone,
 * a messenger, mail) goes to the app that opens it.
 */
class FragmentWebViewClient(private val fragment: WebViewFragment, private val id: Int) : WebViewClient() {
    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        val url = request.url.toString()
        if (url.startsWith("http")) return false
        if (fragment.schemes.any { url.startsWith(it) }) {
            runCatching { fragment.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url))) }
        }
        return true
    }
}

/** Back in the web screen steps back through its pages, then closes it. */
class BackPressCallback(private val fragment: WebViewFragment, private val id: Int) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        val web = fragment.views.webView
        if (web.canGoBack()) web.goBack() else fragment.dismissAllowingStateLoss()
    }
}

object BackPressDispatcher {
    /** Back presses on the sheet (or, without one, the activity) go to [callback]. */
    fun register(fragment: WebViewFragment, callback: OnBackPressedCallback) {
        val dispatcher = (fragment.dialog as? ComponentDialog)?.onBackPressedDispatcher ?: fragment.requireActivity().onBackPressedDispatcher
        dispatcher.addCallback(fragment.viewLifecycleOwner, callback)
    }
}
