/*
 * Holds one shared Lazy built from a ValueFactory through LambdaDispatch.lazy.
 */
package unnamed;

public abstract class LazyValues2 {
    public static final Lazy lazyValue = LambdaDispatch.lazy(new ValueFactory(28));
}
