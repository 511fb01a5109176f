/*
 * Defines a protobuf message for a channel request with ten fields: channel, token, epoch and
 * delta strings, an offset, a data value and four flags. A single default instance is built and
 * registered when the class loads, and the builder and parser are created from it. The runtime
 * reaches construction, parsing and field layout through dynamicMethod. Static setters write
 * fields directly for the builder.
 */
package unnamed;

public final class ChannelRequest extends com.google.protobuf.e implements U61 {
   /**
    * Wire field numbers. They skip 4 and 5 and run from 1 to 12.
    */
   public static final int CHANNEL_FIELD_NUMBER = 1;
   public static final int DATA_FIELD_NUMBER = 8;
   public static final int DELTA_FIELD_NUMBER = 12;
   private static final ChannelRequest DEFAULT_INSTANCE;
   public static final int EPOCH_FIELD_NUMBER = 6;
   public static final int JOIN_LEAVE_FIELD_NUMBER = 11;
   public static final int OFFSET_FIELD_NUMBER = 7;
   /**
    * Created lazily in dynamicMethod; volatile so the double-checked lock publishes it safely.
    */
   private static volatile MessageParser PARSER = null;
   public static final int POSITIONED_FIELD_NUMBER = 9;
   public static final int RECOVERABLE_FIELD_NUMBER = 10;
   public static final int RECOVER_FIELD_NUMBER = 3;
   public static final int TOKEN_FIELD_NUMBER = 2;
   public static void setRecover(ChannelRequest request) {
      request.recover_ = true;
   }

   private String channel_;
   private boolean joinLeave_;
   private long offset_;
   private boolean positioned_;
   private boolean recover_;
   private boolean recoverable_;
   private String token_;
   private String epoch_;
   private xu data_;
   private String delta_;

   static {
      ChannelRequest instance = new ChannelRequest();
      DEFAULT_INSTANCE = instance;
      com.google.protobuf.e.registerDefaultInstance(ChannelRequest.class, instance);
   }

   public static void setEpoch(ChannelRequest request, String epoch) {
      // getClass throws NullPointerException on null, so a null epoch is rejected before the field
      // changes.
      epoch.getClass();
      request.epoch_ = epoch;
   }

   public static void setOffset(ChannelRequest request, long offset) {
      request.offset_ = offset;
   }

   /**
    * Strings start empty and data starts at xu.b, so unset fields read as their defaults, never as
    * null.
    */
   public ChannelRequest() {
      this.channel_ = "";
      this.token_ = "";
      this.epoch_ = "";
      this.data_ = xu.b;
      this.delta_ = "";
   }

   public static ChannelRequest getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   public static ChannelRequestBuilder newBuilder() {
      return (ChannelRequestBuilder)DEFAULT_INSTANCE.createBuilder();
   }

   @Override
   public final Object dynamicMethod(px0 method, Object arg0, Object arg1) {
      switch(method) {
      case NEW_MUTABLE_INSTANCE:
         return new ChannelRequest();
      case NEW_BUILDER:
         return new ChannelRequestBuilder(DEFAULT_INSTANCE);
      case BUILD_MESSAGE_INFO:
         // The names are listed in field-number order, channel_ (1) through delta_ (12), and must
         // match the Java field names above.
         Object[] fields = new Object[]{"channel_", "token_", "recover_", "epoch_", "offset_", "data_", "positioned_", "recoverable_", "joinLeave_", "delta_"};
         return com.google.protobuf.e.newMessageInfo(DEFAULT_INSTANCE, "", fields);
      case GET_DEFAULT_INSTANCE:
         return DEFAULT_INSTANCE;
      case GET_PARSER:
         MessageParser parser = PARSER;
         if (parser == null) {
            // Rechecks under the class lock so two threads cannot both create a parser.
            synchronized(ChannelRequest.class) {
               parser = PARSER;
               if (parser == null) {
                  parser = new ParserImpl();
                  PARSER = parser;
               }
            }
         }
         return parser;
      case GET_MEMOIZED_IS_INITIALIZED:
         // Always reports the message as initialized, so no required-field check is made.
         return (byte)1;
      case SET_MEMOIZED_IS_INITIALIZED:
         return null;
      default:
         throw new UnsupportedOperationException();
      }
   }
}
