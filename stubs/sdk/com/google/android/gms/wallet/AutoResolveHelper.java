// A stand-in for Google Pay's AutoResolveHelper, not the SDK: its error result code, and the hand-over of
// a payment task's answer to the activity that asked, as the system delivers an activity result.
package com.google.android.gms.wallet;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcel;
import com.google.android.gms.tasks.Task;
import java.lang.reflect.Method;

public final class AutoResolveHelper {
    public static final int RESULT_ERROR = 1;

    private AutoResolveHelper() {}

    /** The task's answer reaches activity.onActivityResult(requestCode, ...): its payment data (OK), none (cancelled), or an error. */
    public static <T> void resolveTask(Task<T> task, Activity activity, int requestCode) {
        int code;
        Intent data = null;
        if (!task.isSuccessful()) {
            code = RESULT_ERROR;
        } else if (task.getResult() instanceof PaymentData) {
            Parcel parcel = Parcel.obtain();
            ((PaymentData) task.getResult()).writeToParcel(parcel, 0);
            data = new Intent().putExtra("com.google.android.gms.wallet.PaymentData", parcel.marshall());
            parcel.recycle();
            code = Activity.RESULT_OK;
        } else {
            code = Activity.RESULT_CANCELED;
        }
        try {
            Method result = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
            result.setAccessible(true);
            result.invoke(activity, requestCode, code, data);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
