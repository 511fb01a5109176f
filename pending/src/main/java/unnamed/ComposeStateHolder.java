/*
 * Holds the current result collector in snapshot state and renders content through it, while
 * collect installs a new collector under a lock. renderContent draws nothing until the snapshot
 * value is non-null, and registers a restart block in either case.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ComposeStateHolder implements CollectorSource {
   public final ComposableContent content;
   public final HolderRef lock;
   public final SnapshotValue currentCollector;

   public ComposeStateHolder(ComposableContent function) {
      this.content = function;
      this.lock = new HolderRef();
      this.currentCollector = androidx.compose.runtime.d.i(null);
   }

   public final void renderContent(Function0 function, ComposeContext composer, int changed) {
      ComposeContextImpl composerImpl = (ComposeContextImpl)composer;
      composerImpl.startRestartGroup(723898654);
      int dirty = changed;
      // Two bits per argument record whether the function (4 or 2) and this holder (32 or 16)
      // changed, unless the caller already supplied those bits.
      if ((changed & 6) == 0) {
         dirty |= composerImpl.changedInstance(function) ? 4 : 2;
      }

      if ((changed & 48) == 0) {
         dirty |= composerImpl.changed(this) ? 32 : 16;
      }

      if (composerImpl.shouldExecute(dirty & 1, (dirty & 19) != 18)) {
         ResultCollector collector = (ResultCollector)((SnapshotValueImpl)this.currentCollector).getValue();
         // With no collector yet, the group is closed early and a restart block with mode 0 is
         // registered before returning.
         if (collector == null) {
            SessionState earlyScope = composerImpl.endRestartGroup();
            if (earlyScope != null) {
               earlyScope.updateBlock = new RecomposeBlock(this, function, changed, 0);
            }

            return;
         }

         // The shift moves the function argument's change bits into the 0x380 range passed to
         // render; for example, 4 becomes 256.
         this.content.render(collector, collector.target, function, composerImpl, dirty << 6 & 0x380);
      } else {
         composerImpl.skipToGroupEnd();
      }

      SessionState scope = composerImpl.endRestartGroup();
      if (scope != null) {
         scope.updateBlock = new RecomposeBlock(this, function, changed, 1);
      }
   }

   @Override
   public final Object collect(ValueCollector valueCollector, SuspendBlock continuation) {
      ResultCollector collector = new ResultCollector(valueCollector);
      CollectBlock block = new CollectBlock(this, collector, null);
      Object outcome = HolderRef.runLocked(this.lock, block, continuation);
      if (outcome == SuspendMarker.COROUTINE_SUSPENDED) {
         return outcome;
      } else {
         return Unit.INSTANCE;
      }
   }
}
