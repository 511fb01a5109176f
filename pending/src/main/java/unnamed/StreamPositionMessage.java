package unnamed;

import com.google.protobuf.GeneratedMessageLite;

public final class StreamPositionMessage extends GeneratedMessageLite implements MessageOrBuilder {
    public static final int DATA_FIELD_NUMBER = 11;
    public static final int DELTA_FIELD_NUMBER = 13;
    public static final int EPOCH_FIELD_NUMBER = 6;
    public static final int EXPIRES_FIELD_NUMBER = 1;
    public static final int OFFSET_FIELD_NUMBER = 9;
    private static volatile MessageParser PARSER = null;
    public static final int POSITIONED_FIELD_NUMBER = 10;
    public static final int PUBLICATIONS_FIELD_NUMBER = 7;
    public static final int RECOVERABLE_FIELD_NUMBER = 3;
    public static final int RECOVERED_FIELD_NUMBER = 8;
    public static final int TTL_FIELD_NUMBER = 2;
    public static final int WAS_RECOVERING_FIELD_NUMBER = 12;
    private static final StreamPositionMessage DEFAULT_INSTANCE = new StreamPositionMessage();
    private boolean delta_;
    private boolean expires_;
    private long offset_;
    private boolean positioned_;
    private boolean recoverable_;
    private boolean recovered_;
    private int ttl_;
    private boolean wasRecovering_;
    private String epoch_ = "";
    private ProtobufList publications_ = GeneratedMessageLite.emptyProtobufList();
    private ByteString data_ = ByteString.EMPTY;

    static {
        GeneratedMessageLite.registerDefaultInstance(StreamPositionMessage.class, DEFAULT_INSTANCE);
    }

    public static StreamPositionMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new StreamPositionMessage();
            case NEW_BUILDER:
                return new StreamPositionMessageBuilder(DEFAULT_INSTANCE);
            case BUILD_MESSAGE_INFO:
                Object[] objArr = {"expires_", "ttl_", "recoverable_", "epoch_", "publications_", PublicationMessage.class, "recovered_", "offset_", "positioned_", "data_", "wasRecovering_", "delta_"};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\u000b\0\0\u0001\r\u000b\0\u0001\0\u0001\u0007\u0002\u000b\u0003\u0007\u0006\u0208\u0007\u001b\b\u0007\t\u0003\n\u0007\u000b\n\f\u0007\r\u0007", objArr);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                MessageParser messageParser = PARSER;
                if (messageParser == null) {
                    synchronized (StreamPositionMessage.class) {
                        messageParser = PARSER;
                        if (messageParser == null) {
                            messageParser = new ParserImpl();
                            PARSER = messageParser;
                        }
                    }
                }
                return messageParser;
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public final ByteString getData() {
        return this.data_;
    }

    public final String getEpoch() {
        return this.epoch_;
    }

    public final long getOffset() {
        return this.offset_;
    }

    public final boolean isPositioned() {
        return this.positioned_;
    }

    public final int getPublicationsCount() {
        return this.publications_.size();
    }

    public final ProtobufList getPublicationsList() {
        return this.publications_;
    }

    public final boolean isRecoverable() {
        return this.recoverable_;
    }
}
