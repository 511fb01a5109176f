/*
 * A protobuf-style message with name, value, mode and ticket fields. The static setters fill the
 * fields, and each one records its field as set by OR-ing a bit into bitField0: mode is 1, name is
 * 2 and ticket is 8. A default instance is registered with the runtime when the class loads, and
 * the builder is made from it.
 */
package unnamed;

public final class PropertyMessage extends M73 {
   private static final PropertyMessage DEFAULT_INSTANCE;

   public static void setName(PropertyMessage message, String name) {
      // A null name throws NullPointerException here, before any bit is set.
      name.getClass();
      message.bitField0 |= 2;
      message.name = name;
   }

   private String name;
   private Ticket ticket;
   private int bitField0;
   private int mode;
   private String value;

   static {
      PropertyMessage instance = new PropertyMessage();
      DEFAULT_INSTANCE = instance;
      M73.k(PropertyMessage.class, instance);
   }

   public static void setTicket(PropertyMessage message, Ticket ticket) {
      message.ticket = ticket;
      message.bitField0 |= 8;
   }

   public static void setMode(PropertyMessage message) {
      // Always stores 1; the mode cannot be set to any other value through this setter.
      message.mode = 1;
      message.bitField0 |= 1;
   }

   public PropertyMessage() {
      this.name = "";
      this.value = "";
   }

   public static PropertyBuilder newBuilder() {
      return (PropertyBuilder)DEFAULT_INSTANCE.m();
   }

   @Override
   public final Object o(int method, M73 other) {
      // method is 1-based. 1 gives initialized, 2 gives null, 3 gives the field info, 4 a new
      // instance, 5 a builder, 6 the default, and anything else null.
      switch(method - 1) {
      case 0:
         return (byte)1;
      case 1:
         return null;
      case 2:
         Object[] fields = new Object[]{"", "", FieldTypes.s, "", "", ""};
         return new t83(DEFAULT_INSTANCE, "", fields);
      case 3:
         return new PropertyMessage();
      case 4:
         return new PropertyBuilder(DEFAULT_INSTANCE);
      case 5:
         return DEFAULT_INSTANCE;
      default:
         return null;
      }
   }
}
