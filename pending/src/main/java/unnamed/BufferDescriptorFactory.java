/*
 * Chooses the data class and wrapper for a source object by kind. Kind 0 wraps a ByteBuffer in
 * ByteBufferLoader, kind 1 wraps any object in ProxyHandler, and other values wrap a
 * ParcelFileDescriptor in Glide's ParcelFileDescriptorRewinder. createFetcher casts its argument,
 * so data must match the kind.
 */
package unnamed;

import android.os.ParcelFileDescriptor;

import java.nio.ByteBuffer;

public final class BufferDescriptorFactory implements DataFactory {

	public final int kind;

	public BufferDescriptorFactory(int kind) {
		this.kind = kind;
	}

	@Override
	public final Class getDataClass() {
		switch (this.kind) {
			case 0:
				return ByteBuffer.class;
			case 1:
				throw new UnsupportedOperationException("Not implemented");
			default:
				return ParcelFileDescriptor.class;
		}
	}

	@Override
	public final DataRewinder createFetcher(Object data) {
		switch (this.kind) {
			case 0:
				ByteBuffer byteBuffer = (ByteBuffer) data;
				return new ByteBufferLoader(byteBuffer);
			case 1:
				return new ProxyHandler(data, 25);
			default:
				ParcelFileDescriptor fileDescriptor = (ParcelFileDescriptor) data;
				return new com.bumptech.glide.load.data.ParcelFileDescriptorRewinder(fileDescriptor);
		}
	}
}
