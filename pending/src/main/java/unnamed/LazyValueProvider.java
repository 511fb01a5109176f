/*
 * Supplies one value, computed by the initializer on first request through a synchronized lazy
 * holder, and ignores the scope argument.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class LazyValueProvider implements ScopedProvider {
   public final LazyHolder2 lazyValue;

   public LazyValueProvider(Function0 initializer) {
      this.lazyValue = LazyFactory.synchronizedLazy(initializer);
   }

   @Override
   public Object resolve(ProviderScope scope) {
      return this.lazyValue.getValue();
   }
}
