package unnamed

/**
 * Creates a new instance of the [Lazy] interface that uses the specified initialization function [initializer]
 * and the thread-safety mode [mode].
 **/
fun <T> lazy(mode: LazyThreadSafetyMode, initializer: () -> T): Lazy<T> = when (mode) {
    // Each mode maps to exactly one implementation. The when covers every enum value, so no else
    // branch is needed.
    LazyThreadSafetyMode.SYNCHRONIZED -> SynchronizedLazyImpl(initializer)
    LazyThreadSafetyMode.PUBLICATION -> SafePublicationLazyImpl(initializer)
    LazyThreadSafetyMode.NONE -> UnsafeLazyImpl(initializer)
}

// Creates a synchronized Lazy for the given initializer.
fun <T> synchronizedLazy(initializer: () -> T): Lazy<T> = SynchronizedLazyImpl(initializer)
