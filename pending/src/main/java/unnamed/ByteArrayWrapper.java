/*
 * Wraps a private copy of a byte array so it can be compared, hashed and used as a key by content,
 * with compareTo returning 0 exactly when equals is true.
 */
package unnamed;

import java.util.Arrays;

public final class ByteArrayWrapper implements Comparable {
   public final byte[] bytes;

   public ByteArrayWrapper(byte[] source) {
      // Copying keeps later changes to the caller's array from altering this key.
      this.bytes = Arrays.copyOf(source, source.length);
   }

   @Override
   public final int compareTo(Object object) {
      ByteArrayWrapper other = (ByteArrayWrapper)object;
      byte[] own = this.bytes;
      int ownLength = own.length;
      byte[] otherBytes = other.bytes;
      int otherLength = otherBytes.length;
      // Orders by length first, so {1} sorts before {0, 0}; equal lengths then compare bytes as
      // signed values, so 0x80 (-128) sorts before 0x01.
      if (ownLength != otherLength) {
         return own.length - otherLength;
      } else {
         for (int index = 0; index < own.length; index++) {
            byte left = own[index];
            byte right = otherBytes[index];
            if (left != right) {
               return left - right;
            }
         }

         return 0;
      }
   }

   @Override
   public final boolean equals(Object object) {
      if (!(object instanceof ByteArrayWrapper)) {
         return false;
      } else {
         ByteArrayWrapper other = (ByteArrayWrapper)object;
         return Arrays.equals(this.bytes, other.bytes);
      }
   }

   @Override
   public final int hashCode() {
      return Arrays.hashCode(this.bytes);
   }

   @Override
   public final String toString() {
      return ByteFormatter.format(this.bytes);
   }
}
