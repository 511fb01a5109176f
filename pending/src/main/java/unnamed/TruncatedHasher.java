/*
 * Hashes a string's UTF-8 bytes and keeps only the first bitLength bits, returned in byteLength
 * bytes.
 */
package unnamed;

import java.nio.charset.Charset;
import java.security.MessageDigest;

public final class TruncatedHasher extends ObservableDelegate {
  public final int bitLength;
  public MessageDigest digest;
  public final int byteLength;

  public TruncatedHasher(int bits) {
    int bytes = bits >> 3;
    // Rounds up to whole bytes: for 12 bits, 12 >> 3 = 1, plus 1 for the leftover 4 bits, gives 2
    // bytes.
    this.byteLength = (bits & 7) > 0 ? bytes + 1 : bytes;
    this.bitLength = bits;
  }

  public final byte[] hashToBytes(String string) {
    byte[] tmpResult;
    synchronized (lock) {
      // A new digest is taken under lock on every call; a null from createDigest yields an empty
      // array.
      this.digest = createDigest();

      if (this.digest == null) {
        return new byte[0];
      }

      this.digest.reset();
      this.digest.update(string.getBytes(Charset.forName("UTF-8")));

      byte[] digest = this.digest.digest();
      int length = digest.length > this.byteLength ? this.byteLength : digest.length;
      tmpResult = new byte[length];
      System.arraycopy(digest, 0, tmpResult, 0, length);
      // Drops the surplus low bits when the bit length is not a multiple of 8
      if ((bitLength & 7) > 0) {
        long value = 0;
        for (int index = 0; index < length; index++) {
          if (index > 0) value <<= 8;
          value += (long) (tmpResult[index] & 255);
        }
        // With 12 bits and bytes 0xAB 0xCD, the value 0xABCD shifts right by 4 to 0x0ABC and is
        // written back as 0x0A 0xBC.
        long shifted = value >>> (8 - (bitLength & 7));
        int position = this.byteLength;
        while (--position >= 0) {
          tmpResult[position] = (byte) ((long) (255 & shifted));
          shifted >>>= 8;
        }
      }
    }
    return tmpResult;
  }
}
