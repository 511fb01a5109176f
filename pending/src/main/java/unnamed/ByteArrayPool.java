/*
 * Keeps spare byte arrays for reuse, so a caller can release a buffer and later take one of at
 * least a given length instead of allocating. Released buffers of up to 4096 bytes are stored in
 * two lists that always hold the same arrays: one in release order, used to drop the oldest, and
 * one ordered by SIZE_COMPARATOR, used by take. totalSize is the sum of the lengths of all pooled
 * arrays and is capped at 4096. Both public methods lock the pool.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;

public final class ByteArrayPool {
   public static final SizeComparator SIZE_COMPARATOR;
   public final ArrayList<byte[]> pooledArrays;
   /**
    * Kept in SIZE_COMPARATOR order by binary-search insertion in release.
    */
   public final ArrayList<byte[]> sortedArrays;
   public int totalSize;

   static {
      SIZE_COMPARATOR = new SizeComparator(1);
   }

   public ByteArrayPool() {
      this.pooledArrays = new ArrayList<>();
      this.sortedArrays = new ArrayList<>(64);
      this.totalSize = 0;
   }

   public final void release(byte[] buffer) {
      synchronized(this) {
         if (buffer == null) {
            return;
         }
         // Buffers longer than 4096 are not pooled at all. For example, releasing a 3000-byte
         // buffer and then a 2000-byte one gives a total of 5000, so the 3000-byte buffer is
         // evicted and 2000 remains.
         int length = buffer.length;
         if (length <= 4096) {
            this.pooledArrays.add(buffer);
            int index = Collections.binarySearch(this.sortedArrays, buffer, SIZE_COMPARATOR);
            if (index < 0) {
               index = -index - 1;
            }
            this.sortedArrays.add(index, buffer);
            this.totalSize += length;
            // Drop the oldest buffers until the pool fits its size limit again.
            synchronized(this) {
               while (this.totalSize > 4096) {
                  byte[] oldest = this.pooledArrays.remove(0);
                  this.sortedArrays.remove(oldest);
                  this.totalSize -= oldest.length;
               }
            }
         }
      }
   }

   public final synchronized byte[] take(int size) {
      // Returns the first sorted buffer whose length is at least size, with its old contents and
      // possibly longer than asked. If none fits, a new array is made that the pool does not
      // count.
      for (int i = 0; i < this.sortedArrays.size(); ++i) {
         byte[] buffer = this.sortedArrays.get(i);
         int length = buffer.length;
         if (length >= size) {
            this.totalSize -= length;
            this.sortedArrays.remove(i);
            this.pooledArrays.remove(buffer);
            return buffer;
         }
      }

      return new byte[size];
   }
}
