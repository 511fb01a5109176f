/*
 * Holds one WrappedItem as a ValueWrapperBase subtype.
 */
package unnamed;

public final class ValueWrapper4 extends ValueWrapperBase {
   public final WrappedItem value;

   public ValueWrapper4(WrappedItem value) {
      this.value = value;
   }
}
