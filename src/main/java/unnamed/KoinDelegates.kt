package unnamed

import android.content.ComponentCallbacks
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.getViewModel

/**
 * The screen's view model from Koin, kept in the store of the owner that [owner] gives (the
 * fragment itself unless told otherwise), resolved on first use.
 */
inline fun <reified T : ViewModel> Fragment.viewModel(
    mode: LazyThreadSafetyMode = LazyThreadSafetyMode.SYNCHRONIZED,
    noinline owner: () -> ViewModelStoreOwner = { this },
): Lazy<T> = lazy(mode) { getViewModel<T>(ownerProducer = owner) }

/** A dependency from Koin, resolved on first use. */
inline fun <reified T : Any> ComponentCallbacks.inject(
    mode: LazyThreadSafetyMode = LazyThreadSafetyMode.SYNCHRONIZED,
): Lazy<T> = lazy(mode) { get<T>() }

/** Hands out the fragment that it was made with: the owner of the view models that it looks up. */
open class FragmentOwnerProducer(@JvmField val owner: Fragment, @JvmField val id: Int = 0) : () -> ViewModelStoreOwner {
    val fragment: Fragment get() = owner

    override fun invoke(): ViewModelStoreOwner = owner
}

/** See FragmentOwnerProducer. */
class OwnerProducer(owner: Fragment, id: Int = 0) : FragmentOwnerProducer(owner, id)

/**
 * Looks up the view model of type [T] (the type of the property that it fills) in the store of the
 * owner that [ownerProducer] gives; [id] named the lookup in the original switch and picks nothing.
 */
inline fun <reified T : ViewModel> ViewModelLookup(fragment: Fragment, noinline ownerProducer: () -> ViewModelStoreOwner, id: Int): () -> T =
    { fragment.getViewModel<T>(ownerProducer = ownerProducer) }

/** ViewModelLookup with the id before the owner. */
inline fun <reified T : ViewModel> ViewModelLazyInitializer(fragment: Fragment, id: Int, noinline ownerProducer: () -> ViewModelStoreOwner): () -> T =
    ViewModelLookup(fragment, ownerProducer, id)

/** The lazies that the screens' properties are made with. */
object Lazies {
    fun <T> lazy(mode: LazyThreadSafetyMode, initializer: () -> T): Lazy<T> = kotlin.lazy(mode, initializer)
}

/** See ViewModelLazyInitializer. */
inline fun <reified T : ViewModel> ViewModelInitializer(fragment: Fragment, id: Int, noinline ownerProducer: () -> ViewModelStoreOwner): () -> T =
    ViewModelLookup(fragment, ownerProducer, id)
