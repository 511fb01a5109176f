/*
 * Decodes images into pooled bitmap resources in one of two modes chosen by the constructor. Mode
 * 0, from the no-arg constructor with its own pool of 10, decodes an ImageDecoder.Source through a
 * header listener built from the requested size. Mode 1 wraps the bitmap already held by a
 * BitmapHolder, using the pool passed in.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.util.Log;

import java.io.IOException;

public final class BitmapSourceDecoder implements ResourceDecoder {
    public final int decoderType;
    public final BitmapPool bitmapPool;

    public BitmapSourceDecoder(BitmapPool bitmapPool2) {
        this.decoderType = 1;
        this.bitmapPool = bitmapPool2;
    }

    @Override
    public final Resource decode(Object obj, int i, int i2, Options options) throws IOException {
        switch (this.decoderType) {
            case 0:
                return decodeSource((ImageDecoder.Source) obj, i, i2, options);
            default:
                Bitmap b = ((BitmapHolder) obj).getBitmap();
                return BitmapResource.obtain(this.bitmapPool, b);
        }
    }

    /**
     * Only reached in mode 0, where bitmapPool is always the DefaultBitmapPool made by the no-arg
     * constructor, so the cast below holds.
     */
    public BitmapResource decodeSource(ImageDecoder.Source source, int i, int i2, Options options) throws IOException {
        Bitmap decodeBitmap = ImageDecoder.decodeBitmap(source, new HeaderDecodedListener(i, i2, options));
        // Level 2 is Log.VERBOSE, so the decoded and requested sizes are logged only when verbose
        // logging is on for this tag.
        if (Log.isLoggable("BitmapImageDecoder", 2)) {
            StringBuilder sb = new StringBuilder("Decoded [");
            sb.append(decodeBitmap.getWidth());
            sb.append("x");
            sb.append(decodeBitmap.getHeight());
            sb.append("] for [");
            sb.append(i);
            sb.append("x");
            sb.append(i2);
            sb.append("]");
            Log.v("BitmapImageDecoder", sb.toString());
        }
        return new BitmapResource((DefaultBitmapPool) this.bitmapPool, decodeBitmap);
    }

    @Override
    public final boolean handles(Object obj, Options options) {
        switch (this.decoderType) {
            case 0:
                ApiCompat.checkSource(obj);
                return true;
            default:
                // The cast throws ClassCastException for anything but a BitmapHolder; any
                // BitmapHolder is accepted.
                BitmapHolder holder = (BitmapHolder) obj;
                return true;
        }
    }

    public BitmapSourceDecoder() {
        this.decoderType = 0;
        this.bitmapPool = new DefaultBitmapPool(10);
    }
}
