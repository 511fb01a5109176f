/*
 * Shows a tip payment page in a WebView inside a bottom sheet. The URL from the fragment arguments
 * is loaded at first layout, after onViewBound has installed the client. A progress bar stays up
 * until a page finishes loading or a refresh event arrives. When a finished page's URL contains
 * one of PaymentConfig's success paths, navigation moves to the thanks screen. The page's scroll
 * offset is passed to the parent dialog and reset to 0 when the view goes away.
 */
package com.dorsaza.tanuki.ui.tips

import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.core.model.ScreenProvider
import unnamed.ArgsLazy
import unnamed.BaseLifecycleFragment
import unnamed.FragmentPaymentCardBinding
import unnamed.NavigationHelper
import unnamed.PaymentConfig
import unnamed.PaymentTipsFragmentArgs
import unnamed.findParentDialog
import unnamed.setProgressBarVisible
import unnamed.setupBottomSheet
import unnamed.setupFullHeightBottomSheet
import unnamed.clearContent
import unnamed.loadContent
import by.kirich1409.viewbindingdelegate.viewBinding

/**
 * Фрагмент карты оплаты.
 */
class PaymentTipsFragment : BaseLifecycleFragment(R.layout.fragment_payment_card) {

    private val binding: FragmentPaymentCardBinding by viewBinding(FragmentPaymentCardBinding::bind)

    private val parentDialog by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { findParentDialog() }

    private val args: PaymentTipsFragmentArgs by ArgsLazy(PaymentTipsFragmentArgs::class) { requireArguments() }

    private val webViewClient = object : WebViewClient() {
        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            // Hidden on every finished page, redirects included, not only the first one.
            setProgressBarVisible(false)
            // the page's redirect after the tip was paid: the thanks screen follows
            if (PaymentConfig.HANDLE_ONLY_SUCCESS_PATHS_ON_REDIRECT.any { url?.contains(it) == true })
                NavigationHelper.findNavController(this@PaymentTipsFragment).navigate(R.id.tipsSuccessfulFragment)
        }
    }

    override fun onViewBound(view: View) {
        setupBottomSheet()
        binding.webView.apply {
            val webSettings = settings
            webSettings.javaScriptEnabled = true
            webSettings.domStorageEnabled = true
            webSettings.setSupportZoom(false)
            // Routes page-finish events to the client above.
            webViewClient = this@PaymentTipsFragment.webViewClient
            // keeps the parent dialog informed about the web page scroll position
            findParentDialog()?.let { dialog ->
                setOnScrollChangeListener { _, _, scrollY, _, _ -> dialog.contentScrollY = scrollY }
            }
        }

        // Back closes the whole parent dialog instead of stepping back within the page.
        binding.toolbar.setOnBackButtonClickListener {
            findParentDialog()?.dismiss()
        }
        val drawable = resources.getDrawable(R.drawable.ic_close_black, requireContext().theme)
        drawable?.let {
            binding.toolbar.setIconImage(it)
        }
        setProgressBarVisible(true)
    }

    override fun onRefresh() {
        clearContent()
        loadContent()
    }

    override fun onSetupListeners() {
        getDelegate().navigateTo(ScreenProvider.TIPS_PAYCARD())
        getDelegate().refreshEvent.observe(this) {
            setProgressBarVisible(false)
        }
    }

    override fun onFirstLayout() {
        binding.webView.loadUrl(args.url)
    }

    override fun onDestroyView() {
        // Resets the offset so the dialog does not keep the removed page's scroll position.
        findParentDialog()?.contentScrollY = 0
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // Applied on each start; TipsSuccessfulFragment passes false instead.
        setupFullHeightBottomSheet(true)
    }
}
