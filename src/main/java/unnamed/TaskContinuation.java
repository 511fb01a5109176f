/*
 * Step that turns a Task into a result and may throw IOException.
 */
package unnamed;

import com.google.android.gms.tasks.Task;

import java.io.IOException;

public interface TaskContinuation {
    Object then(Task task) throws IOException;
}
