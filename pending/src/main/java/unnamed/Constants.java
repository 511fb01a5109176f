/*
 * Holds one static shared value built by Clock.lazy from a BrandListRequest.
 */
package unnamed;

public abstract class Constants {
    public static final ModuleBuilder lazyValue = Clock.lazy(new BrandListRequest(8));
}
