package unnamed;

public final class DisconnectStatus extends com.google.protobuf.GeneratedMessageLite implements DisconnectStatusOrBuilder {
    public static final int CODE_FIELD_NUMBER = 1;

    private static final DisconnectStatus DEFAULT_INSTANCE;

    public static final int REASON_FIELD_NUMBER = 2;

    public static final int RECONNECT_FIELD_NUMBER = 3;

    private static volatile MessageParser PARSER;
    private int code_;
    private String reason_ = "";
    private boolean reconnect_;

    static {
        DisconnectStatus disconnectStatus = new DisconnectStatus();
        DEFAULT_INSTANCE = disconnectStatus;
        com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(DisconnectStatus.class, disconnectStatus);
    }

    public static DisconnectStatus getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final int getCode() {
        return code_;
    }

    public final String getReason() {
        return reason_;
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke methodToInvoke,
                                      Object input,
                                      Object extra) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new DisconnectStatus();
            case NEW_BUILDER:
                return new DisconnectStatusBuilder(DEFAULT_INSTANCE);
            case BUILD_MESSAGE_INFO:
                Object[] objArr = {"code_", "reason_", "reconnect_"};
                return com.google.protobuf.GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u000b\u0002\u0208\u0003\u0007", objArr);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                MessageParser messageParser = PARSER;
                if (messageParser == null) {
                    synchronized (DisconnectStatus.class) {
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
}
