/*
 * Bundles many unrelated zero-argument actions into one Function0, chosen by caseId when the
 * object is built. invoke casts target to the type that case expects, so a target that does not
 * match its caseId fails with ClassCastException. The cases cover screen refreshes and dialog
 * closing, Compose node invalidation and observer dispatch, classpath root discovery, tips
 * feedback with an in-app review request, and building a payment session. Any caseId outside 0 to
 * 28 falls through to the payment-session branch.
 */
package unnamed

import android.app.ActivityOptions
import android.app.PendingIntent
import android.app.RemoteAction
import android.os.Build
import android.util.Log

import com.google.android.gms.common.api.Status
import com.google.android.play.core.review.ReviewException
import com.dorsaza.tanuki.core.model.AmplitudeEvents
import com.dorsaza.tanuki.data.network.model.AmplitudeRequestFeedback
import com.dorsaza.tanuki.ui.bottomsheetdialog.delivery.SetBonusDialog
import com.dorsaza.tanuki.ui.bottomsheetdialog.profile.TipsThankYouDialog
import com.dorsaza.tanuki.ui.bottomsheetdialog.subscription.SubscriptionStatusDialog
import com.dorsaza.tanuki.ui.main.MainActivity
import com.dorsaza.tanuki.ui.profile.SelectPicturesDialog
import com.dorsaza.tanuki.ui.promo.special.quiz.rules.QuizRulesFragment
import com.dorsaza.tanuki.ui.tips.TipsFragment
import com.dorsaza.tanuki.ui.tips.TipsNavHostContainer
import com.dorsaza.tanuki.ui.web.WebViewFragment
import com.yandex.pay.base.api.MerchantData
import com.yandex.pay.base.api.MerchantId
import com.yandex.pay.base.api.MerchantName
import com.yandex.pay.base.api.MerchantUrl
import com.yandex.pay.data.config.BoltConfig

import java.io.File
import java.net.URI
import java.util.Collections
import java.util.Locale

class SwitchCallable(val target: Any?, val caseId: Int) : Function0<Any?> {
    override fun invoke(): Any? {
        when (caseId) {
            0 -> {
                SharedHelpers.refreshScreen(this.target as QuizRulesFragment)
                return Unit
            }
            1 -> {
                val recomposer = this.target as FlowHolder
                // The awaiter is read under stateLock, but resumeWith runs after the lock is
                // released, so the resumed code never runs while holding it.
                val awaiter = synchronized(recomposer.stateLock) {
                    val pending = recomposer.pendingAwaiterLocked()
                    // Phases ordered at or below ShuttingDown throw a cancellation carrying
                    // closeCause, so a waiting frame clock is not left hanging.
                    if ((recomposer.phaseFlow.value as RecomposerPhase).compareTo(RecomposerPhase.ShuttingDown) <= 0) {
                        throw SharedHelpers.cancellationException("Recomposer shutdown; frame clock awaiter will never resume", recomposer.closeCause)
                    }
                    pending
                }
                if (awaiter != null) {
                    (awaiter as CancellableAwaiter).resumeWith(Unit)
                }
                return Unit
            }
            2 -> {
                val resources = this.target as ClassPathResources
                val classLoader = resources.classLoader
                // Asking the class loader for the empty resource name yields each classpath root;
                // only roots with the file protocol become directory entries, and others are
                // dropped.
                val roots = Collections.list(classLoader.getResources(""))
                val result = ArrayList<Any?>()
                for (url in roots) {
                    val fileSys = resources.fileSys
                    val pair = if (url.protocol == "file") {
                        Pair(fileSys, PathFactory.fromFile(File(url.toURI())))
                    } else {
                        null
                    }
                    if (pair != null) {
                        result.add(pair)
                    }
                }

                // Each archive on the classpath is found through its manifest entry.
                val manifests = Collections.list(classLoader.getResources("META-INF/MANIFEST.MF"))
                val jarResult = ArrayList<Any?>()
                for (url in manifests) {
                    val text = url.toString()
                    // the archive path ends at the first "!" after the "jar:file:" prefix
                    val separator = if (text.startsWith("jar:file:", false)) text.indexOf("!", 6) else -1
                    val pair = if (separator != -1) {
                        // Cutting from index 4 drops the leading jar: prefix, so
                        // jar:file:/a/b.jar!/META-INF/MANIFEST.MF gives file:/a/b.jar, which is
                        // then opened as a zip file system rooted at rootPath.
                        val archive = text.substring(4, separator)
                        val zipFs = ZipFsOpener.openZip(
                            PathFactory.fromFile(File(URI.create(archive))),
                            resources.fileSys,
                            SwitchPredicate(12)
                        )
                        Pair(zipFs, ClassPathResources.rootPath)
                    } else {
                        null
                    }
                    if (pair != null) {
                        jarResult.add(pair)
                    }
                }
                // Archive entries come first in the returned list, followed by the directory
                // entries.
                return jarResult + result
            }
            3 -> {
                ((this.target as ScreenController).model as ScreenViewModel).refreshSignal.post(true)
                return Unit
            }
            4 -> {
                val box = this.target as LazyValueBox
                val handler = box.handler
                // A box whose value is still null cannot be transformed and throws instead.
                val value = box.value ?: throw IllegalArgumentException("Value should be initialized")
                return handler.transform(box, value)
            }
            5 -> {
                StateRegistryGuard.ensureReady()
                val bundle = BundleBuilder.bundleOf()
                (this.target as SavedStateOwnerImpl).registryController.performSave(bundle)
                // If the registry saved nothing, this returns null rather than an empty bundle.
                return if (!bundle.isEmpty) bundle else null
            }
            6 -> {
                return OwnerExtensions.storeOf(this.target as ScopedOwner)
            }
            7 -> {
                val owner = this.target as LifecycleHost
                // The observer gets the owner, so it can act on that same host when lifecycle
                // events arrive.
                owner.lifecycle.a(LifecycleAttachObserver(owner))
                return Unit
            }
            8 -> {
                return (this.target as AttachCheckNode).isAttached
            }
            9 -> {
                val localKey = LocalKeys.sourceInfoKey
                val node = this.target as ContextAwareNode
                val info = NodeLocals.currentValueOf(node, localKey) as SourceInfo?
                node.sourceInfo = info
                // resolvedInfo is cleared to null whenever no source info is available, so a stale
                // value never survives a lookup that found nothing.
                var resolved: ResolvedInfo? = null
                if (info != null) {
                    resolved = ResolvedInfo(info.context, info.scale, info.packedValue, info.hints)
                }
                node.resolvedInfo = resolved
                return Unit
            }
            10 -> {
                (this.target as SelectPicturesDialog).closePicker()
                return Unit
            }
            11 -> {
                val raw = ((this.target as DerivedStateRef).value as PackedValue).raw
                // Wraps a copy of the current raw value in a new PackedValue instead of returning
                // the state's own object.
                return PackedValue(raw)
            }
            12 -> {
                // Returns the captured target unchanged.
                return this.target
            }
            13 -> {
                val node = this.target as KeyedNode
                // Looks the node up under its own key.
                return NodeKeys.lookup(node, node.key)
            }
            14 -> {
                (this.target as SetBonusDialog).submitPoints()
                return Unit
            }
            15 -> {
                val provider = this.target as SizedContentProvider
                // 9205357640488583168L is the packed "unspecified" size
                if (((provider.sizeState as StateRefImpl).value as PackedSize).packed != 9205357640488583168L) {
                    val sizeState = provider.sizeState
                    if (!PackedSize.isEmpty(((sizeState as StateRefImpl).value as PackedSize).packed)) {
                        val size = ((sizeState as StateRefImpl).value as PackedSize).packed
                        return provider.content.sizeFor(size)
                    }
                }
                return null
            }
            16 -> {
                val registry = this.target as ObserverRegistry
                do {
                    synchronized(registry.lock) {
                        // isDispatching keeps a nested call from dispatching again while entries
                        // are being walked, and the finally block resets it even if a callback
                        // throws.
                        if (!registry.isDispatching) {
                            registry.isDispatching = true
                            try {
                                val entries = registry.entries as ObjectVector
                                val content = entries.content
                                val size = entries.size
                                for (i in 0 until size) {
                                    val entry = content[i] as ObserverEntry
                                    val pending = entry.pendingSet
                                    val elements = pending.elements
                                    val metadata = pending.metadata
                                    // lastGroup is the index of the last metadata word that is
                                    // scanned; with fewer than two words it is negative and
                                    // nothing is scanned.
                                    val lastGroup = metadata.size - 2
                                    if (lastGroup >= 0) {
                                        var group = 0
                                        // each metadata word holds eight control bytes; a byte below 0x80 marks a used slot
                                        while (true) {
                                            var slots = metadata[group]
                                            if ((slots.inv() shl 7 and slots and -9187201950435737472L) != -9187201950435737472L) {
                                                // For any group before lastGroup, the difference is
                                                // negative, its inverse is non-negative, and the
                                                // shift gives 0, so count is 8. At lastGroup the
                                                // difference is 0, the inverse is -1, and the shift
                                                // gives 1, so count is 7.
                                                val count = 8 - ((group - lastGroup).inv() ushr 31)
                                                for (slot in 0 until count) {
                                                    // Shifting slots right by 8 after each slot brings
                                                    // the next control byte into the low byte for this
                                                    // test.
                                                    if ((slots and 0xffL) < 128L) {
                                                        entry.callback.invoke(elements[(group shl 3) + slot])
                                                    }
                                                    slots = slots shr 8
                                                }
                                                // A partial group can only be the last one, so the
                                                // scan stops there.
                                                if (count != 8) {
                                                    break
                                                }
                                            }
                                            if (group == lastGroup) {
                                                break
                                            }
                                            group++
                                        }
                                    }
                                    // Each entry's pending set is cleared after its callbacks run,
                                    // so the same element is not delivered twice.
                                    pending.clear()
                                }
                            } finally {
                                registry.isDispatching = false
                            }
                        }
                    }
                } while (registry.hasPendingChanges())

                return Unit
            }
            17 -> {
                val dialog = this.target as SubscriptionStatusDialog
                FragmentResults.setResult(
                    dialog,
                    "subscriptionLoadDataRequestKey",
                    BundleBuilder.bundleOf(Pair("subscriptionLoadDataBundleKey", true))
                )
                // The result is set before the dialog closes, so a listener for the request key
                // receives it.
                FragmentNavigation.closeScreen(dialog)
                return Unit
            }
            18 -> {
                val node = this.target as MeasuredModifierNode
                // Clearing the cached result and invalidating measure, layout and draw makes the
                // next pass recompute from scratch; returning true reports that the invalidation
                // happened.
                node.cachedResult = null
                NodeInvalidation.ownerNodeOf(node).invalidateMeasure()
                NodeInvalidation.ownerNodeOf(node).invalidateLayout()
                NodeInvalidation.invalidateDraw(node)
                return true
            }
            19 -> {
                val actionIntent = (this.target as RemoteAction).actionIntent
                // From API 34 the intent is sent with an options bundle, and a cancelled
                // PendingIntent is only logged. On older versions, send() is called without a
                // catch, so a CanceledException propagates to the caller.
                if (Build.VERSION.SDK_INT >= 34) {
                    try {
                        actionIntent.send(ActivityOptionsSetup.configure(ActivityOptions.makeBasic()).toBundle())
                    } catch (error: PendingIntent.CanceledException) {
                        io.sentry.config.a.k(
                            "TextClassification",
                            "error sending pendingIntent: " + actionIntent + " error: " + error
                        )
                    }
                } else {
                    actionIntent.send()
                }

                return Unit
            }
            20 -> {
                val node = this.target as LocalReadingNode
                // A detached node cannot read composition locals, so it returns the shared
                // fallback instead.
                return if (node.isAttached) LocalLookup.currentValue(node) else LocalDefaults.fallback
            }
            21 -> {
                val now = (this.target as ClockSource).now()
                // Wraps the clock's current reading in a ClockReading.
                return ClockReading(now)
            }
            22 -> {
                val node = this.target as SizedModifierNode
                // Same invalidation sequence as the measured-node case, applied to a
                // SizedModifierNode.
                node.cachedResult = null
                NodeInvalidation.ownerNodeOf(node).invalidateMeasure()
                NodeInvalidation.ownerNodeOf(node).invalidateLayout()
                NodeInvalidation.invalidateDraw(node)
                return true
            }
            23 -> {
                val fragment = this.target as TipsFragment
                // Selected tips are submitted first, whatever the score.
                if (!fragment.selectedTips.isEmpty()) {
                    fragment.submitTips()
                }

                // The skip is reported twice, to the tracker and to the fragment's analytics, and
                // the second report only happens when an order is present. Otherwise the fragment
                // navigates to its exit destination.
                if (!fragment.feedbackSent && fragment.score > 5) {
                    val order = fragment.order
                    AmplitudeEvents.FEEDBACK_PROMPT_VIEW.event
                    val event = AmplitudeEvents.FEEDBACK_PROMPT_SKIP.event
                    val tracker = AnalyticsHub.tracker()
                    val omsId = order?.omsId
                    val brandTitle = order?.brand?.title
                    val restaurantId = order?.restaurant?.id
                    val restaurantTitle = order?.restaurant?.title
                    TrackerExtensions.track(
                        tracker,
                        event,
                        AmplitudeRequestFeedback(
                            omsId,
                            brandTitle = brandTitle,
                            restaurantId = restaurantId,
                            restaurantTitle = restaurantTitle
                        )
                    )
                    val currentOrder = fragment.order
                    if (currentOrder != null) {
                        val analytics = fragment.analytics()
                        val currentOmsId = currentOrder.omsId
                        val currentBrandTitle = currentOrder.brand?.title
                        val currentRestaurantId = currentOrder.restaurant?.id
                        val currentRestaurantTitle = currentOrder.restaurant?.title
                        val deliveryTitle = currentOrder.deliveryType?.title
                        analytics.reportFeedbackSkip(
                            currentOmsId,
                            currentBrandTitle,
                            currentRestaurantTitle,
                            deliveryTitle,
                            currentRestaurantId
                        )
                    }
                } else {
                    fragment.navigator().navigate(fragment.exitDestination(), false)
                }

                // A score of exactly 5 fails the score > 5 test above, so navigation has already
                // been requested when the in-app review flow starts.
                if (fragment.score == 5) {
                    val activity = fragment.activity as MainActivity
                    val reviewManager = ReviewManagers.create(activity)
                    val service = reviewManager.a
                    val logger = ReviewService.logger
                    logger.log("requestInAppReview (%s)", arrayOf<Any?>(service.packageName))
                    // Without a service connection, no request is sent; the code returns an
                    // already failed task whose ReviewException carries status code -1.
                    val reviewTask = if (service.connection == null) {
                        if (Log.isLoggable("PlayCore", 6)) {
                            io.sentry.config.a.k(
                                "PlayCore",
                                PlayLogger.format(
                                    logger.tag,
                                    "Play Store app is either not installed or not the official version",
                                    arrayOfNulls<Any>(0)
                                )
                            )
                        }
                        val names = ReviewErrors.names
                        val message = String.format(
                            Locale.getDefault(),
                            "Review Error(%d): %s",
                            -1,
                            if (!names.containsKey(-1)) ""
                            else TextConcat.join(
                                names.get(-1) as String,
                                " (https://developer.android.com/reference/com/google/android/play/core/review/model/ReviewErrorCode.html#",
                                ReviewErrors.anchors.get(-1) as String,
                                ")"
                            )
                        )
                        val status = Status(-1, message, null, null)
                        TaskFactory.forFailure(ReviewException(status))
                    } else {
                        val source = ReviewTaskSource()
                        val connector = service.connection
                        val request = ReviewRunnable(service, source, source, 0)
                        synchronized(connector.lock) {
                            // The source is tracked in pendingSources, and its completion listener
                            // holds both the connector and the source so it can remove that source
                            // later.
                            connector.pendingSources.add(source)
                            val task = source.task
                            val listener = RemoveOnComplete()
                            listener.connector = connector
                            listener.source = source
                            task.addOnCompleteListener(listener)
                        }
                        synchronized(connector.lock) {
                            // bindCount counts requests; a previous value above 0 only triggers
                            // the already-connected debug log.
                            if (connector.bindCount.getAndIncrement() > 0) {
                                val connectorLogger = connector.logger
                                if (Log.isLoggable("PlayCore", 3)) {
                                    Log.d(
                                        "PlayCore",
                                        PlayLogger.format(connectorLogger.tag, "Already connected to the service.", arrayOfNulls<Any>(0))
                                    )
                                }
                            }
                        }
                        // The actual request is posted to the connector's handler, wrapped
                        // together with the inner runnable.
                        connector.handler().post(ReviewRunnable(connector, source, request, 1))
                        source.task
                    }

                    // Both paths end in a task, so the same completion listener handles the
                    // failure and the success.
                    reviewTask.addOnCompleteListener(SwitchCompleteListener(reviewManager, 15, activity))
                }
                return Unit
            }
            24 -> {
                val container = this.target as TipsNavHostContainer
                container.childNavigator().open(container.startDestination)
                return Unit
            }
            25 -> {
                DialogHelpers.dismissSheet(this.target as TipsThankYouDialog)
                return Unit
            }
            26 -> {
                val parent = (this.target as RepositoryScopeOwner).parentJob.value as JobHandle
                val ioDispatcher = IoDispatchers.io
                val job = parent as JobImpl
                // The scope is built from the parent job together with the IO dispatcher.
                return ScopeFactory.create(kotlin.coroutines.e.c(job, ioDispatcher))
            }
            27 -> {
                var url = (this.target as RemoteSettings).store.getString("base_wss_url", "wss://realtime.shop.example/connection/websocket")
                // If the stored value is null, the same default address is used, so this never
                // returns null.
                if (url == null) {
                    url = "wss://realtime.shop.example/connection/websocket"
                }

                return url
            }
            28 -> {
                FragmentNavigation.closeScreen(this.target as WebViewFragment)
                return Unit
            }
            else -> {
                // Every caseId not listed above ends up here.
                val setup = this.target as PaymentSheetSetup
                val config = setup.configSource.repository.currentConfig()
                val yPay = config?.yPay
                // A missing config or a missing yPay section throws before any session is created.
                if (yPay == null) {
                    throw IllegalArgumentException("Required value was null.")
                }
                val merchantId = yPay.merchantId
                val merchantIdValue = MerchantIdValue(merchantId)
                val merchantName = yPay.merchantName
                val merchantNameValue = MerchantNameValue(merchantName)
                val merchantUrl = yPay.merchantUrl
                val merchantUrlValue = MerchantUrlValue(merchantUrl)
                val merchantInfo = MerchantInfo(merchantIdValue, merchantNameValue, merchantUrlValue)
                val environment = PaySettings.environment
                val payConfig = PayConfig(merchantInfo, environment)
                val context = setup.fragment.requireContext()
                val sessionKey = PaySettings.sessionKey
                val factory = (PayComponents.instance.componentFor(context).factoryProvider as LazyProvider).get() as PaymentSessionFactory
                val data = MerchantData(MerchantId(merchantId), MerchantName(merchantName), MerchantUrl(merchantUrl))
                // Only the SANDBOX environment maps to the sandbox config; every other environment
                // uses PROD.
                val boltEnvironment = if (environment == PayEnvironment.SANDBOX) BoltEnvironment.SANDBOX else BoltEnvironment.PROD
                return factory.createSession(sessionKey, BoltConfig(data, boltEnvironment), null)
            }
        }
    }
}
