/*
 * Dispatches a parameterless call by kind. Most kinds look up a view model in a ViewModelStore
 * taken from the argument, using the receiver fragment's default creation extras and a scope
 * resolved from it. Other kinds build a value lazily, remove a listener or observer, name a
 * profile file, pick a view model factory or run SQL through the receiver's a. receiver and
 * argument must have the types their kind casts to, or ClassCastException follows.
 */
package unnamed

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.sqlite.db.SupportSQLiteQuery
import com.dorsaza.tanuki.new_architercture.tarot.TarotFragment
import com.dorsaza.tanuki.ui.bottomsheetdialog.profile.TipsThankYouDialog
import com.dorsaza.tanuki.ui.profile.SelectPicturesDialog
import com.dorsaza.tanuki.ui.promo.special.wheel.WheelFragment
import com.dorsaza.tanuki.ui.splash.SplashFragment
import com.dorsaza.tanuki.ui.tips.TipsFragment
import java.io.File

/** Shared lambda body; [kind] selects the view model to resolve or the small action to run. */
class ViewModelFactoryLambda(
    @JvmField val receiver: Any?,
    @JvmField val kind: Int,
    @JvmField val argument: Any?,
) : AbstractLambda(0), Function0<Any?> {
    /**
     * Returns the resolved view model, factory, File or query result; kinds that only act return
     * Unit.
     */
    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                // The store owner comes from invoking the producer at call time; kinds 5, 6, 7 and
                // 12 read the producer's owner field instead.
                val viewModelStore = ((argument as PicturesOwnerProducer).invoke() as ModelStoreOwner).viewModelStore
                val fragment: Fragment = receiver as SelectPicturesDialog
                val defaultViewModelCreationExtras = fragment.defaultViewModelCreationExtras
                val scope = ViewJsonUtils.resolveScope(fragment)
                // Only the class, store, creation extras and scope are supplied; the remaining
                // arguments are null.
                NavigationFallback.resolveViewModel(ReflectionHelper.getKotlinClass(SelectPicturesDialogViewModel::class.java), viewModelStore, null, defaultViewModelCreationExtras, null, scope, null)
            }
            1 -> {
                val holder = receiver as LazyInitializer
                // Builds at most once per holder: after instance is set, later calls leave it as
                // is and ignore argument.
                if (holder.instance == null) {
                    holder.instance = holder.build(argument as BuildInput)
                }
                Unit
            }
            2 -> {
                val viewModelStore = ((argument as SplashOwnerProducer).invoke() as ModelStoreOwner).viewModelStore
                val fragment: Fragment = receiver as SplashFragment
                val defaultViewModelCreationExtras = fragment.defaultViewModelCreationExtras
                val scope = ViewJsonUtils.resolveScope(fragment)
                NavigationFallback.resolveViewModel(ReflectionHelper.getKotlinClass(SelectPicturesDialogViewModel::class.java), viewModelStore, null, defaultViewModelCreationExtras, null, scope, null)
            }
            3 -> {
                val viewModelStore = ((argument as SplashOwnerProducer).invoke() as ModelStoreOwner).viewModelStore
                val fragment: Fragment = receiver as SplashFragment
                val defaultViewModelCreationExtras = fragment.defaultViewModelCreationExtras
                val scope = ViewJsonUtils.resolveScope(fragment)
                NavigationFallback.resolveViewModel(ReflectionHelper.getKotlinClass(SplashExtraViewModel::class.java), viewModelStore, null, defaultViewModelCreationExtras, null, scope, null)
            }
            4 -> {
                val viewModelStore = ((argument as SplashOwnerProducer).invoke() as ModelStoreOwner).viewModelStore
                val fragment: Fragment = receiver as SplashFragment
                val defaultViewModelCreationExtras = fragment.defaultViewModelCreationExtras
                val scope = ViewJsonUtils.resolveScope(fragment)
                NavigationFallback.resolveViewModel(ReflectionHelper.getKotlinClass(TipsViewModel::class.java), viewModelStore, null, defaultViewModelCreationExtras, null, scope, null)
            }
            5 -> {
                // Reads the owner held by the producer directly rather than invoking it.
                val viewModelStore = (argument as SplashOwnerProducer).owner.viewModelStore
                val fragment: Fragment = receiver as SplashFragment
                val defaultViewModelCreationExtras = fragment.defaultViewModelCreationExtras
                val scope = ViewJsonUtils.resolveScope(fragment)
                NavigationFallback.resolveViewModel(ReflectionHelper.getKotlinClass(SplashViewModel::class.java), viewModelStore, null, defaultViewModelCreationExtras, null, scope, null)
            }
            6 -> {
                val viewModelStore = (argument as TarotOwnerProducer).owner.viewModelStore
                val fragment: Fragment = receiver as TarotFragment
                val defaultViewModelCreationExtras = fragment.defaultViewModelCreationExtras
                val scope = ViewJsonUtils.resolveScope(fragment)
                NavigationFallback.resolveViewModel(ReflectionHelper.getKotlinClass(TarotViewModel::class.java), viewModelStore, null, defaultViewModelCreationExtras, null, scope, null)
            }
            7 -> {
                val viewModelStore = (argument as TipsOwnerProducer).owner.viewModelStore
                val fragment: Fragment = receiver as TipsFragment
                val defaultViewModelCreationExtras = fragment.defaultViewModelCreationExtras
                val scope = ViewJsonUtils.resolveScope(fragment)
                NavigationFallback.resolveViewModel(ReflectionHelper.getKotlinClass(TipsViewModel::class.java), viewModelStore, null, defaultViewModelCreationExtras, null, scope, null)
            }
            8 -> {
                val viewModelStore = ((argument as ThankYouOwnerProducer).invoke() as ModelStoreOwner).viewModelStore
                val fragment: Fragment = receiver as TipsThankYouDialog
                val defaultViewModelCreationExtras = fragment.defaultViewModelCreationExtras
                val scope = ViewJsonUtils.resolveScope(fragment)
                NavigationFallback.resolveViewModel(ReflectionHelper.getKotlinClass(TipsThankYouViewModel::class.java), viewModelStore, null, defaultViewModelCreationExtras, null, scope, null)
            }
            // Detaches the listener from the view and yields Unit, so the branch fits
            // Function0<Any?>.
            9 -> {
                (receiver as AttachableView).removeOnAttachStateChangeListener(argument as AttachListener)
                Unit
            }
            10 -> {
                // argument must be a RegistryObserver; it is removed from the receiver registry.
                val observer = argument as RegistryObserver
                (receiver as ObserverRegistry).removeObserver(observer)
                Unit
            }
            // argument fills %s, so main gives a name ending in _main.json under the context's
            // filesDir. Constructing the File does not create it on disk.
            11 -> File((receiver as Context).filesDir, "divkit_optimized_viewpool_profile_%s.json".format(argument as String))
            12 -> {
                // The producer's owner must be a WheelFragment, whose store is then used.
                val viewModelStore = ((argument as WheelOwnerProducer).owner as WheelFragment).viewModelStore
                val fragment: Fragment = receiver as WheelFragment
                val defaultViewModelCreationExtras = fragment.defaultViewModelCreationExtras
                val scope = ViewJsonUtils.resolveScope(fragment)
                NavigationFallback.resolveViewModel(ReflectionHelper.getKotlinClass(WheelViewModel::class.java), viewModelStore, null, defaultViewModelCreationExtras, null, scope, null)
            }
            13 -> {
                // Reading value forces the lazy, whose result must be a ModelStoreOwner.
                val value = (argument as LazyValue).value as ModelStoreOwner
                // Prefers the owner's own default factory when it offers a non-null one; otherwise
                // it falls back to the receiver fragment's default factory.
                val provider = if (value is DefaultFactoryProvider) value else null
                if (provider != null) {
                    val defaultViewModelProviderFactory = provider.defaultViewModelProviderFactory
                    if (defaultViewModelProviderFactory != null) {
                        // Returns from invoke directly, skipping the fallback below.
                        return defaultViewModelProviderFactory
                    }
                }
                (receiver as Fragment).defaultViewModelProviderFactory
            }
            // argument holds the bind values in order, key then long_value, and a row hitting a
            // unique constraint is replaced by the new one. Any kind above 14 instead runs
            // argument as a query on the same receiver's a.
            14 -> {
                @Suppress("UNCHECKED_CAST")
                (receiver as io.sentry.android.sqlite.e).a
                    .execSQL("INSERT OR REPLACE INTO `Preference` (`key`, `long_value`) VALUES (@key, @long_value)",
                        argument as Array<Any?>)
                Unit
            }
            else -> (receiver as io.sentry.android.sqlite.e).a.query(argument as SupportSQLiteQuery)
        }
    }
}
