/*
 * Collector whose stop only writes a "Stop" log entry and changes no state.
 */
package unnamed;

import java.util.LinkedList;

public final class CellCollectorImpl implements CellCollector {
   public LinkedList cells;
   public long timestamp;

   @Override
   public final void stop() {
      AppLog.log("CellCollector", "Stop");
   }
}
