/*
 * A message with an int version and a second int field, whose one default instance is created and
 * registered when the class loads. dynamicMethod answers numbered requests: an initialization
 * status, message info, a new message, a builder or the default instance.
 */
package unnamed;

public final class ConfigMessage extends GeneratedMessage {
    private static final ConfigMessage DEFAULT_INSTANCE;

    private int version_;
    private int secondValue_;

    public static ConfigMessageBuilder newBuilder() {
        return (ConfigMessageBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static ConfigMessage parseFrom(
            CodedInput codedInputStream,
            ExtensionRegistry extensionRegistry
    ) {
        return (ConfigMessage) GeneratedMessage.parsePartialFrom(
                DEFAULT_INSTANCE, codedInputStream, extensionRegistry);
    }

    /**
     * Writes the field straight onto the given message, bypassing any builder.
     */
    public static void setVersion(ConfigMessage message, int i) {
        message.version_ = i;
    }

    @Override
    public final Object dynamicMethod(int i, GeneratedMessage abstractMessageLite) {
        // The selector is shifted by one, so 1 returns the byte 1, 3 the message info, 4 a new
        // empty message, 5 a builder and 6 the default instance; 2 and any other value give null.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objects = {"", ""};
                return new RawMessageInfo(DEFAULT_INSTANCE, "", objects);
            case 3:
                return new ConfigMessage();
            case 4:
                return new ConfigMessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    public final int getVersion() {
        return version_;
    }

    static {
        // The default instance is assigned before registration so the static field is set by the
        // time it is registered.
        ConfigMessage instance = new ConfigMessage();
        DEFAULT_INSTANCE = instance;
        GeneratedMessage.registerDefaultInstance(
                ConfigMessage.class, instance);
    }
}
