package unnamed;

import ru.mellelor.android.sdk.Message;
import ru.mellelor.android.sdk.MessageStream;
import ru.mellelor.android.sdk.MellelorError;

public final class ResendCallbackAdapter implements MessageStream.DataMessageCallback {
    public final MessageStream.ResendMessageCallback callback;

    public ResendCallbackAdapter(MessageStream.ResendMessageCallback resendMessageCallback) {
        this.callback = resendMessageCallback;
    }

    @Override // ru.mellelor.android.sdk.MessageStream.DataMessageCallback
    public final void onFailure(Message.Id id, MellelorError mellelorError) {
        MessageStream.ResendMessageCallback resendMessageCallback = this.callback;
        if (resendMessageCallback != null) {
            resendMessageCallback.onFailure();
        }
    }

    @Override // ru.mellelor.android.sdk.MessageStream.DataMessageCallback
    public final void onSuccess(Message.Id id) {
        MessageStream.ResendMessageCallback resendMessageCallback = this.callback;
        if (resendMessageCallback != null) {
            resendMessageCallback.onSuccess();
        }
    }
}
