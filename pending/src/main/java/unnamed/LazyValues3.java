/*
 * Holds one shared value, built once by Clock.lazyOf from a BrandListRequest of 2.
 */
package unnamed;

public abstract class LazyValues3 {
    public static final ModuleBuilder lazyValue = Clock.lazyOf(new BrandListRequest(2));
}
