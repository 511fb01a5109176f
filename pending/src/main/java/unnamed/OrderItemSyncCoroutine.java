/*
 * Suspend block that reacts to each new set of items for one order item. It cancels the view
 * holder's previous sync job and launches a fresh OrderSyncBlock in the given scope, so the holder
 * references only the latest job. create builds a new instance with the same holder, scope and
 * order item and stores the set in items, and invoke runs that instance straight through
 * invokeSuspend.
 */
package unnamed;

import com.dorsaza.tanuki.core.model.OrderItemModel;

import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class OrderItemSyncCoroutine extends SuspendBlock implements Function2 {
   public final OrderItemModel orderItem;
   public final BasketItemViewHolder holder;
   public final TaskScope scope;
   public Object items;

   public OrderItemSyncCoroutine(BasketItemViewHolder holder, TaskScope scope, OrderItemModel orderItem, TaskContinuation continuation) {
      super(2, continuation);
      this.holder = holder;
      this.scope = scope;
      this.orderItem = orderItem;
   }

   public final TaskContinuation create(Object value, TaskContinuation continuation) {
      TaskScope scope = this.scope;
      OrderItemModel orderItem = this.orderItem;
      BasketItemViewHolder holder = this.holder;
      OrderItemSyncCoroutine coroutine = new OrderItemSyncCoroutine(holder, scope, orderItem, continuation);
      coroutine.items = value;
      return coroutine;
   }

   public final Object invoke(Object value, Object continuation) {
      Set set = (Set)value;
      TaskContinuation taskContinuation = (TaskContinuation)continuation;
      return ((OrderItemSyncCoroutine)this.create(set, taskContinuation))
         .invokeSuspend(Unit.INSTANCE);
   }

   public final Object invokeSuspend(Object result) {
      SuspendMarker suspended = SuspendMarker.COROUTINE_SUSPENDED;
      ResultUtils.throwOnFailure(result);
      Set items = (Set)this.items;
      BasketItemViewHolder holder = this.holder;
      // The previous job is cancelled before pendingJob is overwritten, because once overwritten
      // it can no longer be reached from the holder.
      LaunchedJob pendingJob = holder.pendingJob;
      if (pendingJob != null) {
         pendingJob.cancel(null);
      }

      OrderSyncBlock block = new OrderSyncBlock(holder, items, this.orderItem, null);
      holder.pendingJob = CoroutineLauncher.launch(this.scope, null, null, block, 3);
      return Unit.INSTANCE;
   }
}
