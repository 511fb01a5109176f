/*
 * Message type with one repeated field of ResponseItem values. A single default instance is
 * registered when the class loads. That instance is the template for builders, and dispatch hands
 * it out; dispatch answers runtime requests by number.
 */
package unnamed;

public final class ResponseMessage extends GeneratedMessage {
    private static final ResponseMessage defaultInstance = new ResponseMessage();
    private ProtoList items = ProtoArrayList.EMPTY;

    static {
        GeneratedMessage.registerDefaultInstance(ResponseMessage.class, defaultInstance);
    }

    public static void addItem(ResponseMessage responseMessage, ResponseItem value) {
        ProtoList list = responseMessage.items;
        // If the current list is not mutable, as the shared EMPTY it starts with may be, it is
        // swapped for a mutable copy before the add, so a list shared with other messages is never
        // changed.
        if (!((AbstractProtoList) list).isMutable) {
            responseMessage.items = GeneratedMessage.mutableCopy(list);
        }
        responseMessage.items.add(value);
    }

    public static ResponseMessageBuilder newBuilder() {
        return (ResponseMessageBuilder) defaultInstance.createBuilder();
    }

    @Override
    public final Object dispatch(int i, GeneratedMessage generatedMessage) {
        // The request number is shifted down by one. For example, 3 becomes 2 and returns the
        // message info, while 1 returns the byte 1. The number 2, and any number not listed,
        // returns null.
        int i2 = i - 1;
        switch (i2) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                return null;
            case 2:
                return new RawMessageInfo(defaultInstance, "", new Object[]{"", ResponseItem.class});
            case 3:
                return new ResponseMessage();
            case 4:
                return new ResponseMessageBuilder(defaultInstance);
            case 5:
                return defaultInstance;
        }
    }
}
