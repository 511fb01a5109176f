/*
 * Runs a browser-based payment session and returns its outcome to the caller. onCreate needs a
 * session view model and otherwise sets result 0. It then builds the layout with every view
 * hidden, wires the close and open-browser clicks, and passes the short_url extra to the view
 * model. The browser comes back through onNewIntent with a URL whose query is turned into a
 * YPayResult and returned with result code 1. onStart replaces the view model's state job and
 * starts a payment-data collector, and both onStop and onDestroy release the view model.
 */
package com.yandex.pay.internal.strategy.chrome.presentation

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.os.Parcelable
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible

import com.dorsaza.tanuki.R
import com.yandex.pay.Metadata
import com.yandex.pay.OrderId
import com.yandex.pay.YPayResult
import com.yandex.pay.core.widgets.buttons.MainButton
import com.yandex.pay.core.widgets.view.BoxLoaderView

import unnamed.AboutServiceBinding
import unnamed.BackPressedHandler
import unnamed.ChromeTabSessionViewModel
import unnamed.ClickListener
import unnamed.CollectPaymentDataCoroutine
import unnamed.CoroutineLauncher
import unnamed.LazyFactory
import unnamed.LazyHolder
import unnamed.LazyInitializer
import unnamed.LifecycleScopes
import unnamed.StateChangeHandler
import unnamed.StateEvent
import unnamed.ViewLookup
import unnamed.ViewModelScopes
import unnamed.ViewStateDisposable
import unnamed.WindowController
import unnamed.WindowControllerImpl

class ChromeTabPaymentActivity : AppCompatActivity() {
    /**
     * Assigned in onCreate, before any view in it is used.
     */
    lateinit var binding: AboutServiceBinding

    @JvmField
    val initialStateLazy: LazyHolder = LazyFactory.lazyOf(LazyInitializer(this, 0))

    @JvmField
    val stateCallbacks = ViewStateDisposable(this)

    @JvmField
    val backPressedHandler = BackPressedHandler(this)

    @JvmField
    val sessionViewModelLazy: LazyHolder = LazyFactory.lazyOf(LazyInitializer(this, 1))

    /**
     * A null value here means there is no session, and onCreate responds by setting result 0.
     */
    val sessionViewModel: ChromeTabSessionViewModel?
        get() = sessionViewModelLazy.value as ChromeTabSessionViewModel?

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (sessionViewModel == null) {
            // Result code 0 is Activity.RESULT_CANCELED.
            setResult(0)
            finish()
        }

        // The layout is inflated with no parent, so its root is cast to ConstraintLayout for the
        // binding.
        val view = layoutInflater.inflate(R.layout.ypay_activity_chrome_tab, null, false)
        // The id being looked up is kept so that a missing view can be reported
        var missingId = R.id.openBrowserButton
        // The block yields null at the first missing child, and the elvis operator turns that into
        // an exception naming missingId.
        binding = run {
            val openBrowserButton = ViewLookup.findChildViewById(view, missingId) as MainButton? ?: return@run null
            missingId = R.id.ypayClose
            val ypayClose = ViewLookup.findChildViewById(view, missingId) as ImageView? ?: return@run null
            missingId = R.id.ypayLoadingProgress
            val ypayLoadingProgress = ViewLookup.findChildViewById(view, missingId) as BoxLoaderView? ?: return@run null
            missingId = R.id.ypayLoadingSubtitle
            val ypayLoadingSubtitle = ViewLookup.findChildViewById(view, missingId) as TextView? ?: return@run null
            missingId = R.id.ypayLoadingTitle
            val ypayLoadingTitle = ViewLookup.findChildViewById(view, missingId) as TextView? ?: return@run null
            missingId = R.id.ypayLogo
            val ypayLogo = ViewLookup.findChildViewById(view, missingId) as ImageView? ?: return@run null
            AboutServiceBinding(
                view as ConstraintLayout,
                openBrowserButton,
                ypayClose,
                ypayLoadingProgress,
                ypayLoadingSubtitle,
                ypayLoadingTitle,
                ypayLogo
            )
        } ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))

        window.statusBarColor = getColor(R.color.ypay_surface_elevated_0)
        val insetsController = WindowController(window, window.decorView)
        // Dark status bar icons unless the night theme is active
        val isLightStatusBar =
            (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) != Configuration.UI_MODE_NIGHT_YES
        (insetsController.impl as WindowControllerImpl).setAppearanceLightStatusBars(isLightStatusBar)

        // All six views start hidden, and content is set only after that, so none of them show
        // before state handling.
        with(binding) {
            ypayLoadingProgress.isVisible = false
            ypayClose.isVisible = false
            ypayLoadingTitle.isVisible = false
            ypayLoadingSubtitle.isVisible = false
            ypayLogo.isVisible = false
            openBrowserButton.isVisible = false

            setContentView(root)

            ypayClose.setOnClickListener(ClickListener(this@ChromeTabPaymentActivity, 0))
            openBrowserButton.setOnClickListener(ClickListener(this@ChromeTabPaymentActivity, 1))
        }

        // Without the extra the activity finishes, and no result is set on this path.
        val shortUrl = intent.getStringExtra("short_url")
        if (shortUrl == null) {
            finish()
            return
        }
        sessionViewModel?.shortUrl = shortUrl
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Reports a StateEvent(true) before the returned URL is looked at.
        sessionViewModel?.reporter?.report(StateEvent(true))
        val url = intent.data
        if (url == null) {
            setResult(0)
            finish()
        } else {
            // The payment outcome comes back in the query of the return URL
            val metadata = url.getQueryParameter("metadata")?.let { Metadata(it) }
            // Example: result=success&orderId=42 gives Success(OrderId("42"), metadata). success
            // with no orderId gives a parse Failure, and a missing or unknown result gives
            // "incorrect payment url". Metadata is null when its parameter is absent.
            val result: Parcelable = when (url.getQueryParameter("result")) {
                "success" -> {
                    val orderId = url.getQueryParameter("orderId")
                    if (orderId != null) {
                        YPayResult.Success(OrderId(orderId), metadata)
                    } else {
                        YPayResult.Failure("failed to parse order ID", metadata)
                    }
                }
                "cancel", "abort" -> YPayResult.Cancelled
                "failure", "error" -> YPayResult.Failure("transaction error", metadata)
                else -> YPayResult.Failure("incorrect payment url", metadata)
            }
            val resultIntent = Intent()
            resultIntent.putExtra("result_key", result)
            // Code 1 is Activity.RESULT_FIRST_USER, and the result is stored under "result_key".
            setResult(1, resultIntent)
            finish()
        }
    }

    override fun onStart() {
        super.onStart()
        sessionViewModel?.apply {
            // The event is reported only when restored is false. The flag is then cleared, so the
            // next start reports again unless the flag is set to true in between.
            if (!restored) {
                reporter?.report(StateEvent(false))
            }
            restored = false

            // Cancelling the previous job first keeps each view model running at most one state
            // handler, even across repeated starts.
            job?.cancel(null)
            job = CoroutineLauncher.launch(ViewModelScopes.scopeOf(this), null, null, StateChangeHandler(this, null), 3)
        }
        // The collector runs in the activity's lifecycle scope and starts again on every onStart.
        CoroutineLauncher.launch(LifecycleScopes.scopeOf(this), null, null, CollectPaymentDataCoroutine(this, null), 3)
    }

    override fun onStop() {
        // Release runs before super in both onStop and onDestroy.
        sessionViewModel?.release()
        super.onStop()
    }

    override fun onDestroy() {
        sessionViewModel?.release()
        super.onDestroy()
    }
}
