package unnamed;

import retrofit2.Call;

import ru.mellelor.android.sdk.MessageStream;
import ru.mellelor.android.sdk.impl.MellelorErrorImpl;
import ru.mellelor.android.sdk.impl.backend.AuthData;
import ru.mellelor.android.sdk.impl.backend.MellelorActionsImpl;
import ru.mellelor.android.sdk.impl.backend.MellelorService;
import ru.mellelor.android.sdk.impl.items.responses.DefaultResponse;
import ru.mellelor.android.sdk.impl.items.responses.ErrorResponse;

/**
 * Asks the server to send the chat history by email and reports the outcome to the callback.
 */
public final class SendChatHistoryRequest extends RequestHandler {
    public final String chatId;
    public final MessageStream.SendDialogToEmailAddressCallback callback;
    public final MellelorActionsImpl service;

    public SendChatHistoryRequest(
            MellelorActionsImpl service,
            String chatId,
            MessageStream.SendDialogToEmailAddressCallback callback
    ) {
        super(true);
        this.service = service;
        this.chatId = chatId;
        this.callback = callback;
    }

    @Override
    public final void handleErrorCode(String errorCode) {
        MessageStream.SendDialogToEmailAddressCallback.SendDialogToEmailAddressError error;
        // Two known codes map to specific errors, and any other code becomes UNKNOWN. The raw code
        // is kept in the error. A null code throws NullPointerException.
        switch (errorCode) {
            case "no-chat":
                error = MessageStream.SendDialogToEmailAddressCallback.SendDialogToEmailAddressError.NO_CHAT;
                break;
            case "chat-history-sent-too-many-times":
                error = MessageStream.SendDialogToEmailAddressCallback.SendDialogToEmailAddressError.SENT_TOO_MANY_TIMES;
                break;
            default:
                error = MessageStream.SendDialogToEmailAddressCallback.SendDialogToEmailAddressError.UNKNOWN;
                break;
        }
        MellelorErrorImpl<MessageStream.SendDialogToEmailAddressCallback.SendDialogToEmailAddressError> mellelorError = new MellelorErrorImpl<>(error, errorCode);
        callback.onFailure(mellelorError);
    }

    @Override
    public final boolean isRetryableError(String s) {
        // True for exactly these two codes, false for any other. A null code throws
        // NullPointerException.
        return s.equals("chat-history-sent-too-many-times") || s.equals("no-chat");
    }

    @Override
    public final Call buildRequest(AuthData data) {
        MellelorService wmService = service.mellelor;
        String pageId = data.getPageId();
        String token = data.getAuthToken();
        // Page id and token are read from the AuthData passed to each build, not stored in this
        // handler.
        return wmService.sendChatHistory("chat.send_chat_history", chatId, pageId, token);
    }

    @Override
    public final void onSuccessResponse(ErrorResponse response) {
        // A response that is not a DefaultResponse throws ClassCastException before onSuccess is
        // called.
        DefaultResponse dataResp = (DefaultResponse) response;
        callback.onSuccess();
    }
}
