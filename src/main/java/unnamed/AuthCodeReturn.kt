package unnamed

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.findNavController
import com.dorsaza.tanuki.core.model.ScreenProvider
import com.dorsaza.tanuki.feature.auth.code.AuthVerificationCodeFragment

/**
 * Where a sign-in in the profile's host leads on (the pending AuthCodeResultHandler's success branch, whose
 * ProfileNavHostContainerDialog case calls it; AuthCodeObserverLambda's case 3 calls it beside the quiz return): the
 * app's navigator is asked for what the user came for, which the screen in front once the host has closed opens
 * (the brand screen's handler): the chat from contact us, the subscription, the tarot, the promo codes or the
 * bonuses' history that the phone screen was asked for, else the profile.
 */
fun AuthVerificationCodeFragment.leadOn() {
    val f = this
    // The contact-us tag is checked before the current screen, so it
    // wins over every other match.
    if (f.hasTag("AuthContactUsFragment")) {
        f.router().openScreen(ScreenProvider.CHAT_SCREEN())
    } else if (f.router()
            .currentScreen.value == ScreenProvider.AUTH_PHONE_WITH_SUBSCRIPTION()
    ) {
        f.router()
            .openScreen(ScreenProvider.PROFILE_SUBSCRIPTION())
    } else if (f.router()
            .currentScreen.value == ScreenProvider.AUTH_PHONE_WITH_TAROT()
    ) {
        // Only this route pops the back stack before opening the next
        // screen.
        f.findNavController().popBackStack()
        f.router().openScreen(ScreenProvider.MAIN_TAROT())
    } else if (f.router()
            .currentScreen.value == ScreenProvider.AUTH_PHONE_WITH_PROMOCODES()
    ) {
        f.router().openScreen(ScreenProvider.PROFILE_PROMOCODES())
    } else if (f.router()
            .currentScreen.value == ScreenProvider.AUTH_PHONE_BONUSES_HISTORY()
    ) {
        f.router().openScreen(ScreenProvider.BONUSES_HISTORY())
    } else {
        f.router().openScreen(ScreenProvider.PROFILE_MAIN())
    }
}

/** The container whose nav host shows this screen's graph (the profile's host), or null on the app's graph. */
fun Fragment.findNavHostContainer(): Fragment? = parentFragment?.parentFragment

/** Whether the screen [name] (its class's simple name) stands on this screen's back stack: where the sign-in began. */
fun Fragment.hasTag(name: String) = findNavController().currentBackStack.value.any { (it.destination as? FragmentNavigator.Destination)?.className?.substringAfterLast('.') == name }
