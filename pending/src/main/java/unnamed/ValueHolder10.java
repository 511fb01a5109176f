/*
 * Holds one Serializer in a final field set at construction.
 */
package unnamed;

public final class ValueHolder10 {
   public final Serializer value;

   public ValueHolder10(Serializer value) {
      this.value = value;
   }
}
