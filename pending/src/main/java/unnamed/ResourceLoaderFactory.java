/*
 * One decoder class serves three source kinds, picked by type: 0 takes a File, 1 a Bitmap, and any
 * other value a Drawable.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import java.io.File;

public final class ResourceLoaderFactory implements InputDecoder {
   public final int type;

   public ResourceLoaderFactory(int type) {
      this.type = type;
   }

   @Override
   public final DecodedResource buildLoadData(Object source, int width, int height, DecodeOptions options) {
      switch (this.type) {
         case 0:
            File file = (File)source;
            return new SimpleResource(file);
         case 1:
            Bitmap bitmap = (Bitmap)source;
            return new SimpleResource(bitmap, 3);
         default:
            Drawable drawable = (Drawable)source;
            return drawable != null ? new DrawableResource(drawable, 1) : null;
      }
   }

   @Override
   public final boolean handles(Object source, DecodeOptions options) {
      switch (this.type) {
         case 0:
            File file = (File)source;
            return true;
         case 1:
            Bitmap bitmap = (Bitmap)source;
            return true;
         default:
            Drawable drawable = (Drawable)source;
            return true;
      }
   }
}
