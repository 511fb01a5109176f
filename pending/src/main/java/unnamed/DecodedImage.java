/*
 * Holds one decoded image: the bitmap, its raw bytes, an optional source Uri and the origin.
 * equals and hashCode both use bitmap, origin and uri, which keeps them consistent. bytes take no
 * part, so two results that differ only in bytes compare equal.
 */
package unnamed;

import android.graphics.Bitmap;
import android.net.Uri;

public final class DecodedImage {
	public final Bitmap bitmap;
	public final ImageOrigin origin;
	public final Uri uri;
	public final byte[] bytes;

	public DecodedImage(Bitmap bitmap, byte[] bytes, Uri uri, ImageOrigin origin) {
		this.bitmap = bitmap;
		this.uri = uri;
		this.bytes = bytes;
		this.origin = origin;
	}

	@Override
	public final boolean equals(Object o) {
		boolean z = true;
		if (this == o) {
			return true;
		}
		if (o != null && getClass() == o.getClass()) {
			DecodedImage decodedImage = (DecodedImage) o;
			if (!this.bitmap.equals(decodedImage.bitmap)) {
				return false;
			}
			if (this.origin != decodedImage.origin) {
				return false;
			}
			Uri uri = this.uri;
			if (uri != null) {
				return uri.equals(decodedImage.uri);
			}
			if (decodedImage.uri != null) {
				return false;
			}
			return z;
		}
		return false;
	}

	@Override
	public final int hashCode() {
		// Dereferences bitmap and origin, so both must be non-null here; a null uri contributes 0.
		return (((this.bitmap.hashCode() * 31) + this.origin.hashCode()) * 31) + (this.uri != null ? this.uri.hashCode() : 0);
	}
}
