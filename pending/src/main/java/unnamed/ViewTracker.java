/*
 * Keeps one ViewMonitor per tracked view and registers itself as a listener on each monitor. It
 * forwards every monitor event to its own listener set. Views are weak keys, so a view's entry can
 * be dropped once nothing else reaches that view.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.google.android.gms.ads.internal.client.zzay;

import java.util.Set;
import java.util.WeakHashMap;

public final class ViewTracker extends BaseRepository implements ViewEventListener {
   public final WeakHashMap viewMap = new WeakHashMap(1);
   public final Context context;
   public final AdSettings settings;

   public ViewTracker(Context context, Set listeners, AdSettings settings) {
      super(listeners);
      this.context = context;
      this.settings = settings;
   }

   public final synchronized void trackView(View view) {
      ViewMonitor monitor = (ViewMonitor)this.viewMap.get(view);
      // A monitor is created only the first time a view is seen, and later calls reuse it and only
      // reset its timer interval.
      if (monitor == null) {
         monitor = new ViewMonitor(this.context, view);
         monitor.listeners.add(this);
         monitor.setMode(3);
         this.viewMap.put(view, monitor);
      }

      // The custom interval needs both the settings switch and the flag to be on; otherwise the
      // monitor's default interval goes to the timer.
      if (this.settings.useCustomInterval && (Boolean)zzay.zzc().get(AdFlags.customIntervalEnabled)) {
         long interval = (Long)zzay.zzc().get(AdFlags.customInterval);
         monitor.timer.zza(interval);
      } else {
         monitor.timer.zza(ViewMonitor.DEFAULT_INTERVAL);
      }

   }

   @Override
   public final synchronized void onEvent(ViewEvent event) {
      // Each event is wrapped with kind 7 and handed to forEachListener, under this object's lock.
      this.forEachListener(new WriterAdapter(event, 7));
   }
}
