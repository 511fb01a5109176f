/*
 * Adapts a Webim backend DefaultCallback to an FAQ.GetCallback, with kind deciding how the success
 * payload is cast and where it goes.
 */
package unnamed;

import java.util.List;

import ru.webim.android.sdk.FAQ;
import ru.webim.android.sdk.impl.FAQImpl;
import ru.webim.android.sdk.impl.backend.callbacks.DefaultCallback;
import ru.webim.android.sdk.impl.items.FAQItemItem;

public final class FaqCallbackAdapter implements DefaultCallback {
    public final FAQ.GetCallback callback;
    public final int kind;

    public FaqCallbackAdapter(FAQ.GetCallback callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final void onSuccess(Object data) {
        // Kinds 0 and 1 expect a List of FAQItemItem and any other kind a single FAQItemItem, so a
        // mismatched payload throws ClassCastException.
        switch (this.kind) {
            case 0:
                FAQImpl.e(this.callback, (List<FAQItemItem>) data);
                return;
            case 1:
                // Unlike kind 0, the list goes directly to the caller's callback without passing
                // through FAQImpl.
                this.callback.receive((List<FAQItemItem>) data);
                return;
        }
        FAQImpl.f(this.callback, (FAQItemItem) data);
    }
}
