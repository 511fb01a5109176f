/*
 * Holds one shared lazy value, built on first access with no thread-safety synchronization.
 */
package unnamed;

public abstract class LazyValues {
    public static final Object lazyNone = LazyFactory.lazy(LazyThreadSafetyMode.NONE, new InitializerLambda(1));
}
