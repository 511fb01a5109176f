package unnamed

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.fragment.app.Fragment
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/** Opens the app's web pages in the browser. */
object RelationTextFormatter {
    fun openUrl(context: Context, url: String) =
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
}

/** The contacts of the service: its pages for the user's country. */
class ContactController : KoinComponent {
    val settings = inject<SettingsStore>()

    /** The delivery terms page of the user's country (the device's when none is stored). */
    fun openDeliveryPage(context: Context) {
        val countryCode = settings.value.getCountryCode() ?: AbstractState.defaultCountryCode(context)
        RelationTextFormatter.openUrl(context, "https://%s.shop.example/delivery/".format(countryCode))
    }

    /** Calls the support: the dialer opens with [phone] (an order's city's), when there is one. */
    fun openSupport(context: Context, phone: String?) {
        if (phone != null) context.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone.filter { it.isDigit() || it == '+' })))
    }
}

/** Where a screen sends the user when the app itself cannot help: the system's settings of the app. */
object NavigationFallback {
    fun openAppSettings(fragment: Fragment) {
        val context = fragment.requireContext()
        fragment.startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + context.packageName)))
    }
}
