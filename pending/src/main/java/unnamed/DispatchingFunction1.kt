/*
 * Acts as one function object whose invoke behaviour is picked by the integer variant, with target
 * holding the object each branch works on. Variant 0 builds a SavedStateViewModel from a
 * StateHandle using providers taken from the parent component. Variants 1 to 4 update a node
 * holder, resume a suspended continuation, set a toggle flag or handle a back key release. Any
 * other variant applies a transform to an attached node.
 */
package unnamed

import android.view.KeyEvent
import kotlin.coroutines.resume

// Function object shared by several callbacks; [variant] selects the behaviour and [target] holds the captured value.
class DispatchingFunction1 : (Any?) -> Any? {
    @JvmField
    val variant : Int

    @JvmField
    var target : Any? = null

    /**
     * The no-argument form fixes variant 3 and leaves target null, so invoking it does nothing
     * until a ToggleState is assigned to target.
     */
    constructor() {
        variant = 3
    }

    constructor(target : Any?, variant : Int) {
        this.variant = variant
        this.target = target
    }

    override operator fun invoke(value : Any?) : Any? {
        when (variant) {
            0 -> {
                val savedStateHandle = value as StateHandle
                val component = (target as ComponentImpl).parentComponent as ComponentImpl
                val sharedProvider = component.sharedProvider as CachedProvider
                val switchingProvider = SwitchingProvider(sharedProvider, 21)
                val indexedProvider = IndexedProvider(sharedProvider, 24)
                val cachedProvider = component.cachedProvider as CachedProvider
                val bundle = ProviderBundle(switchingProvider, indexedProvider, cachedProvider, 5)
                // The bundle is wrapped in a factory and read back as providers, and each provider
                // is cast to a concrete class before get, so a provider of another class throws
                // ClassCastException here.
                val providers = (InstanceHolder.create(ViewModelAssistedFactory(bundle)).instance as ViewModelAssistedFactory).providers
                val interactor = (providers.interactorProvider as SwitchingProvider).get() as DomainInteractor
                val repository = (providers.repositoryProvider as IndexedProvider).get() as DataRepository
                val resources = (providers.resourceProvider as ValueSource).get() as ResourceProvider
                return SavedStateViewModel(savedStateHandle, interactor, repository, resources)
            }
            1 -> {
                val node = value as UiNode
                val entry = (target as NodeHolder).currentEntry()
                // With no current entry, the node is dropped and Unit is still returned.
                if (entry != null) {
                    entry.node = node
                }
                return Unit
            }
            2 -> {
                (target as PendingContinuation<Unit>).resume(Unit)
                return Unit
            }
            3 -> {
                val booleanValue = value as Boolean
                val state = target as ToggleState?
                if (state != null) {
                    state.enabled = booleanValue
                }
                return Unit
            }
            4 -> {
                val keyEvent = (value as WrappedKeyEvent).nativeEvent
                val keyCode = keyEvent.keyCode
                val action = keyEvent.action
                // Only the release of the back key counts, so one back press triggers the callback
                // once: KEYCODE_BACK with ACTION_DOWN returns false, and with ACTION_UP it runs
                // target and returns true.
                return if (keyCode == KeyEvent.KEYCODE_BACK && action == KeyEvent.ACTION_UP) {
                    (target as Function0<*>).invoke()
                    true
                } else {
                    false
                }
            }
            else -> {
                // Every variant outside 0 to 4, such as 5, lands here.
                val values = (value as TransformMatrix).values
                val node = target as UiNode
                // A detached node has no owner to look up, so the transform is skipped for it.
                if (node.isAttached()) {
                    NodeOwners.requireOwner(node).applyTransform(node, values)
                }
                return Unit
            }
        }
    }
}
