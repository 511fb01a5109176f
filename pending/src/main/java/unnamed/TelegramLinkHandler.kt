package unnamed

import android.content.Context
import android.content.Intent
import android.net.Uri

import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.core.model.AmplitudeEvents
import com.dorsaza.tanuki.ui.main.MainActivity

import kotlin.text.StringsKt

import timber.log.Timber
import org.koin.core.Koin
import org.koin.core.context.GlobalContext

class TelegramLinkHandler : KoinComponent {
    val contextLazy: Any = LazyUtils.create(LazyMode.SYNCHRONIZED, KoinInjectLambda(this, 3))

    fun openTelegramLink(url: String?) {
        if (url == null) return
        val tgPath: String = ((contextLazy as LazyValue).value as Context).getString(R.string.tg_path)
        if (StringsKt.A(url, tgPath, false)) {
            // The value from StringsKt.T becomes the domain parameter of the resolve link.
            val path = StringsKt.T(url, tgPath, url)
            val controller = ContactController()
            val context = (controller.contextLazy as LazyValue).value as Context
            val telegramUrl = "tg://resolve?domain=" + path
            val telegramPackage: String = context.getString(R.string.telegram_app)
            try {
                val intent = Intent("android.intent.action.VIEW", Uri.parse(telegramUrl))
                // The new-task flag lets startActivity run from a Context that is not an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                // Pinning the package means startActivity throws when that app is not installed,
                // which sends control to the catch block.
                intent.setPackage(telegramPackage)
                context.startActivity(intent)
            } catch (e: Exception) {
                Timber.a.d(e.toString())
                // Telegram app is not available: open the original link instead
                val activity: MainActivity? = ((controller.activityProviderLazy as LazyValue).value as ActivityProvider).currentActivity()
                // With no current activity, the fallback opens nothing.
                if (activity != null) {
                    UiUtils.openLink(activity, url)
                }
            }
            val tracker = AmplitudeTracker.INSTANCE
            // This sits after the try/catch, so the event is sent whether the app opened or the
            // fallback ran.
            AmplitudeTracker.trackOtherEvent(AmplitudeEvents.CHAT_CLICK.event)
        }
    }

    override fun getKoin(): Koin {
        return GlobalContext.get()
    }
}
