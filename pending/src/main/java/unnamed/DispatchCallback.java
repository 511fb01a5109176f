/*
 * Routes one callback value by kind: 0 is a result, 1 is an image-capture error, and any other
 * kind runs an event on a dispatcher's executor.
 */
package unnamed;

import androidx.camera.core.ImageCaptureException;

import java.util.concurrent.Executor;

public final class DispatchCallback implements Callback2 {
   public final int kind;
   public final Object target;

   public DispatchCallback(Object target, int kind) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final void accept(Object value) {
      switch(this.kind) {
      case 0:
         ((CursorColumns)this.target).onResult((Result2)value);
         return;
      case 1:
         ((CursorColumns)this.target).onError((ImageCaptureException)value);
         return;
      default:
         Event2 event = (Event2)value;
         Dispatcher2 dispatcher = (Dispatcher2)this.target;
         // Events whose owner state is already closed are dropped; otherwise a TaskRunnable with
         // code 12 is queued on the executor rather than run on the calling thread.
         if (!event.owner.state.closed) {
            TaskRunnable task = new TaskRunnable(dispatcher, 12, event);
            ((Executor)dispatcher.executor).execute(task);
         }

      }
   }
}
