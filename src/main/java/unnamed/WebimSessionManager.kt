/*
 * Keeps one app-wide Webim chat session matching either the logged-in user or an anonymous
 * visitor. runWhenSessionReady is the entry point: it runs the callback at once when a session
 * exists for the same user, and otherwise calls resetSession. resetSession destroys any old
 * session and retries on the main thread after a delay, or starts a new session when there is
 * none. startSession signs the visitor fields of a logged-in user with HMAC-SHA256.
 * connectWithPushToken then optionally adds an FCM token before WebimSessionInitializer builds the
 * session. webimSession and currentUser are mutable state shared by callers and main-thread
 * callbacks.
 */
package unnamed

import android.content.Context
import android.preference.PreferenceManager

import com.google.firebase.messaging.FirebaseMessaging
import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.core.application.App
import com.dorsaza.tanuki.core.model.UserModel
import com.dorsaza.tanuki.core.model.toWebimClient
import android.os.Handler
import android.os.Looper
import androidx.core.os.postDelayed
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.gson.Gson
import org.json.JSONObject

import java.util.Formatter

import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

import kotlin.text.Charsets

import org.koin.core.component.KoinComponent
import org.koin.core.component.get

import ru.webim.android.sdk.FatalErrorHandler
import ru.webim.android.sdk.Webim
import ru.webim.android.sdk.WebimError
import ru.webim.android.sdk.WebimLogEntity
import ru.webim.android.sdk.WebimSession

/**
 * The suppression covers the deprecated android.preference.PreferenceManager, which is used to
 * read the fcm flag.
 */
@Suppress("DEPRECATION")
object WebimSessionManager : KoinComponent, FatalErrorHandler {
    /**
     * Null means there is no usable session, and runWhenSessionReady then starts a new one.
     */
    var webimSession: WebimSession? = null
    /**
     * Each lazy resolves its Koin dependency on first access, and only once even under concurrent
     * first use.
     */
    private val userSessionLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<UserSession>() }
    private val webimConfigLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<AppPreferences>() }
    /**
     * The user the last session was started for, or null for an anonymous session; it is compared
     * with the session user to detect a login, logout or change of user.
     */
    private var currentUser: UserModel? = null

    // главный метод синглтона: инициализирует Webim, если это требуется,
    // и вызывает onInitListener, когда сессия готова для текущего пользователя
    fun runWhenSessionReady(onInitListener: () -> Unit) {
        if (webimSession != null) {
            // Example: a session for user A with A now logged out gives A against null, a
            // mismatch, so the session is reset. After the anonymous restart, null equals null and
            // the callback runs directly.
            if (currentUser == userSessionLazy.value.user) {
                onInitListener()
            } else {
                resetSession(onInitListener)
            }
        } else {
            resetSession(onInitListener)
        }
    }

    // Билдер сессии Webim, используем для подключения анонимана и пользователя
    private fun createSessionBuilder(context: Context): Webim.SessionBuilder {
        // Both branches of startSession use this builder, with the account name and location taken
        // from string resources; only the user branch adds visitor fields.
        return Webim.newSessionBuilder()
            .setContext(context)
            .setAccountName(context.getString(R.string.ACCOUNT_NAME_WEBIM))
            .setLocation(context.getString(R.string.LOCATION_WEBIM))
            .setPushSystem(Webim.PushSystem.FCM)
            .setLoggerEntities(WebimLogEntity.SERVER)
            .setLogger(null, Webim.SessionBuilder.WebimLogVerbosityLevel.VERBOSE)
    }

    /**
     * Callers may also call this to force a fresh session. With no session, it starts one
     * immediately.
     */
    fun resetSession(onInitListener: () -> Unit) {
        if (webimSession != null) {
            webimSession?.destroy()
            // The old session is destroyed and dropped first. The new one starts 300 ms later, never
            // in the same call; one that a call in those 300 ms has started is used instead.
            webimSession = null
            Handler(Looper.getMainLooper()).postDelayed(300L) {
                runWhenSessionReady(onInitListener)
            }
        } else {
            startSession(onInitListener)
        }
    }

    /**
     * обеспечивает инициализацию Webim для зарегистрированного пользователя
     * или для анонимного, если данных пользователя пока нет (не залогинен)
     * можно вызвать в любой момент при логине, разлогине или смене пользователя
     */
    private fun startSession(onInitListener: () -> Unit) {
        // hasUser picks the branch, but the signed path also needs user to be non-null. Otherwise
        // no session is built and onInitListener is never called.
        if (userSessionLazy.value.hasUser) {
            // Пользователь найден. Работаем с пользователем
            App.instance.run {
                val currentContext = AppContextProvider.getAppContext()
                val initUserListener = WebimSessionInitializer(onInitListener)
                userSessionLazy.value.user?.let { user ->
                    currentUser = user
                    val visitor = user.toWebimClient()
                    // Создание CRC
                    val key = webimConfigLazy.value
                        .getSdkInitParams()
                        .webim
                        .key
                    val hashString = visitor.toHashString()
                    // HMAC-SHA256 over the visitor's hash string, keyed with the UTF-8 bytes of
                    // the webim key from the SDK init params, gives a 32-byte digest.
                    val mac = Mac.getInstance("HmacSHA256")
                    mac.init(SecretKeySpec(key.toByteArray(Charsets.UTF_8), "HmacSHA256"))
                    val digest = mac.doFinal(hashString.toByteArray(Charsets.UTF_8))
                    val formatter = Formatter()
                    // Each byte becomes two lowercase hex digits, with negative bytes formatted as
                    // unsigned (-1 gives ff). The 32 bytes therefore give a 64-character string.
                    for (byte in digest) {
                        formatter.format("%02x", byte)
                    }
                    // The hex string goes to withCrc. Gson serializes the result, and JSONObject
                    // parses it back so it can be passed as visitor fields JSON text.
                    val jsonVisitorFields = formatter.toString()
                        .let { CRC ->
                            JSONObject(Gson().toJson(visitor.withCrc(CRC)))
                        }
                    val sessionBuilder = createSessionBuilder(currentContext)
                        .setVisitorFieldsJson(jsonVisitorFields.toString())
                    connectWithPushToken(currentContext, sessionBuilder, initUserListener)
                }
            }
        } else {
            // пользователь не найден
            App.instance.run {
                val currentContext = AppContextProvider.getAppContext()
                val initUserListener = WebimSessionInitializer(onInitListener)
                // Cleared so that a later runWhenSessionReady call, while there is still no user,
                // matches null to null and keeps this session.
                currentUser = null
                val sessionBuilder = createSessionBuilder(currentContext)
                connectWithPushToken(currentContext, sessionBuilder, initUserListener)
            }
        }
    }

    /**
     * Every path calls buildSession exactly once, either synchronously or from the token callback.
     */
    private fun connectWithPushToken(
        context: Context,
        sessionBuilder: Webim.SessionBuilder,
        initUserListener: WebimSessionInitializer
    ) {
        // Push is on unless the default preference "fcm" is set to false; when it is off, the
        // session is built without a token.
        if (PreferenceManager.getDefaultSharedPreferences(context).getBoolean("fcm", true)) {
            // The token is requested only when Play services reports SUCCESS. Any other status
            // builds the session without a token.
            if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS) {
                //получить FCM PushToken
                FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
                    if (task.isSuccessful) {
                        // A failed token task is not fatal: the session is still built, just
                        // without a push token.
                        sessionBuilder.setPushToken(task.result)
                    }
                    // This runs in the completion listener, so the session is built after
                    // connectWithPushToken has already returned.
                    initUserListener.buildSession(sessionBuilder)
                }
            } else {
                //только если сервис точно не существует
                initUserListener.buildSession(sessionBuilder)
            }
        } else {
            initUserListener.buildSession(sessionBuilder)
        }
    }

    // ошибки Webim игнорируются
    override fun onError(error: WebimError) {
    }
}
