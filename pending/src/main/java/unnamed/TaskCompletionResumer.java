/*
 * Resumes a CancellableResume from a Task's completion callbacks. onComplete checks the exception
 * first, so a failed task resumes with that failure even if it is marked canceled. A canceled task
 * with no exception cancels the continuation, and otherwise the result is resumed. onCanceled
 * resumes with a CancellationException failure rather than cancelling.
 */
package unnamed;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.CancellationException;

public final class TaskCompletionResumer implements TaskCancelListener, OnCompleteListener {
    public final CancellableResume continuation;

    public TaskCompletionResumer(CancellableResume cancellableResume) {
        this.continuation = cancellableResume;
    }

    @Override
    public void onCanceled() {
        this.continuation.resumeWith(ResultUtils.createFailure(new CancellationException()));
    }

    @Override
    public void onComplete(Task task) {
        Exception exception = task.getException();
        CancellableResume cancellableResume = this.continuation;
        if (exception == null) {
            if (task.isCanceled()) {
                cancellableResume.cancel(null);
            } else {
                cancellableResume.resumeWith(task.getResult());
            }
        } else {
            cancellableResume.resumeWith(ResultUtils.createFailure(exception));
        }
    }
}
