package unnamed

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.util.TypedValue
import android.view.View
import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.viewbinding.ViewBinding
import by.kirich1409.viewbindingdelegate.ViewBindingProperty
import kotlinx.coroutines.CoroutineScope

/** What a list's screen does when one of its items is tapped. */
fun interface AddressCallback<T> {
    fun onItemClick(data: T)
}

/** Base of the screens' state snapshots; its companion holds the device's country and language. */
abstract class AbstractState {
    companion object {
        /** The device's country, lower case ("ru", "kz"); the language when the locale names none. */
        @JvmStatic fun defaultCountryCode(context: Context): String {
            val locale = context.resources.configuration.locales[0]
            return locale.country.ifEmpty { locale.language }.lowercase()
        }

        @JvmStatic fun currentLanguage(context: Context): String = context.resources.configuration.locales[0].language

        /** The domain zone of the country's sites: the country code. */
        @JvmStatic fun defaultDomainZone(context: Context): String = defaultCountryCode(context)

        @JvmStatic fun areEqual(a: Any?, b: Any?): Boolean = a == b

        @JvmStatic fun findNavController(fragment: Fragment): NavController = NavHostFragment.findNavController(fragment)

        /** The nav host that [view] holds or sits in. */
        @JvmStatic fun findNavController(view: View): NavController = androidx.navigation.Navigation.findNavController(view)
    }
}

/** The coroutine scopes of view models and screens. */
object ViewModelScopes {
    @JvmStatic fun scopeOf(viewModel: ViewModel): CoroutineScope = viewModel.viewModelScope

    @JvmStatic fun scopeOf(owner: LifecycleOwner): LifecycleCoroutineScope = owner.lifecycleScope

    @JvmStatic fun of(viewModel: ViewModel): CoroutineScope = viewModel.viewModelScope
}

/** See ViewModelScopes. */
object LifecycleSource {
    @JvmStatic fun scope(owner: LifecycleOwner): LifecycleCoroutineScope = owner.lifecycleScope
}

/** Values of the theme's attributes. */
object ThemeAttributes {
    @JvmStatic fun resolve(theme: Resources.Theme, attr: Int, resolveRefs: Boolean): TypedValue =
        TypedValue().also { theme.resolveAttribute(attr, it, resolveRefs) }
}

/** View-binding delegates under the names the screens use. */
object DatabaseUtils {
    @JvmStatic fun <F : Fragment, T : ViewBinding> viewBinding(fragment: F, bind: (View) -> T): ViewBindingProperty<F, T> =
        ViewBindingDelegates.viewBinding(fragment, bind)

    @JvmStatic fun <F : Fragment, T : ViewBinding> bindViews(fragment: F, bind: (View) -> T): ViewBindingProperty<F, T> =
        ViewBindingDelegates.viewBinding(fragment, bind)
}

/** Leaves the screen shown now, after [delayMillis], as back would. */
fun Activity.navigateBack(delayMillis: Long = 0L) {
    runDelayed(delayMillis) {
        if (!isFinishing) (this as? ComponentActivity)?.onBackPressedDispatcher?.onBackPressed() ?: finish()
    }
}

/** Takes the screen shown now off the app's main graph after [delayMillis]; back when none is found. */
fun Activity.removeFragment(delayMillis: Long = 0L) {
    runDelayed(delayMillis) {
        val host = (this as? FragmentActivity)?.supportFragmentManager?.primaryNavigationFragment as? NavHostFragment
        if (host == null || !host.navController.popBackStack()) navigateBack()
    }
}

/** Leaves the screen: pops it off its graph, or closes it where it is a dialog. */
fun Fragment.navigateBack() = DialogNavigator.close(this)

/** Told of the state that a check box is asked to take. */
fun interface CheckedListener {
    fun onCheckedChanged(checked: Boolean)
}
