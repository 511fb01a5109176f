/*
 * Translates SendFileError ordinals into case numbers 1 to 6 for switch statements. For example,
 * the slot at FILE_SIZE_EXCEEDED's ordinal holds 2, and any constant not listed keeps 0. Each
 * store sits in its own try, so a constant missing from the runtime enum leaves its slot at 0
 * instead of failing class initialization.
 */
package unnamed;

import ru.webim.android.sdk.MessageStream;

public abstract class SendFileErrorSwitchMap {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] is = new int[MessageStream.SendFileCallback.SendFileError.values().length];
        try {
            is[MessageStream.SendFileCallback.SendFileError.FILE_TYPE_NOT_ALLOWED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[MessageStream.SendFileCallback.SendFileError.FILE_SIZE_EXCEEDED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[MessageStream.SendFileCallback.SendFileError.FILE_NAME_INCORRECT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is[MessageStream.SendFileCallback.SendFileError.UNAUTHORIZED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            is[MessageStream.SendFileCallback.SendFileError.FILE_IS_EMPTY.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            is[MessageStream.SendFileCallback.SendFileError.UPLOADED_FILE_NOT_FOUND.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = is;
    }
}
