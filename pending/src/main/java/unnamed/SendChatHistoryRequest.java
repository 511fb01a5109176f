/*
 * Sends a chat's history through a chat service API and reports the outcome to a callback.
 * `buildRequest` builds the call from the chat id and auth data. `onSuccessResponse` reports
 * success, and `handleErrorCode` turns a server error string into a typed error for `onFailure`.
 */
package unnamed;

import retrofit2.Call;

import ru.webim.android.sdk.MessageStream;
import ru.webim.android.sdk.impl.WebimErrorImpl;
import ru.webim.android.sdk.impl.backend.AuthData;
import ru.webim.android.sdk.impl.backend.WebimActionsImpl;
import ru.webim.android.sdk.impl.backend.WebimService;
import ru.webim.android.sdk.impl.items.responses.DefaultResponse;
import ru.webim.android.sdk.impl.items.responses.ErrorResponse;

public final class SendChatHistoryRequest extends RequestHandler {
    public final String chatId;
    public final MessageStream.SendDialogToEmailAddressCallback callback;
    public final WebimActionsImpl service;

    public SendChatHistoryRequest(
            WebimActionsImpl service,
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
        // Two known codes map to specific errors and anything else maps to `UNKNOWN`; a null code
        // throws from the string switch.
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
        // The original code string is kept beside the mapped value, so an `UNKNOWN` error still
        // carries the server text.
        WebimErrorImpl<MessageStream.SendDialogToEmailAddressCallback.SendDialogToEmailAddressError> webimError = new WebimErrorImpl<>(error, errorCode);
        callback.onFailure(webimError);
    }

    @Override
    public final boolean isRetryableError(String s) {
        return s.equals("chat-history-sent-too-many-times") || s.equals("no-chat");
    }

    /**
     * The action name is fixed; the page id and auth token come from the supplied `AuthData` on
     * each call.
     */
    @Override
    public final Call buildRequest(AuthData data) {
        WebimService wmService = service.webim;
        String pageId = data.getPageId();
        String token = data.getAuthToken();
        return wmService.sendChatHistory("chat.send_chat_history", chatId, pageId, token);
    }

    @Override
    public final void onSuccessResponse(ErrorResponse response) {
        // The body is cast to `DefaultResponse` but not otherwise read; the callback gets no data.
        DefaultResponse dataResp = (DefaultResponse) response;
        callback.onSuccess();
    }
}
