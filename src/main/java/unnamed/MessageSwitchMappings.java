package unnamed;

import ru.webim.android.sdk.Message;

/**
 * Tables from enum ordinal to a case number starting at 1. Any slot left at 0 means unmapped.
 */
public abstract class MessageSwitchMappings {
    public static final int[] attachmentStateMapping;
    public static final int[] messageTypeMapping;

    static {
        int[] iArr = new int[Message.Attachment.AttachmentState.values().length];
        // NoSuchFieldError is swallowed so that a constant missing at runtime leaves its slot at 0
        // instead of failing class initialisation.
        try {
            iArr[Message.Attachment.AttachmentState.READY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[Message.Attachment.AttachmentState.UPLOAD.ordinal()] = 2;
        } catch (NoSuchFieldError e2) {
        }
        try {
            iArr[Message.Attachment.AttachmentState.ERROR.ordinal()] = 3;
        } catch (NoSuchFieldError e3) {
        }
        attachmentStateMapping = iArr;
        int[] iArr2 = new int[Message.Type.values().length];
        try {
            iArr2[Message.Type.FILE_FROM_VISITOR.ordinal()] = 1;
        } catch (NoSuchFieldError e4) {
        }
        try {
            iArr2[Message.Type.FILE_FROM_OPERATOR.ordinal()] = 2;
        } catch (NoSuchFieldError e5) {
        }
        messageTypeMapping = iArr2;
    }
}
