/*
 * A single activity that hosts the screens and receives links, pushes and platform results.
 * attachBaseContext applies the saved locale. onCreate registers result launchers and observers,
 * onStart attaches session, navigation and keyboard listeners once per instance, and onResume
 * prepares Google Pay and runs a ready-to-pay check. URLs from both the launch intent and
 * onNewIntent go through handleIntentUrl to the deep-link view model. Google Pay and SMS results
 * arrive in onActivityResult, and activityTracker holds this activity from onCreate until
 * onDestroy.
 */
package com.dorsaza.tanuki.ui.main

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.core.view.ViewCompat
import com.airbnb.lottie.LottieAnimationView
import com.appsflyer.AppsFlyerLib
import com.google.android.gms.wallet.AutoResolveHelper
import com.google.android.gms.wallet.IsReadyToPayRequest
import com.google.android.gms.wallet.PaymentData
import com.google.gson.Gson
import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.core.model.SdkInitParams
import com.dorsaza.tanuki.core.model.TanukiNotificationEvent
import com.dorsaza.tanuki.data.network.model.request.Payment
import io.appmetrica.analytics.AppMetrica
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import org.koin.android.ext.android.inject
import timber.log.Timber
import unnamed.ActivityCallback
import unnamed.ActivityErrorHandler
import unnamed.ActivityResultHandler
import unnamed.ActivityStorage
import unnamed.AnalyticsTracker
import unnamed.AnalyticsViewModel
import unnamed.ApiCallBuilder
import unnamed.ApiSettings
import unnamed.AppEvents
import unnamed.AppLocale
import unnamed.AppLogger
import unnamed.AppPreferences
import unnamed.DataViewModel
import unnamed.DeepLinkViewModel
import unnamed.FunctionObserver
import unnamed.GooglePayConfig
import unnamed.GooglePayLauncher
import unnamed.KeyboardLayoutListener
import unnamed.KeyboardState
import unnamed.LifecycleScopes
import unnamed.ListenerAdapter
import unnamed.NavigationViewModel
import unnamed.NotificationEvents
import unnamed.ObserverAdapter
import unnamed.OrderCheckoutPresenter
import unnamed.PermissionRequest
import unnamed.PermissionResultCallback
import unnamed.PermissionsProfileSync
import unnamed.ProfileRepositoryImpl
import unnamed.PushIntentCheck
import unnamed.PushIntentHandler
import unnamed.ReadyToPayCall
import unnamed.ResultContract
import unnamed.ResultLauncher
import unnamed.SafeRunner
import unnamed.SdkInitializer
import unnamed.SerializationHelper
import unnamed.SessionEvents
import unnamed.SmsViewModel
import unnamed.StartJob
import unnamed.ThemedDialog
import unnamed.WalletApi
import unnamed.WalletClient
import unnamed.WalletConfig
import unnamed.WalletOptionsBuilder
import unnamed.WalletPaymentsClient
import unnamed.hasText

class MainActivity : AppCompatActivity(R.layout.activity_splash) {

    /**
     * With NONE the lazy lookup is unsynchronized, so its first access must stay on one thread.
     * Here that access happens on the main thread in onCreate.
     */
    private val permissionViewModel: PermissionsProfileSync by inject(mode = LazyThreadSafetyMode.NONE)
    private val deepLinkViewModel: DeepLinkViewModel by inject()
    private val screenViewModel: NavigationViewModel by inject()
    private val paymentViewModel: OrderCheckoutPresenter by inject()
    private val activityTracker: ActivityStorage by inject()
    private val smsViewModel: SmsViewModel by inject()
    private val dataViewModel: DataViewModel by inject()
    private val analyticsViewModel: AnalyticsViewModel by inject()
    private val preferences: AppPreferences by inject()

    /**
     * onActivityResult compares against this to pick the Google Pay branch.
     */
    private val paymentRequestCode = 991

    /**
     * This callback instance is handed to the keyboard layout listener in onStart.
     */
    private val stateListener = ActivityCallback(this, 2)
    private val pendingActions = ArrayList<() -> Unit>()

    /**
     * Holds the most recent loading dialog. setLoadingVisible cancels it before creating a
     * replacement.
     */
    private var loadingDialog: ThemedDialog? = null
    /**
     * onStart runs on every return to the foreground. This flag and startObserversAttached keep
     * its listeners and observers from being added again each time.
     */
    private var layoutListenerAttached = false
    private var startObserversAttached = false

    private var activityLauncher: ResultLauncher? = null
    private var pendingUri: Uri? = null

    /**
     * Scoped to the instance, so a recreated activity reports the start event once more.
     */
    private var analyticsStarted = false

    override fun attachBaseContext(newBase: Context) {
        // Matches the stored "locale" string against each AppLocale value. A missing or unknown
        // string falls back to DEFAULT.
        val locale = AppLocale.entries.firstOrNull { it.value == preferences.getString("locale", null) }
            ?: AppLocale.DEFAULT
        // The configuration is copied before editing, so the incoming context's own configuration
        // is left as it is. All resource lookups of the activity then use the chosen locale.
        val config = Configuration(newBase.resources.configuration)
        config.setLocale(locale.toLocale())
        super.attachBaseContext(newBase.createConfigurationContext(config))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The splash screen must be installed before super.onCreate, which is why this comes
        // first.
        installSplashScreen()
        enableEdgeToEdge(statusBarStyle = SystemBarStyle.light(Color.WHITE, Color.BLACK))
        // An IllegalStateException from super.onCreate is logged and passed to
        // ActivityErrorHandler. The rest of onCreate then runs anyway.
        try {
            super.onCreate(savedInstanceState)
        } catch (e: IllegalStateException) {
            Timber.e(e)
            ActivityErrorHandler.handle(this)
        }
        // Only on recreation from saved state, the SDK is initialised again from parameters stored
        // in preferences.
        if (savedInstanceState != null) {
            val sdkParams: SdkInitParams = preferences.getSdkInitParams()
            SdkInitializer.init(sdkParams)
        }
        // The double-bang throws if the layout has no nav_host_fragment view.
        ViewCompat.setOnApplyWindowInsetsListener(
            findViewById<View>(R.id.nav_host_fragment)!!,
            ListenerAdapter(24)
        )
        handleIntentUrl(intent)
        // registerForActivityResult must run before the activity is STARTED, which is why both
        // launchers are registered here in onCreate.
        activityLauncher = registerForActivityResult(ResultContract(2), ActivityResultHandler(this))
        // postValue delivers this activity later on the main thread, whereas onDestroy clears it
        // synchronously with setValue.
        activityTracker.activityState.postValue(this)

        val permissionsManager = permissionViewModel.permissionsManager
        permissionsManager.permissionLauncher = registerForActivityResult(
            ResultContract(1),
            PermissionResultCallback(permissionsManager, 21, this)
        )
        val permissionRequest = PermissionRequest(listOf(Manifest.permission.INTERNET), true)
        permissionsManager.scope.launch {
            permissionsManager.requestPermissions(permissionRequest)
        }
        (permissionViewModel.profileRepository as ProfileRepositoryImpl).profile
            .observe(this, FunctionObserver(permissionViewModel.profileObserver))

        AppEvents.stream.observe(
            this,
            ObserverAdapter(
                20,
                ActivityCallback(this, 0)
            )
        )

        // App opens are reported only on a fresh creation. Intents that arrive later are reported
        // in onNewIntent.
        if (savedInstanceState == null) {
            AppMetrica.reportAppOpen(this)
        }

        screenViewModel.screenEvents.observe(
            this,
            ObserverAdapter(
                20,
                ActivityCallback(this, 1)
            )
        )
    }

    private fun handleIntentUrl(intent: Intent?) {
        if (intent == null) return
        // If the push check returns true, the URL comes from the "push_url" extra; otherwise it
        // comes from the intent's data URI. SafeRunner yields false when the check cannot run.
        val intentUrl = if (
            SafeRunner.instance.runOrDefault(false, PushIntentCheck(AnalyticsTracker, intent, this, 10))
        ) {
            AppLogger.log(AnalyticsTracker, "getUrlFromPushIntent. intent: $intent")
            intent.getStringExtra("push_url")
        } else {
            intent.data?.toString()
        }
        // A null or textless URL skips both steps. Otherwise the deep-link view model opens it,
        // and the notification listener, if one is set, is told.
        if (intentUrl.hasText()) {
            intentUrl?.let {
                deepLinkViewModel.openUrl(it)
            }
            NotificationEvents.listener?.invoke(
                TanukiNotificationEvent.NotificationOpened(intentUrl)
            )
        }
    }

    fun setLoadingVisible(isVisible: Boolean) {
        // Acts only when the requested state differs from the current one. With no dialog the left
        // side is null, so it always differs. Example: calling with true twice shows one dialog,
        // because the second call sees true == true.
        if (loadingDialog?.isShowing != isVisible) {
            loadingDialog?.cancel()
            if (isVisible) {
                val dialog = ThemedDialog(this, 0).apply {
                    setTitle(null)
                    // Back presses and outside touches cannot dismiss the dialog, so only
                    // setLoadingVisible(false) closes it.
                    setCancelable(false)
                    setOnCancelListener(null)
                    setContentView(
                        LayoutInflater.from(this@MainActivity)
                            .inflate(R.layout.fragment_shadow, null)
                    )
                    // The lookup runs after setContentView. If the layout has no lottie view, the
                    // animation is simply skipped.
                    val container: LottieAnimationView? = findViewById(R.id.lottie)
                    container?.playAnimation()
                }
                loadingDialog = dialog
                dialog.show()
            }
        }
    }

    override fun onDestroy() {
        // The tracked activity is cleared first. Any exception from super.onDestroy is swallowed
        // by runCatching.
        activityTracker.activityState.setValue(null)
        runCatching { super.onDestroy() }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // An intent delivered to the running activity goes through the same URL handling as the
        // launch intent. It is then passed to the push handler, AppsFlyer deep linking and
        // AppMetrica.
        handleIntentUrl(intent)

        SafeRunner.instance.run(PushIntentHandler(AnalyticsTracker, 19, intent))
        // AppsFlyer
        AppsFlyerLib.getInstance().performOnDeepLinking(intent, this)
        // AppMetrica
        AppMetrica.reportAppOpen(intent)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            paymentRequestCode -> {
                when (resultCode) {
                    Activity.RESULT_OK ->
                        if (data != null)
                            handlePaymentSuccess(data)
                    Activity.RESULT_CANCELED -> {
                        Timber.d("GPAAYY - CANCEL")
                        // On cancel, the pending order is restored and then cleared, so a later
                        // cancel cannot restore it a second time.
                        val order = paymentViewModel.pendingOrder.getValue()
                        if (order != null) {
                            paymentViewModel.restoreOrder(order)
                            paymentViewModel.pendingOrder.setValue(null)
                        }
                    }
                    // An error result is only logged.
                    AutoResolveHelper.RESULT_ERROR -> handleError()
                }
            }

            // Запрос SMS с кодом подтверждения
            1932411653 -> {
                // Takes the first run of digits in the SMS text. Example: "Code 4821, valid 5 min"
                // yields "4821". A message without digits leaves smsCode unchanged.
                if (resultCode == Activity.RESULT_OK && data != null) {
                    data.getStringExtra(com.google.android.gms.auth.api.phone.SmsRetriever.EXTRA_SMS_MESSAGE)
                        ?.let { message ->
                            java.util.regex.Pattern.compile("\\d+").matcher(message).let {
                                if (it.find()) it.group() else null
                            }
                        }?.let { code ->
                            smsViewModel.smsCode.setValue(code)
                            Timber.d("startSMSRetriever - code - $code")
                        }
                }
            }
        }
    }

    /** Метод для обработки данных из диалогового окна Google Pay. */
    private fun handlePaymentSuccess(data: Intent) {
        Timber.d("GPAAYY - OK")
        // The PaymentData bytes are rebuilt through its CREATOR. A missing extra gives null, and
        // the next line then returns.
        val paymentData = data.getByteArrayExtra("com.google.android.gms.wallet.PaymentData")?.let {
            SerializationHelper.deserialize(it, PaymentData.CREATOR)
        }
        // Returns quietly when paymentData or its g is null.
        val paymentInformation = paymentData?.g ?: return
        try {
            // The Gson-parsed Payment is handed to processPayment.
            val payment = Gson().fromJson(paymentInformation, Payment::class.java)
            paymentViewModel.processPayment(payment!!)
        } catch (e: JSONException) {
            Timber.d("handlePaymentSuccess Error: $e")
        }
    }

    /** Метод для обработки информации об ошибке. */
    private fun handleError() {
        Timber.d("GPAAYY - ERROR")
    }

    override fun onResume() {
        super.onResume()
        // Binds the deep-link helper to this activity on every resume.
        deepLinkViewModel.activityBinding.bind(this)
        // The client is rebuilt only when GooglePayLauncher's storage holds an activity. Otherwise
        // the previous client, or null, stays in place.
        GooglePayLauncher.activityStorage.getActivity()?.let { activity ->
            val optionsBuilder = WalletOptionsBuilder()
            optionsBuilder.environment = 1
            val walletConfig = WalletConfig(optionsBuilder)
            GooglePayLauncher.paymentsClient = WalletPaymentsClient(
                activity,
                activity,
                WalletApi.API,
                walletConfig,
                ApiSettings.DEFAULT
            )
        }
        // The request is the base request plus an allowedPaymentMethods array holding the card
        // method. A JSONException gives null, and the check is then skipped.
        val isReadyToPayRequestJson: JSONObject? = try {
            JSONObject(GooglePayConfig.baseRequest.toString())
                .put("allowedPaymentMethods", JSONArray().put(GooglePayConfig.cardPaymentMethod()))
        } catch (_: JSONException) {
            null
        }
        if (isReadyToPayRequestJson != null) {
            val request = IsReadyToPayRequest.fromJson(isReadyToPayRequestJson.toString())
            val client: WalletClient? = GooglePayLauncher.paymentsClient
            // Without a client there is no task, so no completion listener is attached.
            val task = if (client != null) {
                val callBuilder = ApiCallBuilder.create()
                callBuilder.methodKey = 23705
                callBuilder.call = ReadyToPayCall(request, 24)
                client.doRead(0, callBuilder.build())
            } else {
                null
            }
            task?.addOnCompleteListener(ListenerAdapter(8))
        }
        // The start event is reported once per instance, on its first resume.
        if (!analyticsStarted) {
            analyticsStarted = true
            analyticsViewModel.reportEvent(
                "Start analytics",
                mapOf("source" to "AppMetrica"),
            )
        }
    }

    override fun onStart() {
        super.onStart()
        if (!startObserversAttached) {
            SessionEvents.stream.observe(
                this,
                ObserverAdapter(
                    20,
                    ActivityCallback(this, 3)
                )
            )

            deepLinkViewModel.navigationEvents.observe(
                this,
                ObserverAdapter(
                    20,
                    ActivityCallback(this, 4)
                )
            )
            startObserversAttached = true
        }
        if (!layoutListenerAttached) {
            // The listener receives the root view and the shared stateListener, and is called on
            // every global layout pass.
            val keyboardState = KeyboardState(0)
            val rootView = window.decorView.rootView
            rootView.viewTreeObserver.addOnGlobalLayoutListener(
                KeyboardLayoutListener(rootView, this, keyboardState, stateListener)
            )
            layoutListenerAttached = true
        }
        // Unlike the attachments above, this task is launched on every onStart.
        LifecycleScopes.of(this).launchTask(StartJob(this, null))
    }
}
