/*
 * Bridges a task-producing client and a request dispatcher. The Context constructor builds a
 * TaskClient and attaches the process-wide Node. The second constructor takes both collaborators
 * directly. fetchTask asks the client for a Task and chains a FetchContinuation holding this
 * handler, run on TaskExecutor2.executor. dispatch runs each ServiceRequest against manager,
 * wrapping the responder in a ResponseCallback built from the delegate's config.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.zzw;

public final class TaskRequestHandler implements TaskSource, Dispatcher {
    public final Object delegate;
    public final Object manager;

    public TaskRequestHandler(Context context) {
        ServiceAvailability availability = ServiceAvailability.DEFAULT;
        this.delegate = new TaskClient(context, availability);
        Node instance;
        // Lazily creates the shared instance bound to the application context
        synchronized (Node.class) {
            // Checking inside the lock means threads constructing handlers at once still end up
            // sharing one Node.
            if (Node.instance == null) {
                Node.instance = new Node(context.getApplicationContext());
            }
            instance = Node.instance;
        }
        this.manager = instance;
    }

    @Override
    public Task fetchTask() {
        // Requires delegate to be a TaskClient, as set by the Context constructor; otherwise the
        // cast throws ClassCastException.
        Task task = ((TaskClient) delegate).requestTask();
        FetchContinuation continuation = new FetchContinuation(this, 1);
        zzw taskImpl = (zzw) task;
        return taskImpl.i(TaskExecutor2.executor, continuation);
    }

    @Override
    public void dispatch(Object request, Responder responder) {
        ServiceRequest serviceRequest = (ServiceRequest) request;
        // Requires delegate to be a TaskDelegate and manager a ProtoFacade, as the second
        // constructor guarantees.
        ResponseCallback callback = new ResponseCallback(responder, ((TaskDelegate) delegate).config);
        serviceRequest.execute((ProtoFacade) manager, callback);
    }

    public TaskRequestHandler(TaskDelegate delegate, ProtoFacade manager) {
        this.delegate = delegate;
        this.manager = manager;
    }
}
