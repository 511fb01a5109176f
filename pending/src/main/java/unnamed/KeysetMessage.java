/*
 * Message type with an int flags field and a byte-string payload that starts empty. It also has a
 * dedicated builder, parsing against the shared default instance, and static mutators. The default
 * instance is created and registered at class load, before any builder or parse call uses it.
 */
package unnamed;

public final class KeysetMessage extends GeneratedMessage {
    private static final KeysetMessage DEFAULT_INSTANCE;

    private int flags_;
    private ByteString payload_ = ByteString.EMPTY;

    static {
        KeysetMessage defaultInstance = new KeysetMessage();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessage.registerDefaultInstance(KeysetMessage.class, defaultInstance);
    }

    @Override
    public final Object dispatchMethod(int methodToInvoke, GeneratedMessage other) {
        // The code is shifted down by one. Code 4 returns a plain new message, 5 returns a
        // KeysetMessageBuilder over the default, and 6 returns the default. Code 2 and unlisted
        // codes return null.
        switch (methodToInvoke - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objects = {"", ""};
                KeysetMessage defaultInstance = DEFAULT_INSTANCE;
                return new RawMessageInfo(defaultInstance, "", objects);
            case 3:
                return new KeysetMessage();
            case 4:
                return new KeysetMessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    public static KeysetMessageBuilder newBuilder() {
        // The result is cast to KeysetMessageBuilder; the cast fails if the builder that
        // createBuilder returns is of another type.
        return (KeysetMessageBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static KeysetMessage parseFrom(ByteString data, ExtensionRegistry extensionRegistry) {
        // Parsing starts from the default instance and is partial, with the given extension
        // registry passed on.
        return (KeysetMessage) GeneratedMessage.parsePartial(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public final int getFlags() {
        return this.flags_;
    }

    public final ByteString getPayload() {
        return this.payload_;
    }

    public static void clearFlags(KeysetMessage message) {
        // Static mutators write straight into the message they are given rather than returning a
        // new one.
        message.flags_ = 0;
    }

    public static void setPayload(KeysetMessage keysetMessage, LiteralByteString value) {
        // Replaces the payload on the passed message in place.
        keysetMessage.payload_ = value;
    }
}
