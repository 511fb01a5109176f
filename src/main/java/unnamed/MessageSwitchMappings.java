/*
 * Builds static lookup tables from the ordinals of webim SDK enums to small case numbers.
 * AttachmentState READY, UPLOAD and ERROR map to 1, 2 and 3, and Message.Type FILE_FROM_VISITOR
 * and FILE_FROM_OPERATOR map to 1 and 2. Any other constant keeps the default 0.
 */
package unnamed;

import ru.webim.android.sdk.Message;

public abstract class MessageSwitchMappings {
    public static final int[] attachmentStateMapping;
    public static final int[] messageTypeMapping;

    static {
        // The array is sized from values() at runtime, so each ordinal of the loaded enum has a
        // slot.
        int[] attachmentStates = new int[Message.Attachment.AttachmentState.values().length];
        // A constant missing at runtime throws NoSuchFieldError; it is caught, and that slot stays
        // 0 while the remaining entries are still filled.
        try {
            attachmentStates[Message.Attachment.AttachmentState.READY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            attachmentStates[Message.Attachment.AttachmentState.UPLOAD.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            attachmentStates[Message.Attachment.AttachmentState.ERROR.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        attachmentStateMapping = attachmentStates;
        // For example, messageTypeMapping[Message.Type.FILE_FROM_OPERATOR.ordinal()] yields 2, and
        // any type not listed yields 0.
        int[] messageTypes = new int[Message.Type.values().length];
        try {
            messageTypes[Message.Type.FILE_FROM_VISITOR.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            messageTypes[Message.Type.FILE_FROM_OPERATOR.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        messageTypeMapping = messageTypes;
    }
}
