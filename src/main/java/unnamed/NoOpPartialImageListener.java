/*
 * Answers every partial-image decode error with false, which tells ImageDecoder to abort the
 * decode and throw instead of returning a partial image.
 */
package unnamed;

import android.graphics.ImageDecoder;

public final class NoOpPartialImageListener implements ImageDecoder.OnPartialImageListener {
   public NoOpPartialImageListener() {
   }

   public final boolean onPartialImage(ImageDecoder.DecodeException exception) {
      return false;
   }
}
