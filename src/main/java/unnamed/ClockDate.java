/*
 * A Date subtype whose constructors pass straight to Date, giving either now or a given
 * epoch-millisecond time.
 */
package unnamed;

import java.util.Date;

public final class ClockDate extends Date {
   public ClockDate() {
   }

   public ClockDate(long millis) {
      super(millis);
   }
}
