/*
 * Base for values whose serialized form is handled by SerializableValueSerializer; toString
 * returns render, so subclasses define their text only once.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

@Serializable(with = SerializableValueSerializer.class)
public abstract class SerializableValue extends JsonEntryValue {
   @NotNull
   public static final SerializableValueCompanion Companion = new SerializableValueCompanion();
   
   @Override
   public String toString() {
      return this.render();
   }
   
   public abstract String render();
}
