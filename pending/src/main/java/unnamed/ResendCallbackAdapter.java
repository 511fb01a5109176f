/*
 * Bridges a DataMessageCallback to a ResendMessageCallback. Only success or failure is passed on;
 * the message id and the error are dropped. The wrapped callback may be null, in which case both
 * events are ignored.
 */
package unnamed;

import ru.webim.android.sdk.Message;
import ru.webim.android.sdk.MessageStream;
import ru.webim.android.sdk.WebimError;

public final class ResendCallbackAdapter implements MessageStream.DataMessageCallback {
    public final MessageStream.ResendMessageCallback callback;

    public ResendCallbackAdapter(MessageStream.ResendMessageCallback resendMessageCallback) {
        this.callback = resendMessageCallback;
    }

    @Override // ru.webim.android.sdk.MessageStream.DataMessageCallback
    public final void onFailure(Message.Id id, WebimError webimError) {
        MessageStream.ResendMessageCallback resendMessageCallback = this.callback;
        if (resendMessageCallback != null) {
            resendMessageCallback.onFailure();
        }
    }

    @Override // ru.webim.android.sdk.MessageStream.DataMessageCallback
    public final void onSuccess(Message.Id id) {
        MessageStream.ResendMessageCallback resendMessageCallback = this.callback;
        if (resendMessageCallback != null) {
            resendMessageCallback.onSuccess();
        }
    }
}
