/*
 * A Runnable that either finishes or times out an AdapterInitManager's initialization, depending
 * on kind. Kind 0 queues an "init_finished" event and flushes all pending events to the event
 * log's sink, then notifies the status listener and marks the manager initialized. Any other kind
 * reports a timeout and fails the init future, but only if the manager has not completed. Each
 * branch locks the object whose state it reads and changes: the manager on the timeout path, the
 * event log on the finish path.
 */
package unnamed;

import android.os.SystemClock;

import com.google.android.gms.ads.internal.client.zzay;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class DelayedAction implements Runnable {
   public final int kind;
   public final AdapterInitManager nsClient;

   public DelayedAction(AdapterInitManager manager, int kind) {
      this.kind = kind;
      this.nsClient = manager;
   }

   @Override
   public final void run() {
      // Any nonzero kind takes the timeout path.
      if (this.kind != 0) {
         AdapterInitManager manager = this.nsClient;
         synchronized(manager) {
            // Checking completed under the manager's lock keeps a timeout from being reported
            // after completion has already been recorded.
            if (!manager.completed) {
               // Elapsed time is in milliseconds since startTime on the elapsedRealtime clock,
               // cast to int.
               manager.reportAdapterStatus((int)(SystemClock.elapsedRealtime() - manager.startTime), "com.google.android.gms.ads.MobileAds", "Timeout.", false);
               manager.eventLog.logAdapterEvent("com.google.android.gms.ads.MobileAds", "timeout");
               manager.statusListener.onAdapterStatus("com.google.android.gms.ads.MobileAds", "timeout");
               manager.initFuture.zze(new Exception());
            }

         }
      } else {
         AdapterInitManager manager = this.nsClient;
         InitEventLog eventLog = manager.eventLog;
         synchronized(eventLog) {
            if ((Boolean)zzay.zzc().get(AdFlags.initLoggingEnabled)) {
               // finishedLogged keeps a second run from sending the queued events again.
               if (!(Boolean)zzay.zzc().get(AdFlags.initLoggingSuppressed) && !eventLog.finishedLogged) {
                  HashMap params = eventLog.baseParams();
                  params.put("action", "init_finished");
                  eventLog.pendingEvents.add(params);

                  // Every queued event is sent, including the one just added, and pendingEvents is
                  // not cleared here.
                  for (Map event : (ArrayList<Map>)eventLog.pendingEvents) {
                     eventLog.sink.log(event, false);
                  }

                  eventLog.finishedLogged = true;
               }
            }
         }

         // These two steps run outside the event-log lock, whatever the flags say.
         manager.statusListener.zze();
         manager.initialized = true;
      }
   }
}
