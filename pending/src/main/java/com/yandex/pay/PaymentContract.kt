/*
 * Turns PaymentParams into a launch Intent, then turns the returned activity result into a
 * YPayResult, keeping per-payment state in the SessionState reached through lazyHolder.
 * createIntent stores the input and starts a prefetch of the payment URL. It then picks a
 * RedirectionStrategy: first from the config's host apps (PAY_SDK or AM hosts, checked through
 * package metadata and signing fingerprints), then a chrome-tab request, then FallbackStrategy,
 * and stores the one it picks. parseResult needs that stored strategy; it maps the result code,
 * reports an analytics event and clears the session. So createIntent must run before parseResult,
 * and getCurrentFlow works only while the session input is set.
 */
package com.yandex.pay

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.ResolveInfo
import android.net.Uri
import android.text.TextUtils
import com.yandex.pay.internal.strategy.error.presentation.ErrorResultActivity
import io.appmetrica.analytics.IReporter
import kotlinx.coroutines.launch
import org.json.JSONObject
import unnamed.AmHostInfo
import unnamed.AmStrategy
import unnamed.CancelledEvent
import unnamed.ChromeTabResolver
import unnamed.FailureEvent
import unnamed.FallbackStrategy
import unnamed.HostApp
import unnamed.LaunchContext
import unnamed.LazyHolder
import unnamed.MetricaEventReporter
import unnamed.PackageUtils
import unnamed.PayHostInfo
import unnamed.PayHostResolution
import unnamed.PayHostStrategy
import unnamed.PaymentParams
import unnamed.RedirectionConfig
import unnamed.RedirectionStrategy
import unnamed.RedirectionStrategyType
import unnamed.ResultContract
import unnamed.RtmError
import unnamed.SessionFlow
import unnamed.SessionState
import unnamed.SharedUtils
import unnamed.SuccessEvent
import unnamed.YandexPayAppResolver
import unnamed.YandexPayChromeTabRequest
import kotlin.math.max

internal class PaymentContract(
    private val lazyHolder: LazyHolder<SessionState>,
) : ResultContract<PaymentParams, YPayResult>() {

    override fun createIntent(
        context: Context,
        input: PaymentParams,
    ): Intent {
        // Stored first because getCurrentFlow reads the flow from the session input's deps, so
        // every getCurrentFlow call below would yield null without this assignment.
        getSession().input = input

        val flowDataConfig = input.flowData
        getCurrentFlow()?.apply {
            val paymentUrl = flowDataConfig.paymentUrl
            // The prefetch runs in the flow's coroutine scope and is not awaited, so intent
            // creation goes on without it; with no current flow, nothing is prefetched.
            coroutines.scope().launch {
                prefetch(paymentUrl)
            }
        }

        val redirectionConfig = input.deps?.secondaryService?.redirectionConfig
        // A missing redirection config is reported as an error with the common, extra and
        // session-id params as JSON. Resolution still goes on with a null config, which skips host
        // apps and leaves the chrome-tab path enabled.
        if (redirectionConfig == null) {
            getCurrentFlow()?.reporter?.let { reporter ->
                RtmError()
                JSONObject().put("timestamp", System.currentTimeMillis())
                val baseParams = buildMap<String, Any?> {
                    putAll(reporter.commonParams)
                    putAll(reporter.extraParams)
                    put("session_id", reporter.session.id)
                }
                val metricaReporter: IReporter = (reporter.sink as MetricaEventReporter).reporter.value
                metricaReporter.reportError(
                    "[Logic] - RedirectionConfigLoadFailure",
                    JSONObject(baseParams).toString(),
                    null,
                )
            }
        }

        val launchContext = LaunchContext(
            context = context,
            config = redirectionConfig,
        )

        val strategy = resolveStrategy(
            launchContext = launchContext,
            config = redirectionConfig,
        )

        // The strategy's analytics event is reported before its intent is built, so it is sent
        // even if building the intent then throws.
        getCurrentFlow()?.reporter?.report(strategy.analyticsEvent())

        // The strategy is stored in the session on both paths so parseResult can map the result;
        // if building its intent throws, ErrorResultActivity is launched instead.
        return try {
            val intent = strategy.createIntent(context, input)
            getSession().strategy = strategy
            return intent
        } catch (e: Exception) {
            getSession().strategy = strategy
            Intent(context, ErrorResultActivity::class.java)
        }
    }

    /**
     * Order of preference: the first host app in config order that yields a strategy, then a
     * chrome-tab request unless the config disables it, then FallbackStrategy. The resolvers are
     * lazy, so each is built at most once and only when a host app of its type appears; WEB
     * entries never match.
     */
    private fun resolveStrategy(
        launchContext: LaunchContext,
        config: RedirectionConfig?,
    ): RedirectionStrategy {
        config?.also { safeConfig ->
            val payHostResolution = lazy {
                PayHostResolution(launchContext.context, safeConfig)
            }
            val amHostResolution = lazy {
                YandexPayAppResolver(launchContext.context)
            }
            safeConfig.hostApps.forEachIndexed { index, hostApp ->
                val strategy = when (hostApp.redirectionStrategy) {
                    RedirectionStrategyType.PAY_SDK -> findPayHostStrategy(payHostResolution.value, hostApp, index)
                    RedirectionStrategyType.AM -> findAmHostStrategy(amHostResolution.value, hostApp, index)
                    RedirectionStrategyType.WEB -> null
                }
                if (strategy != null) {
                    return strategy
                }
            }
        }

        // This is true for a null config or a null flag as well; only an explicit false disables
        // the chrome-tab path.
        if (config?.chromeTabEnabled != false) {
            findChromeTabStrategy(launchContext.context)?.also { return it }
        }

        return FallbackStrategy()
    }

    /**
     * Takes the top-priority browser from the MATCH_ALL query, else from the flag-0 query. It
     * builds a request only when this app's manifest metadata has a client id under
     * AUTH_CLIENT_ID_KEY, and otherwise returns null.
     */
    private fun findChromeTabStrategy(context: Context): YandexPayChromeTabRequest? {
        val chromeTabResolver = ChromeTabResolver(context)

        // 131072 is PackageManager.MATCH_ALL
        val browsers = chromeTabResolver.filterBrowsers(
            SharedUtils.queryIntentActivitiesCompat(
                context.packageManager,
                Intent(Intent.ACTION_VIEW, Uri.parse("https://browser.example")),
                131072L,
            ),
        ).sortedWith(compareByDescending<ResolveInfo> { it.priority })

        // Every browser package from the MATCH_ALL query, in descending priority, passed along
        // with the request.
        val yandexBrowsers = browsers
            .map { it.activityInfo.packageName }

        val yandexBrowser = browsers.firstOrNull()?.activityInfo?.packageName
        val defaultBrowser = chromeTabResolver.filterBrowsers(
            SharedUtils.queryIntentActivitiesCompat(
                context.packageManager,
                Intent(Intent.ACTION_VIEW, Uri.parse("https://browser.example")),
                0L,
            ),
        ).sortedWith(compareByDescending<ResolveInfo> { it.priority })
            .firstOrNull()?.activityInfo?.packageName

        val browser = yandexBrowser ?: defaultBrowser
        if (browser != null) {
            val clientId = SharedUtils.getAppInfoCompat(context.packageManager, context.packageName)
                .metaData?.getString(AUTH_CLIENT_ID_KEY)

            return clientId?.let {
                YandexPayChromeTabRequest(
                    packageName = browser,
                    clientId = it,
                    yandexBrowsers = yandexBrowsers,
                )
            }
        }
        return null
    }

    /**
     * Accepts a host only if it resolved for the pay action, is enabled, declares PAY_HOST_VERSION
     * in its metadata, is signed with one of the configured fingerprints and meets the minimum
     * version. Any exception is logged and treated as no match, so the caller moves on to the next
     * host app.
     */
    private fun findPayHostStrategy(
        resolution: PayHostResolution,
        hostApp: HostApp,
        index: Int,
    ): RedirectionStrategy? {
        return try {
            // strategy is not searchable if there is no host app in the device
            val resolveInfo = resolution.resolveInfos.firstOrNull {
                TextUtils.equals(hostApp.packageName, it.activityInfo.applicationInfo.packageName)
            } ?: return null

            val applicationInfo = resolveInfo.activityInfo.applicationInfo

            // strategy is not searchable if the app is disabled
            if (!applicationInfo.enabled) {
                return null
            }

            // strategy is not searchable if the app isn't pay host
            val metaData = applicationInfo.metaData ?: return null
            if (!metaData.containsKey(PAY_HOST_VERSION)) {
                return null
            }

            // strategy is not searchable if the host app has invalid app fingerprint
            val signatures = PackageUtils.getFingerprints(
                resolution.packageManager,
                applicationInfo.packageName,
            ) ?: return null
            if (hostApp.fingerprints.none { it in signatures }) {
                return null
            }

            // strategy is not searchable if the host app can't process the redirection strategy
            val version = metaData.getInt(PAY_HOST_VERSION)
            // With required flags the minimum is raised to at least
            // PAY_SDK_VERSION_THE_LAST_WITHOUT_FLAGS. A config minimum of 3 gives max(3, 5) = 5,
            // so a host at version 4 is rejected; a config minimum of 7 stays 7.
            val minPaySdkVersionForRedirect =
                if (resolution.requiredFlags.isNotEmpty()) {
                    max(hostApp.minPaySdkVersionForRedirect, PAY_SDK_VERSION_THE_LAST_WITHOUT_FLAGS)
                } else {
                    hostApp.minPaySdkVersionForRedirect
                }
            if (version < minPaySdkVersionForRedirect) {
                return null
            }

            // strategy is searchable if all conditions above are met
            val intent = Intent(PAY_REDIRECT_ACTION_DESTINATION).apply {
                val targetActivity = resolveInfo.activityInfo
                addCategory(Intent.CATEGORY_DEFAULT)
                // The explicit component pins the intent to the matched host's activity instead of
                // letting the system choose among resolvers.
                component = ComponentName(targetActivity.applicationInfo.packageName, targetActivity.name)
            }
            PayHostStrategy(
                payHostInfo = PayHostInfo(
                    intent = intent,
                    packageName = resolveInfo.activityInfo.packageName,
                    version = version,
                    configIndex = index,
                ),
                webFallbacks = emptyList(),
                requiredFlags = resolution.requiredFlags,
            )
        } catch (e: Exception) {
            TaggedLog.w(TAG) {
                "Error resolving Pay host '${hostApp.packageName}': ${e.message}"
            }
            null
        }
    }

    /**
     * Runs the same checks as findPayHostStrategy, except that both AUTH_HOST_VERSION and
     * AUTH_HOST_INTERNAL_VERSION must be present and the internal version is the one compared.
     */
    private fun findAmHostStrategy(
        resolution: YandexPayAppResolver,
        hostApp: HostApp,
        index: Int,
    ): RedirectionStrategy? {
        val amHost = try {
            // strategy is not searchable if there is no host app in the device
            val resolveInfo = resolution.matchingApps.firstOrNull {
                TextUtils.equals(hostApp.packageName, it.activityInfo.applicationInfo.packageName)
            } ?: return null

            val applicationInfo = resolveInfo.activityInfo.applicationInfo

            // strategy is not searchable if the app is disabled
            if (!applicationInfo.enabled) {
                return null
            }

            // strategy is not searchable if the app isn't an AM host
            val metaData = applicationInfo.metaData ?: return null
            if (!metaData.containsKey(AUTH_HOST_VERSION) || !metaData.containsKey(AUTH_HOST_INTERNAL_VERSION)) {
                return null
            }

            // strategy is not searchable if the host app has invalid app fingerprint
            val signatures = PackageUtils.getFingerprints(
                resolution.packageManager,
                applicationInfo.packageName,
            ) ?: return null
            if (hostApp.fingerprints.none { it in signatures }) {
                return null
            }

            // strategy is not searchable if the host app can't process the redirection strategy
            val version = metaData.getInt(AUTH_HOST_INTERNAL_VERSION)
            // The floor is MIN_AM_INTERNAL_VERSION whatever the config says: a config minimum of 1
            // still requires 74306, and a higher config minimum raises the bar further.
            if (version < max(hostApp.minAmVersionForRedirect, MIN_AM_INTERNAL_VERSION)) {
                return null
            }

            // strategy is searchable if all conditions above are met
            AmHostInfo(
                packageName = resolveInfo.activityInfo.packageName,
                version = version,
                configIndex = index,
            )
        } catch (e: Exception) {
            TaggedLog.w(TAG) {
                "Error resolving AM host '${hostApp.packageName}': ${e.message}"
            }
            null
        } ?: return null

        // The client id comes from this app's own manifest metadata, not the host's; without it no
        // AmStrategy is built, even for a valid host.
        val clientId = SharedUtils.getAppInfoCompat(
            resolution.packageManager,
            resolution.context.packageName,
        ).metaData.getString(AUTH_CLIENT_ID_KEY) ?: return null

        return AmStrategy(
            amHost = amHost,
            webFallbacks = emptyList(),
            clientId = clientId,
        )
    }

    /**
     * Without a stored strategy (createIntent never called, or the session already cleared), the
     * result is Failure("unresolved payment strategy").
     */
    override fun parseResult(
        resultCode: Int,
        intent: Intent?,
    ): YPayResult {
        val result = getSession().strategy?.run {
            when (resultCode) {
                Activity.RESULT_CANCELED ->
                    YPayResult.Cancelled
                // Only RESULT_FIRST_USER carries a result. A missing or unreadable parcelable
                // under result_key becomes a Failure, and any other code, RESULT_OK included, is a
                // Failure too.
                Activity.RESULT_FIRST_USER ->
                    try {
                        checkNotNull(intent?.getParcelableExtra<YPayResult>("result_key"))
                    } catch (e: Throwable) {
                        YPayResult.Failure("invalid intent parsing", null)
                    }
                else ->
                    YPayResult.Failure("invalid result code", null)
            }
        } ?: YPayResult.Failure("unresolved payment strategy", null)

        // Reported before the session is cleared, since getCurrentFlow needs the session input to
        // find the reporter.
        getCurrentFlow()?.reporter?.report(
            when (result) {
                is YPayResult.Success -> SuccessEvent
                is YPayResult.Cancelled -> CancelledEvent
                is YPayResult.Failure -> FailureEvent
            },
        )

        // Clearing input and strategy means a second parseResult without a new createIntent
        // returns the unresolved-strategy Failure.
        getSession().apply {
            input = null
            strategy = null
        }
        return result
    }

    internal companion object {
        private const val TAG = "YANDEX_PAY"

        const val AUTH_CLIENT_ID_KEY = "com.yandex.auth.CLIENT_ID"
        const val AUTH_HOST_VERSION = "com.yandex.auth.VERSION"
        const val AUTH_HOST_INTERNAL_VERSION = "com.yandex.auth.INTERNAL_VERSION"
        const val PAY_HOST_VERSION = "com.yandex.pay.VERSION"

        const val PAY_REDIRECT_ACTION_DESTINATION = "com.yandex.pay.PAYMENT"

        private const val PAY_SDK_VERSION_THE_LAST_WITHOUT_FLAGS = 5

        private const val MIN_AM_INTERNAL_VERSION = 74306
    }

    /**
     * Null when no input is stored or its deps are null; otherwise the flow comes from the session
     * component's provider on each call.
     */
    fun getCurrentFlow(): SessionFlow? {
        return getSession().input?.deps?.let { deps ->
            deps.sessionComponent.sessionFlowProvider.get()
        }
    }

    fun getSession(): SessionState {
        return lazyHolder.value
    }
}
