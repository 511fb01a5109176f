/*
 * View model holding three separate CacheMaps, pending, active and closed; each instance creates
 * its own three.
 */
package unnamed;

public final class StreamState extends BaseViewModel {
   public final CacheMap pending;
   public final CacheMap active;
   public final CacheMap closed;

   public StreamState() {
      this.pending = new CacheMap();
      this.active = new CacheMap();
      this.closed = new CacheMap();
   }
}
