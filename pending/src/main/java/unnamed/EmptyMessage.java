/*
 * Message type with an int flags field and a byte-string payload that starts empty. Its shared
 * default instance is created and registered when the class loads. dispatchMethod then answers
 * numbered operation requests from that instance.
 */
package unnamed;

public final class EmptyMessage extends GeneratedMessage {
    private static final EmptyMessage DEFAULT_INSTANCE;

    private int flags_;
    private ByteString payload_ = ByteString.EMPTY;

    static {
        EmptyMessage defaultInstance = new EmptyMessage();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessage.registerDefaultInstance(EmptyMessage.class, defaultInstance);
    }

    @Override
    public final Object dispatchMethod(int methodToInvoke, GeneratedMessage other) {
        // The switch shifts the code down by one. So code 1 returns the byte 1, 3 returns message
        // info, 4 a new instance, 5 a builder over the default and 6 the default itself. Code 2
        // and any other value return null.
        switch (methodToInvoke - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objects = {"", ""};
                EmptyMessage defaultInstance = DEFAULT_INSTANCE;
                return new RawMessageInfo(defaultInstance, "", objects);
            case 3:
                return new EmptyMessage();
            case 4:
                return new MessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
