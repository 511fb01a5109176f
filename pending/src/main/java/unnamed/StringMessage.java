/*
 * Message type with a single string value that starts empty. Its default instance is registered at
 * class load, and it provides parsing plus read access to the value.
 */
package unnamed;

public final class StringMessage extends GeneratedMessage {
    private static final StringMessage DEFAULT_INSTANCE;

    private String value_ = "";

    static {
        StringMessage defaultInstance = new StringMessage();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessage.registerDefaultInstance(StringMessage.class, defaultInstance);
    }

    @Override
    public final Object dispatchMethod(int methodToInvoke, GeneratedMessage other) {
        // The code is shifted down by one, as in the other messages. Code 1 returns the byte 1, 3
        // returns message info with a one-entry object array, 4 returns a new message, 5 a builder
        // and 6 the default. Any other code returns null.
        switch (methodToInvoke - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objects = {""};
                StringMessage defaultInstance = DEFAULT_INSTANCE;
                return new RawMessageInfo(defaultInstance, "", objects);
            case 3:
                return new StringMessage();
            case 4:
                return new MessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    public static StringMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static StringMessage parseFrom(ByteString data, ExtensionRegistry extensionRegistry) {
        // Parsing is partial and starts from the shared default instance.
        return (StringMessage) GeneratedMessage.parsePartial(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public final String getValue() {
        return this.value_;
    }
}
