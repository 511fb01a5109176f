/*
 * Bundles many unrelated callback and provider roles in one class: the Int kind picks a branch and
 * target holds the object a method casts and delegates to. Constructors set kind and build or
 * store target, for example a keyboard or insets controller, a barcode encoder, a spring array or
 * checked capture options. Each method must be called on an instance built for its role, because a
 * target of another type makes the cast throw ClassCastException.
 */
package unnamed

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Parcel
import android.os.RemoteException
import android.view.MenuItem
import android.view.View
import android.view.Window

import androidx.appcompat.widget.Toolbar
import androidx.viewpager2.widget.ViewPager2

import com.google.android.gms.ads.internal.util.zzby
import com.google.android.gms.ads.internal.util.zzs
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.Status
import com.google.android.gms.wallet.PaymentDataRequest
import com.huawei.hms.framework.network.grs.GrsClient
import com.huawei.hms.location.entity.activity.ActivityRecognitionResult
import com.huawei.hms.location.entity.activity.DetectedActivity
import com.huawei.location.base.activity.callback.ARCallback
import com.huawei.location.lite.common.report.ReportBuilder
import com.huawei.wisesecurity.ucs.credential.outer.GrsCapability

import java.io.File
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Proxy
import java.util.UUID
import java.util.WeakHashMap
import java.util.concurrent.CopyOnWriteArrayList

import org.chromium.support_lib_boundary.DropDataContentProviderBoundaryInterface
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface

import ru.webim.android.sdk.impl.MessageStreamImpl
import ru.webim.android.sdk.impl.backend.ServerConfigsCallback
import ru.webim.android.sdk.impl.items.AccountConfigItem
import ru.webim.android.sdk.impl.items.LocationSettingsItem

class ServiceDelegate
    : ValueProvider, UseCaseConfigBuilder, MenuEventCallback, ConfigBuilder, DropDataProviderFactory,
    SpringSpecSource, ViewCommand, ConnectionListener, ServerConfigsCallback
    , RemoteTask, ARCallback, BarcodeEncoder, FileSource, ConnectionFailureListener, GrsUrlProvider,
    SuccessListener, DeferredTask, FailureListener {
    // Read only to pick branches: 17 selects GrsClient in the URL methods, 0 the key lookup in
    // get(), and 28 the delayed task in runTask.
    @JvmField
    val kind: Int

    // Stays null after the (kind, flag) constructor; its expected type depends on the method
    // called.
    @JvmField
    var target: Any? = null

    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    constructor(value: Any?, kind: Int) {
        this.kind = kind
        target = value
    }

    // Kind 9 gets the Ean13Encoder that encode delegates to; every other kind gets an empty
    // WeakHashMap.
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            9 -> target = Ean13Encoder(0)
            else -> target = WeakHashMap<Any?, Any?>()
        }
    }

    // Always kind 2; API 30 and above gets SoftKeyboardApi30 with its view field set, and older
    // levels get SoftKeyboardBase.
    constructor(view: View) {
        kind = 2
        if (Build.VERSION.SDK_INT >= 30) {
            val controller = SoftKeyboardApi30(view, 5)
            controller.view = view
            target = controller
        } else {
            target = SoftKeyboardBase(view, 5)
        }
    }

    constructor(config: MutableOptions) {
        kind = 3
        target = config
        var targetClassValue: Any? = null
        var targetName: Any? = null
        // A missing option makes retrieveOption throw IllegalArgumentException, which is caught
        // and treated as null.
        try {
            targetClassValue = config.retrieveOption(ConfigKeys.TARGET_CLASS)
        } catch (e: IllegalArgumentException) {
        }
        // Null or TargetUseCase passes and is then stored as TargetUseCase; any other class is
        // rejected.
        val targetClass = targetClassValue as Class<*>?
        if (targetClass != null && targetClass != TargetUseCase::class.java) {
            throw IllegalArgumentException("Invalid target class configuration for $this: $targetClass")
        }
        val options = target as MutableOptions
        options.insertOption(ConfigKeys.TARGET_CLASS, TargetUseCase::class.java)
        try {
            targetName = options.retrieveOption(ConfigKeys.TARGET_NAME)
        } catch (e: IllegalArgumentException) {
        }
        // A name is generated only when none is present: the canonical class name, a hyphen and a
        // random UUID, so separate builders get distinct names.
        if (targetName == null) {
            val name = TargetUseCase::class.java.canonicalName + "-" + UUID.randomUUID()
            options.insertOption(ConfigKeys.TARGET_NAME, name)
        }
    }

    // Kind 16 wraps a kind 2 keyboard delegate in the insets controller for the highest matching
    // API level; for example, SDK 33 fails the 35 check and gets InsetsControllerApi30.
    constructor(window: Window, view: View) {
        kind = 16
        val keyboard = ServiceDelegate(view)
        val sdk = Build.VERSION.SDK_INT
        if (sdk >= 35) {
            target = InsetsControllerApi35(window, keyboard)
        } else if (sdk >= 30) {
            target = InsetsControllerApi30(window, keyboard)
        } else if (sdk >= 26) {
            target = InsetsControllerApi26(window, keyboard)
        } else {
            target = InsetsControllerBase(window, keyboard)
        }
    }

    // Kind 10 builds one SpringCurve per vector dimension, sharing damping and stiffness but each
    // with its own value.
    constructor(dampingRatio: Float, stiffness: Float, values: VectorValues) {
        kind = 10
        val count = values.size()
        val specs = arrayOfNulls<SpringCurve>(count)
        for (i in 0 until count) {
            specs[i] = SpringCurve(dampingRatio, stiffness, values.valueAt(i))
        }
        target = specs
    }

    override fun getFile(): File {
        return target as File
    }

    // Appends the component path to the CDN address resolved for the service; kind 17 reads it
    // from GrsClient and other kinds from GrsCapability.
    override fun cdnComponentUrl(): String {
        when (kind) {
            17 -> {
                return (target as GrsClient).synGetGrsUrl(
                    "com.huawei.tsms",
                    "CDN"
                ) + "tsms/ucscomponent/ucscomponent.jws"
            }

            else -> {
                return (target as GrsCapability).synGetGrsUrl(
                    "com.huawei.tsms",
                    "CDN"
                ) + "tsms/ucscomponent/ucscomponent.jws"
            }
        }
    }

    // Same lookup with the ROOT key, plus the credentials path.
    override fun credentialsUrl(): String {
        when (kind) {
            17 -> {
                return (target as GrsClient).synGetGrsUrl("com.huawei.tsms", "ROOT") + "/tsms/v2/credentials"
            }

            else -> {
                return (target as GrsCapability).synGetGrsUrl("com.huawei.tsms", "ROOT") + "/tsms/v2/credentials"
            }
        }
    }

    override fun analyticsUrl(): String {
        when (kind) {
            17 -> {
                return (target as GrsClient).synGetGrsUrl("com.huawei.cloud.hianalytics.v2", "ROOT")
            }

            else -> {
                return (target as GrsCapability).synGetGrsUrl("com.huawei.cloud.hianalytics.v2", "ROOT")
            }
        }
    }

    override fun onMenuItemSelected(s: MenuModel, item: MenuItem): Boolean {
        val listener = (target as Toolbar).O
        return false
    }

    // Moves the held pager to one below the passed pager's current item, for example from 4 to 3,
    // by calling e only when r is set; always returns true.
    override fun perform(view: View?): Boolean {
        val i = (view as ViewPager2).currentItem - 1
        val pager: ViewPager2 = (target as PagerAccessibilityProvider).pager as ViewPager2
        if (pager.r) {
            pager.e(i, true)
        }
        return true
    }

    // Stamps the error code and cost time on the held report, then adds and submits it through
    // ReportManager.
    fun reportResult(errorCode: String) {
        val report = target as ReportBuilder
        report.setErrorCode(errorCode)
        report.setCostTime()
        ReportManager.getInstance().addReport(report)
        ReportManager.getInstance().submitReport(report)
    }

    // Kind 0 maps the environment to a PayServiceKey, with PROD and SANDBOX sharing one key and
    // DEV using another; other kinds wrap the held context in AppContextWrapper.
    override fun get(): Any? {
        when (kind) {
            0 -> {
                val environment = (target as EnvironmentProvider).get() as AttributePath
                return PayServiceKey(
                    when (environment) {
                        AttributePath.PROD, AttributePath.SANDBOX -> "<prod-service-key>"
                        AttributePath.DEV -> "<dev-service-key>"
                    }
                )
            }

            else -> return AppContextWrapper((target as ContextHolder).context as Context)
        }
    }

    // Returns null when the factory has no handler; otherwise a dynamic proxy in WebKitBoundary's
    // class loader routes every boundary interface call to the handler.
    override fun getDropDataProvider(): DropDataContentProviderBoundaryInterface? {
        val dropDataProvider: InvocationHandler =
            (target as WebViewProviderFactoryBoundaryInterface).getDropDataProvider() ?: return null
        return DropDataContentProviderBoundaryInterface::class.java.cast(Proxy.newProxyInstance(WebKitBoundary::class.java.classLoader, arrayOf<Class<*>>(DropDataContentProviderBoundaryInterface::class.java), dropDataProvider))
    }

    // If no overflow menu is showing, each registered provider's host is told the menu closed; the
    // change then goes to listener O when one is set.
    override fun onMenuModeChange(s: MenuModel) {
        val toolbar = target as Toolbar
        val presenter: OverflowPresenter? = toolbar.a.t
        if (presenter == null || !presenter.isOverflowShowing()) {
            for (provider in toolbar.G.b as CopyOnWriteArrayList<MenuItemProvider>) {
                (provider as HostMenuProvider).host.onMenuClosed(s)
            }
        }
        val listener: MenuStateListener? = toolbar.O
        listener?.onMenuModeChange(s)
    }

    // Only UPC-A is accepted; a leading zero turns it into EAN-13, for example 012345678905
    // becomes 0012345678905, with size and hints passed through.
    override fun encode(s: String?, format: BarcodeKind?, i: Int, i1: Int, map: Map<*, *>?): BitGrid {
        if (format != BarcodeKind.UPC_A) {
            throw IllegalArgumentException("Can only encode UPC-A, but got $format")
        } else {
            val padded = "0$s"
            return (target as Ean13Encoder).encode(padded, BarcodeKind.EAN_13, i, i1, map)
        }
    }

    override fun onConnected(bundle: Bundle?) {
        (target as ConnectionHandler).onConnected()
    }

    override fun getMutableConfig(): OptionsConfig {
        return target as MutableOptions
    }

    // Takes the first probable activity's type; if that is 2 and a second entry exists, the second
    // type wins. For example, [2, 7] gives 7, [2] keeps 2, and a null or empty list changes
    // nothing.
    override fun onActivityRecognition(activityRecognitionResult: ActivityRecognitionResult?) {
        Logger.info("SDMSupportManager", "onActivityRecognition")
        if (activityRecognitionResult != null && activityRecognitionResult.probableActivities != null && activityRecognitionResult.probableActivities.size > 0) {
            val activity =
                activityRecognitionResult.probableActivities[0] as DetectedActivity?
            val state = target as ActivityState
            if (activity != null) {
                state.activityType = activity.type
            }
            if (state.activityType == 2 && activityRecognitionResult.probableActivities.size > 1) {
                val activity1 =
                    activityRecognitionResult.probableActivities[1] as DetectedActivity?
                if (activity1 != null) {
                    state.activityType = activity1.type
                }
            }
        }
    }

    override fun onConnectionSuspended(i: Int) {
        (target as ConnectionHandler).onConnectionSuspended(i)
    }

    override fun onServerConfigs(item: AccountConfigItem, item1: LocationSettingsItem) {
        (target as MessageStreamImpl).onServerConfigsUpdated(item, item1)
    }

    override fun accept(o: Any?, o1: Any?) {
        val request = target as PaymentDataRequest
        val client = o as WalletClient
        val source = o1 as ResultSource
        // The bundle flag asks the wallet service for an auto-resolvable result.
        val bundle: Bundle = client.buildRequestBundle()
        bundle.putBoolean(
            "com.google.android.gms.wallet.EXTRA_USING_AUTO_RESOLVABLE_RESULT",
            true
        )
        val callback = PaymentDataCallback(0, source)
        try {
            val service = client.getService() as WalletServiceProxy
            // The parcel holds the interface token, a 1 marking each present parcelable before the
            // request and the bundle, then the callback binder; transaction 19 is sent with flag
            // 1, one-way, and the parcel is recycled even if transact throws.
            val parcel = Parcel.obtain()
            parcel.writeInterfaceToken("com.google.android.gms.wallet.internal.IOwService")
            val marker = ParcelHelper.loadMarker
            parcel.writeInt(1)
            request.writeToParcel(parcel, 0)
            parcel.writeInt(1)
            bundle.writeToParcel(parcel, 0)
            parcel.writeStrongBinder(callback)
            try {
                service.remote.transact(19, parcel, null, 1)
            } finally {
                parcel.recycle()
            }
        } catch (e: RemoteException) {
            // A remote failure is logged and passed to the same callback as a status with no data,
            // so the caller still gets a result.
            io.sentry.config.a.l("WalletClientImpl", "RemoteException getting payment data", e)
            val status = Status.g
            val extras = Bundle.EMPTY
            callback.deliverResult(status, null)
        }
    }

    // Under the state's lock, clears current and pending and wakes all threads waiting on that
    // lock.
    override fun onConnectionFailed(connectionResult: ConnectionResult?) {
        synchronized((target as ConnectionState).lock) {
            val state = target as ConnectionState
            state.current = null
            if (state.pending != null) {
                state.pending = null
            }
            (state.lock as java.lang.Object).notifyAll()
        }
    }

    override fun getUseCaseConfig(): UseCaseOptions {
        return CaptureOptions(ImmutableOptions.toArrayList(target as MutableOptions))
    }

    override fun onSuccess(o: Any?) {
        val url = o as String
        val host = target as AdWebViewHost
        zzby(host.getContext(), host.getVersionInfo().version, url).zzb()
    }

    // Kind 28 posts a DelayedAdTask with the held session, request and listener to zzs.zza after
    // 10000 ms, that is 10 s; other kinds release the held controller's engine.
    override fun runTask() {
        when (kind) {
            28 -> {
                val args = target as ArgsHolder
                val handler: Handler = zzs.zza
                val request = args.second as AdRequestInfo
                val listener = args.third as AdEventListener
                val session = args.first as AdSession
                handler.postDelayed(
                    DelayedAdTask(
                        session,
                        request,
                        listener,
                        0
                    ), 10000L
                )
            }

            else -> {
                (target as AdController).engine.release()
            }
        }
    }

    override fun onFailure(e: Throwable) {
        // NOP
    }

    // Reads the spring built by the kind 10 constructor; an index outside the array throws
    // ArrayIndexOutOfBoundsException.
    override fun get(i: Int): AnimSpec {
        return (target as Array<SpringCurve>)[i]
    }
}
