/*
 * Hosts a web page inside a fragment. When its view is created, it configures the WebView
 * settings, attaches scroll and page-client handlers, and loads the URL taken from the fragment's
 * arguments. Only after that does it register a back-press callback.
 */
package com.dorsaza.tanuki.ui.web

import android.view.View

import com.dorsaza.tanuki.R

import unnamed.ArgumentsLazy
import unnamed.ArgumentsSupplier
import unnamed.BackHandler
import unnamed.BackPressCallback
import unnamed.BackPressDispatcher
import unnamed.FragmentWebViewClient
import unnamed.ScrollChangeHandler
import by.kirich1409.viewbindingdelegate.viewBinding
import unnamed.WebFragmentBinding
import unnamed.WebViewArgs

class WebViewFragment : BackHandler(R.layout.fragment_webview) {

    val views: WebFragmentBinding by viewBinding(WebFragmentBinding::bind)

    /**
     * The arguments are resolved lazily, so they are first parsed when onViewCreated reads url.
     */
    private val viewModel: WebViewArgs by ArgumentsLazy(WebViewArgs::class, ArgumentsSupplier(this, 18))

    @JvmField
    val schemes: List<String> = listOf("tel:", "whatsapp:", "mailto:", "telegram:", "tg:")

    override fun onViewCreated(view: View) {
        // The settings are applied before loadUrl so that the first page load already runs with
        // JavaScript, DOM storage and file/content access enabled.
        views.webView.settings.apply {
            javaScriptEnabled = true
            setSupportZoom(false)
            allowFileAccess = true
            allowContentAccess = true
            domStorageEnabled = true
        }

        views.webView.setOnScrollChangeListener(ScrollChangeHandler(this, 2))

        views.webView.webViewClient = FragmentWebViewClient(this, 3)

        views.webView.loadUrl(viewModel.url)

        // The callback is registered against this fragment only after the page load has started.
        BackPressDispatcher.register(this, BackPressCallback(this, 28))
    }
}
