/*
 * Protobuf field kinds, each carrying a default: zero, false, empty text or bytes, and null for
 * enum and message fields.
 */
package unnamed;

public enum ProtoFieldType {
   INT(0),
   LONG(0L),
   FLOAT(0.0F),
   DOUBLE(0.0),
   BOOLEAN(false),
   STRING(""),
   BYTE_STRING(ByteSequence.EMPTY),
   ENUM(null),
   MESSAGE(null);

   private final Object defaultDefault;

   private ProtoFieldType(Object defaultDefault) {
      this.defaultDefault = defaultDefault;
   }

   public Object getDefaultDefault() {
      return this.defaultDefault;
   }
}
